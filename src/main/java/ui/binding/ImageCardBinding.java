/*
 * Holds a card's root layout, start image and title text for direct access. The second constructor
 * argument, another image view, is not stored. getRoot returns the root layout.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageStart;
    public final MaterialTextView titleText;

    /**
     * imageStart is the third argument, so passing the two images in the wrong order compiles but
     * binds the wrong image.
     */
    public ImageCardBinding(ConstraintLayout rootLayout, AppCompatImageView spareImage1,
            AppCompatImageView imageStart, MaterialTextView titleText) {
        this.rootLayout = rootLayout;
        this.imageStart = imageStart;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
