/*
 * Binds a ConstraintLayout row with a title, subtitle, icon, divider, button and action text; the
 * caller supplies all seven views, and the binding keeps the root, title and button as fields.
 * Title, subtitle and action are all MaterialTextView, so their argument positions must match the
 * caller's or the wrong text view lands in title.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class MaterialTextButtonBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialTextView title;

    public final AppCompatButton button;

    public MaterialTextButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView title,
            @NonNull View divider,
            @NonNull MaterialTextView subtitle,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatButton button,
            @NonNull MaterialTextView action) {
        this.root = root;
        this.title = title;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
