/*
 * Holds typed references into a card layout built on a ConstraintLayout: a button, an icon and
 * four text views, with getRoot returning the ConstraintLayout. There is no bind or inflate method
 * here, so whoever creates it must already have found every view and pass them all to the
 * constructor.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatButton button;
    public final AppCompatImageView icon;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;

    /**
     * text1 to text4 share one type, so arguments passed out of order still compile but bind the
     * wrong text view to each field; the order must match the caller's layout.
     */
    public ButtonCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton button,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView text1,
            @NonNull AppCompatTextView text2,
            @NonNull AppCompatTextView text3,
            @NonNull AppCompatTextView text4,
            @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatImageView imageView2,
            @NonNull AppCompatImageView imageView3,
            @NonNull AppCompatImageView imageView4,
            @NonNull AppCompatTextView action) {
        this.root = root;

        this.button = button;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
