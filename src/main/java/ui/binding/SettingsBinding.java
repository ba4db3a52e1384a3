/*
 * Binds a settings screen, keeping texts, a toggle switch, dividers, a visibility group and a
 * nested toolbar binding in fields. getRoot returns the root constraint layout. The constructor
 * takes many more views than it keeps, so argument position decides which view lands in which
 * field.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides all the views it
     * references together.
     */
    public final Group detailsGroup;

    public final SwitchCompat toggleSwitch;

    public final AppCompatTextView labelText;

    /**
     * dividerOne, dividerTwo and dividerThree are plain View references, so only generic View
     * operations apply without a cast.
     */
    public final View dividerOne;

    public final AppCompatTextView valueOne;

    public final AppCompatTextView valueTwo;

    public final AppCompatTextView valueThree;

    public final View dividerTwo;

    public final View dividerThree;

    /**
     * Nested binding for the included toolbar; toolbar child views are reached through it.
     */
    public final ToolbarBinding toolbarBinding;

    /**
     * Stored arguments are rootLayout first, titleText fourth, subtitleText fifth, detailsGroup
     * sixth and toggleSwitch eighth. After these come labelText, dividerOne, valueOne, valueTwo,
     * valueThree, dividerTwo, dividerThree, and toolbarBinding last. The spare layouts, images and
     * texts are not stored; for example, spareLayout1 is a second ConstraintLayout and is not the
     * root.
     */
    public SettingsBinding(ConstraintLayout rootLayout, ConstraintLayout spareLayout1,
            View spareView1, AppCompatTextView titleText,
            AppCompatTextView subtitleText, Group detailsGroup,
            AppCompatImageView spareImage1, SwitchCompat toggleSwitch,
            AppCompatTextView labelText, AppCompatImageView spareImage2,
            View dividerOne, AppCompatTextView valueOne,
            AppCompatTextView valueTwo, AppCompatImageView spareImage3,
            AppCompatTextView valueThree, AppCompatImageView spareImage4,
            View dividerTwo, AppCompatTextView spareText1,
            AppCompatImageView spareImage5, AppCompatTextView spareText2,
            AppCompatImageView spareImage6, View dividerThree,
            AppCompatTextView spareText3, AppCompatImageView spareImage7,
            AppCompatTextView spareText4, ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsGroup = detailsGroup;
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
        this.dividerOne = dividerOne;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
