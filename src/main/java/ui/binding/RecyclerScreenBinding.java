/*
 * Keeps a screen's root layout, its RecyclerView and two icons for direct use. getRoot returns the
 * root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView listView;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    /**
     * Positional order matters: iconOne is third and iconTwo sixth, with a spare layout and text
     * view between them. Those spare views and the trailing RelativeLayout are not stored.
     */
    public RecyclerScreenBinding(ConstraintLayout rootLayout,
            RecyclerView listView,
            AppCompatImageView iconOne, ConstraintLayout spareLayout1,
            AppCompatTextView spareText1, AppCompatImageView iconTwo,
            RelativeLayout spareLayout2) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
