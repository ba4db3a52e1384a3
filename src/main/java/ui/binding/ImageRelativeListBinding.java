/*
 * Holds references into a list-like layout: a ConstraintLayout root with an image, a caption and
 * five RelativeLayout panels, each built from a button icon, an image, a text and a button label.
 * The constructor takes the views panel by panel in a fixed order and stores the panels, text1,
 * text3, text4, text5, the image and the caption. getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRelativeListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView image;
    public final AppCompatTextView text1;
    public final AppCompatTextView text3;
    public final AppCompatTextView caption;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;

    public final RelativeLayout panel1;
    public final RelativeLayout panel2;
    public final RelativeLayout panel3;
    public final RelativeLayout panel4;
    public final RelativeLayout panel5;

    /**
     * Each group starts with its RelativeLayout and button, but the inner order varies: panels 1,
     * 3, 4 and 5 pass the text before the image and button label, while panel 2 passes its button
     * label first and its text last. All share types, so a caller copying one group's order to
     * another still compiles but binds the wrong views.
     */
    public ImageRelativeListBinding(
            @NonNull ConstraintLayout root,
            @NonNull RelativeLayout panel1,
            @NonNull AppCompatImageView button1,
            @NonNull AppCompatTextView text1,
            @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatTextView button1Text,
            @NonNull AppCompatImageView image,
            @NonNull RelativeLayout panel2,
            @NonNull AppCompatImageView button2,
            @NonNull AppCompatTextView button2Text,
            @NonNull AppCompatImageView imageView2,
            @NonNull AppCompatTextView text2,
            @NonNull RelativeLayout panel3,
            @NonNull AppCompatImageView button3,
            @NonNull AppCompatTextView text3,
            @NonNull AppCompatImageView imageView3,
            @NonNull AppCompatTextView button3Text,
            @NonNull AppCompatTextView caption,
            @NonNull RelativeLayout panel4,
            @NonNull AppCompatImageView button4,
            @NonNull AppCompatTextView text4,
            @NonNull AppCompatImageView imageView4,
            @NonNull AppCompatTextView button4Text,
            @NonNull RelativeLayout panel5,
            @NonNull AppCompatImageView button5,
            @NonNull AppCompatTextView text5,
            @NonNull AppCompatImageView imageView5,
            @NonNull AppCompatTextView button5Text) {
        this.root = root;
        // Fields are assigned in the same panel grouping as the parameter list, which keeps each
        // panel's text next to its container.
        this.panel1 = panel1;
        this.text1 = text1;

        this.image = image;

        this.panel2 = panel2;

        this.panel3 = panel3;
        this.text3 = text3;
        this.caption = caption;

        this.panel4 = panel4;
        this.text4 = text4;

        this.panel5 = panel5;
        this.text5 = text5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
