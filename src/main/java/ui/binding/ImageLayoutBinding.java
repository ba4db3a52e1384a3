/*
 * Wraps a ConstraintLayout row holding an icon image with title and subtitle text views; the
 * caller looks up and passes all four views, the binding keeps the root and the icon as fields,
 * and getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public ImageLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView subtitle) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
