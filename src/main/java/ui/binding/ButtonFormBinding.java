/*
 * Holds direct references to the views of a button form layout, so callers can reach them without
 * looking them up by id. The constructor receives the root layout and its child views but keeps
 * only the root and the action button. getRoot returns that root.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonFormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatButton actionButton;

    /**
     * Arguments are positional: rootLayout must come first and actionButton fifth. The text views
     * and spareView1 around them are accepted but not stored.
     */
    public ButtonFormBinding(ConstraintLayout rootLayout,
            AppCompatTextView spareText7, AppCompatTextView spareText8,
            View spareView1, AppCompatButton actionButton,
            AppCompatTextView spareText1, AppCompatTextView spareText2,
            AppCompatTextView spareText3, AppCompatTextView spareText4,
            AppCompatTextView spareText5, AppCompatTextView spareText6) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
