/*
 * Keeps typed references into a panel screen laid out in a ConstraintLayout: five panel views, a
 * nested ToolbarBinding for the back control, and a label text view. Creation is left to the
 * caller, who must pass all twenty-three views in constructor order; getRoot returns the outer
 * root rather than the container passed beside it.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentPanelBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View panel1;
    public final View panel2;
    public final View panel3;
    public final View panel4;

    /**
     * A nested binding rather than a view, so the back control's own views are reached through
     * buttonBack's fields; it is bound separately and handed in ready.
     */
    public final ToolbarBinding buttonBack;

    public final View panel5;

    public final AppCompatTextView label;

    /**
     * Parameters are positional and many share a type (View, AppCompatTextView,
     * AppCompatImageView), so swapping two of them compiles yet binds the wrong view; the order
     * must match the caller's.
     */
    public ContentPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView icon1,
            @NonNull View panel1,
            @NonNull AppCompatTextView text1,
            @NonNull AppCompatTextView text2,
            @NonNull AppCompatTextView text3,
            @NonNull View panel2,
            @NonNull AppCompatImageView icon2,
            @NonNull AppCompatTextView text4,
            @NonNull View panel3,
            @NonNull AppCompatImageView icon3,
            @NonNull View panel4,
            @NonNull AppCompatTextView text5,
            @NonNull AppCompatImageView icon4,
            @NonNull AppCompatTextView text6,
            @NonNull AppCompatImageView icon5,
            @NonNull View divider,
            @NonNull ToolbarBinding buttonBack,
            @NonNull AppCompatTextView text7,
            @NonNull View panel5,
            @NonNull AppCompatImageView icon6,
            @NonNull AppCompatTextView label) {
        this.root = root;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.buttonBack = buttonBack;
        this.panel5 = panel5;

        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
