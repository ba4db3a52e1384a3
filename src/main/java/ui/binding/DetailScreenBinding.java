/*
 * Gathers the views of a detail screen into final fields, so screen code can set text, images and
 * visibility without searching by id. The constructor receives every view in a fixed positional
 * order and copies most of them into fields. getRoot returns the outer frame layout, which is the
 * view a caller attaches to a window or container. The toolbar arrives as its own nested binding
 * rather than as a plain view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.presentation.ui.NagaImageTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final MaterialTextView titleText;
    public final LinearLayout headerRow;
    public final MaterialTextView subtitleText;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final LinearLayout contentRow;
    public final MaterialTextView valueText;
    public final RelativeLayout footerLayout;
    public final MaterialTextView footerText;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    /**
     * Typed as plain View, so only generic View operations such as visibility or background apply
     * without a cast.
     */
    public final View divider;
    public final MaterialTextView hintText;
    public final RelativeLayout actionLayout;
    public final MaterialTextView actionText;
    public final MaterialTextView statusText;
    public final LinearLayout statusRow;
    public final MaterialTextView amountText;
    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
     * references in the layout at once.
     */
    public final Group detailsGroup;
    public final View separatorView;
    public final AppCompatImageView chevronImage;
    public final MaterialTextView nameText;
    public final AppCompatImageView badgeImage;
    public final MaterialTextView dateText;
    public final RelativeLayout cardLayout;
    public final AppCompatImageView avatarImage;
    /**
     * Nested binding for the included toolbar. Reach toolbar views through this object, since none
     * of them are fields here.
     */
    public final ToolbarBinding toolbarBinding;
    public final MaterialTextView captionText;
    public final LinearLayout bottomRow;
    public final MaterialTextView extraOne;
    public final MaterialTextView extraTwo;
    public final MaterialTextView extraThree;
    public final MaterialTextView extraFour;
    public final NagaImageTextView promoImage;
    public final MaterialTextView promoText;

    /**
     * Supply parameters in exactly this order, because many share a type. Swapping two
     * MaterialTextView arguments still compiles but wires the wrong views to the fields.
     * spareView1, spareView2, spareImage1, spareView3, spareText1 and spareLayout fill their
     * positions but are not stored.
     */
    public DetailScreenBinding(FrameLayout rootFrame, MaterialTextView titleText,
            LinearLayout headerRow, MaterialTextView subtitleText,
            View spareView1,
            MaterialTextView labelOne, MaterialTextView labelTwo, LinearLayout contentRow,
            MaterialTextView valueText, RelativeLayout footerLayout,
            MaterialTextView footerText,
            View spareView2,
            AppCompatImageView iconStart, AppCompatImageView iconEnd, View divider,
            MaterialTextView hintText, RelativeLayout actionLayout,
            MaterialTextView actionText, MaterialTextView statusText, LinearLayout statusRow,
            MaterialTextView amountText, Group detailsGroup, AppCompatImageView spareImage1,
            View separatorView, AppCompatImageView chevronImage,
            View spareView3,
            MaterialTextView nameText, AppCompatImageView badgeImage, MaterialTextView dateText,
            RelativeLayout cardLayout, AppCompatImageView avatarImage,
            MaterialTextView spareText1,
            ToolbarBinding toolbarBinding, MaterialTextView captionText, LinearLayout bottomRow,
            MaterialTextView extraOne, MaterialTextView extraTwo,
            MaterialTextView extraThree, ConstraintLayout spareLayout,
            MaterialTextView extraFour, NagaImageTextView promoImage,
            MaterialTextView promoText) {
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.headerRow = headerRow;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.contentRow = contentRow;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.divider = divider;
        this.hintText = hintText;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.statusText = statusText;
        this.statusRow = statusRow;
        this.amountText = amountText;
        this.detailsGroup = detailsGroup;
        this.separatorView = separatorView;
        this.chevronImage = chevronImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.dateText = dateText;
        this.cardLayout = cardLayout;
        this.avatarImage = avatarImage;
        this.toolbarBinding = toolbarBinding;
        this.captionText = captionText;
        this.bottomRow = bottomRow;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.extraFour = extraFour;
        this.promoImage = promoImage;
        this.promoText = promoText;
    }

    @Override
    public View getRoot() {
        // Returns the outer frame rather than a child such as headerRow, so the whole screen is
        // what a caller adds to a parent.
        return rootFrame;
    }

}
