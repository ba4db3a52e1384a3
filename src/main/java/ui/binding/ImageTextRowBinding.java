/*
 * Keeps the root layout, icon and title of an image-and-text row, so callers can set them
 * directly. getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleText;

    /**
     * Of the eight arguments only rootLayout, iconView (fourth) and titleText (fifth) are kept.
     * The spare text views around them are not stored, so they have to be reached through
     * rootLayout.
     */
    public ImageTextRowBinding(ConstraintLayout rootLayout,
            AppCompatTextView spareText4,
            AppCompatTextView spareText5, AppCompatImageView iconView,
            AppCompatTextView titleText, AppCompatTextView spareText1,
            AppCompatTextView spareText2, AppCompatTextView spareText3) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
