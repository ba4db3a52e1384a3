/*
 * Binds a card made of three relative-layout panels, keeping the root, the three panels and one
 * icon. getRoot returns the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RelativeLayout panelOne;
    /**
     * Set from the seventh constructor argument, the image that follows spareText2 and comes
     * before panelTwo.
     */
    public final AppCompatImageView iconOne;
    public final RelativeLayout panelTwo;
    public final RelativeLayout panelThree;

    /**
     * Only rootLayout, panelOne, iconOne, panelTwo and panelThree are stored. The spare image and
     * text views passed alongside each panel are not kept, so code that needs them must find them
     * through rootLayout or the matching panel.
     */
    public RelativeCardBinding(ConstraintLayout rootLayout, RelativeLayout panelOne,
            AppCompatImageView spareImage1, AppCompatTextView spareText1,
            AppCompatImageView spareImage2, AppCompatTextView spareText2,
            AppCompatImageView iconOne, RelativeLayout panelTwo,
            AppCompatImageView spareImage3, AppCompatTextView spareText3,
            AppCompatImageView spareImage4, AppCompatTextView spareText4,
            RelativeLayout panelThree, AppCompatImageView spareImage5,
            AppCompatTextView spareText5, AppCompatImageView spareImage6,
            AppCompatTextView spareText6, AppCompatTextView spareText7) {
        this.rootLayout = rootLayout;
        this.panelOne = panelOne;
        this.iconOne = iconOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
