/*
 * Exposes a ConstraintLayout screen's bar views, a nested ToolbarBinding and a ConstraintLayout
 * Group, giving callers direct access to each. getRoot returns the outer layout.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

public final class GroupBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View bottomBar;

    public final View brandPurpleBottom;

    public final View brandPurpleTop;

    public final ToolbarBinding toolbar;

    public final View topBar;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * this one view shows or hides that whole set together.
     */
    public final Group verificationProcess;

    /**
     * The kept arguments (bottomBar, brandPurpleBottom, brandPurpleTop, toolbar, topBar,
     * verificationProcess) sit among many image and text arguments. Call sites must match this
     * exact order: brandPurpleTop and topBar are both plain View, so swapping them still compiles.
     */
    public GroupBinding(ConstraintLayout rootView, AppCompatImageView firstImage,
            View bottomBar, AppCompatTextView firstText, AppCompatImageView secondImage,
            AppCompatTextView secondText, AppCompatImageView thirdImage,
            View brandPurpleBottom, AppCompatTextView thirdText,
            AppCompatImageView fourthImage, AppCompatTextView fourthText,
            ConstraintLayout contentLayout, AppCompatImageView fifthImage,
            View brandPurpleTop, AppCompatTextView fifthText,
            AppCompatImageView sixthImage, AppCompatTextView sixthText,
            ToolbarBinding toolbar, AppCompatImageView seventhImage, View topBar,
            AppCompatTextView seventhText, AppCompatImageView eighthImage,
            Group verificationProcess, AppCompatTextView eighthText) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.brandPurpleBottom = brandPurpleBottom;
        this.brandPurpleTop = brandPurpleTop;
        this.toolbar = toolbar;
        this.topBar = topBar;
        this.verificationProcess = verificationProcess;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
