/*
 * Holds a ConstraintLayout item with a main image and text and two RelativeLayout panels, left and
 * right, each built from a button, a text view, an image and a label. The constructor takes the
 * left group and then the right group in the same inner order, and stores the root, the main image
 * and text, and both panels; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    /**
     * The two panel groups share the same types in the same order, so exchanging them compiles but
     * binds left to right; callers must pass the left group first.
     */
    public RelativeLayoutItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView textView,
            @NonNull RelativeLayout leftPanel,
            @NonNull AppCompatImageView leftButton,
            @NonNull AppCompatTextView leftTextView,
            @NonNull AppCompatImageView leftImageView,
            @NonNull AppCompatTextView leftLabel,
            @NonNull RelativeLayout rightPanel,
            @NonNull AppCompatImageView rightButton,
            @NonNull AppCompatTextView rightTextView,
            @NonNull AppCompatImageView rightImageView,
            @NonNull AppCompatTextView rightLabel) {
        this.root = root;

        this.imageView = imageView;
        this.textView = textView;

        this.leftPanel = leftPanel;

        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
