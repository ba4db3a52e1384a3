/*
 * Binds a ConstraintLayout holding a column of MaterialTextViews with an image, a divider, a
 * separator and a spacer, keeping the root, the image and five text views text1 to text5 as
 * fields. The caller finds all twenty views and passes them in constructor order; getRoot returns
 * the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class SeveralTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialTextView text1;
    public final AppCompatImageView image;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final MaterialTextView text4;
    public final MaterialTextView text5;

    /**
     * Fourteen of the parameters are MaterialTextView and they interleave, e.g. text01 before
     * text1 and text03, text04, text05 before text3, so an argument shifted one slot still
     * compiles but puts the wrong view in a field; the order must be kept exactly.
     */
    public SeveralTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView text01,
            @NonNull MaterialTextView text1,
            @NonNull AppCompatImageView image,
            @NonNull MaterialTextView text02,
            @NonNull MaterialTextView text2,
            @NonNull MaterialTextView text03,
            @NonNull MaterialTextView text04,
            @NonNull MaterialTextView text05,
            @NonNull MaterialTextView text3,
            @NonNull MaterialTextView text06,
            @NonNull MaterialTextView text4,
            @NonNull View divider,
            @NonNull MaterialTextView text07,
            @NonNull MaterialTextView text5,
            @NonNull Space spacer,
            @NonNull MaterialTextView text08,
            @NonNull View separator,
            @NonNull AppCompatTextView imageText,
            @NonNull MaterialTextView text09) {
        this.root = root;
        this.text1 = text1;
        this.image = image;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
