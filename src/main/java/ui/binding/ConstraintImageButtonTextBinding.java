/*
 * Stores a ConstraintLayout root plus the image and button it contains, so all three are available
 * from one object. getRoot hands back the root.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintImageButtonTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView image;

    public final AppCompatButton button;

    /**
     * The argument order label, image, button, text matches ConstraintImageButtonBinding. Every
     * reference is copied into a field as given, so a null argument stays null.
     */
    public ConstraintImageButtonTextBinding(ConstraintLayout rootView,
            AppCompatTextView label, AppCompatImageView image,
            AppCompatButton button, AppCompatTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
