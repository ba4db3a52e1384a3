/*
 * Wraps a ConstraintLayout root and keeps its image view and button as fields. getRoot returns the
 * root layout to whoever displays or attaches it.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintImageTextButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView image;

    public final AppCompatButton button;

    /**
     * The button is the last argument here, after both text views. This sets the class apart from
     * the two image-button bindings, which take the button third.
     */
    public ConstraintImageTextButtonBinding(ConstraintLayout rootView,
            AppCompatTextView label, AppCompatImageView image,
            AppCompatTextView text, AppCompatButton button) {
        this.rootView = rootView;
        this.image = image;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
