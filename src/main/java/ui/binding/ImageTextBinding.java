/*
 * Binds a ConstraintLayout item made of an icon and a MaterialTextView label; the caller passes
 * the three views already found, and getRoot returns the ConstraintLayout so the item can be
 * attached to a parent.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView icon;
    public final MaterialTextView label;

    public ImageTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull MaterialTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
