/*
 * Holds a list screen's root layout, its RecyclerView and a nested item binding typed as the
 * generic ViewBinding interface. The second constructor argument is not stored, and getRoot
 * returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    /**
     * Any ViewBinding fits here, so callers cast it to the concrete binding before using its
     * fields.
     */
    public final ViewBinding itemBinding;

    public RecyclerListBinding(ConstraintLayout rootLayout, ConstraintLayout spareLayout,
            RecyclerView listView, ViewBinding itemBinding) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.itemBinding = itemBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
