/*
 * Holds a button row's root layout, title text and action button, so callers can use them without
 * an id lookup. The constructor keeps these three of its seven arguments, and getRoot returns the
 * root layout.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatButton actionButton;

    /**
     * Argument order matters: titleText is the third argument and actionButton the sixth. The
     * spare text and image views between them are not kept.
     */
    public ButtonRowBinding2(ConstraintLayout rootLayout, AppCompatTextView spareText1,
            AppCompatTextView titleText, AppCompatImageView spareImage1, AppCompatTextView spareText2,
            AppCompatButton actionButton, AppCompatTextView spareText3) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
