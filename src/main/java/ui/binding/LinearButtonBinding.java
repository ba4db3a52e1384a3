/*
 * One binding type serves several LinearLayout layouts, each holding a button with title and
 * description text views, with variant recording which layout the instance came from. Two
 * constructors exist, differing in whether the button or the title text comes second, so the
 * caller picks the one matching its layout and passes the variant number. getRoot goes through
 * getLayout, which returns root whatever the variant.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
    // Several layouts share this class; variant tells which one it was made for.
    public final int variant;
    public final LinearLayout root;
    public final AppCompatButton button;

    /**
     * Branches on variant 2, 3 and all others, and every branch assigns root and button from the
     * arguments, so each variant ends with the same two fields set.
     */
    public LinearButtonBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatButton button,
            @NonNull AppCompatTextView textTitle,
            @NonNull AppCompatTextView textDescription,
            int variant) {
        this.variant = variant;
        if (variant != 2) {
            if (variant != 3) {
                this.root = root;
                this.button = button;
                return;
            }
            this.root = root;
            this.button = button;
            return;
        }
        this.root = root;
        this.button = button;
    }

    /**
     * Each case, including default, returns root, so an out-of-range variant such as 7 still
     * yields the layout.
     */
    public LinearLayout getLayout() {
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                return root;
            case 3:
                return root;
            case 4:
                return root;
            default:
                return root;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getLayout for every variant, so the returned View is the stored
        // LinearLayout root.
        switch (variant) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            case 2:
                return getLayout();
            case 3:
                return getLayout();
            case 4:
                return getLayout();
            default:
                return getLayout();
        }
    }

    /**
     * Second constructor, where the title text comes before the button; variants 4, 5 and the rest
     * all end with root and button taken from the arguments.
     */
    public LinearButtonBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatTextView textTitle,
            @NonNull AppCompatButton button,
            @NonNull AppCompatTextView textDescription,
            int variant) {
        this.variant = variant;
        if (variant != 4) {
            if (variant != 5) {
                this.root = root;
                this.button = button;
                return;
            }
            this.root = root;
            this.button = button;
            return;
        }
        this.root = root;
        this.button = button;
    }
}
