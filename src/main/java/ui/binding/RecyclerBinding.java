/*
 * Exposes a screen's RecyclerView and its nested ToolbarBinding alongside the ConstraintLayout
 * root, so callers reach both from one object.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView stepRecycler;

    public final ToolbarBinding toolbar;

    /**
     * contentLayout has the same type as rootView, so swapping those two arguments compiles but
     * makes getRoot return the inner layout.
     */
    public RecyclerBinding(ConstraintLayout rootView,
            RecyclerView stepRecycler, ConstraintLayout contentLayout,
            ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.stepRecycler = stepRecycler;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
