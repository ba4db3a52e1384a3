/*
 * Holds a LinearLayout root and one AppCompatButton, shared by several layouts that differ only by
 * the variant number passed in. Every constructor branch, getLayout case and getRoot case resolves
 * to the same root, so variant matters only to callers that read it; a value like 5 falls to
 * default and behaves as 0.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class LinearButtonSimpleBinding implements ViewBinding {
    // Several layouts share this class; variant tells which one it was made for.
    public final int variant;
    public final LinearLayout root;

    public final AppCompatButton button;

    public LinearButtonSimpleBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatButton button,
            int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.root = root;
            this.button = button;
            return;
        }
        this.root = root;
        this.button = button;
    }

    public LinearLayout getLayout() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return getLayout();
            default:
                return getLayout();
        }
    }
}
