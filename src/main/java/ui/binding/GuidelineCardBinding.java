/*
 * Binds one card that can come from either of two layouts, recorded in variant as 0 or 1. Each
 * layout has its own constructor. Because the same field holds different widget types in the two
 * layouts, most fields are declared as Object, and callers check variant before casting a field to
 * a concrete type. getRoot goes through getRootLayout and returns the root constraint layout for
 * both variants.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class GuidelineCardBinding implements ViewBinding {
    // Which of the two layouts this binding was built from
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconOne;
    /**
     * Object because its runtime type depends on variant: a MaterialTextView when variant is 0 and
     * an AppCompatTextView when it is 1.
     */
    public final Object titleView;
    public final Object valueOne;
    public final Object valueTwo;
    public final Object valueThree;
    public final Object valueFour;
    public final Object valueFive;
    public final Object valueSix;
    /**
     * In variant 0, labelOne and labelTwo are ShapeableImageView and labelThree to labelFive are
     * Guideline. In variant 1 all five are AppCompatTextView, so a cast must match variant. For
     * example, casting labelThree to a text view when variant is 0 throws ClassCastException.
     */
    public final Object labelOne;
    public final Object labelTwo;
    public final Object labelThree;
    public final Object labelFour;
    public final Object labelFive;
    public final AppCompatImageView iconTwo;
    /**
     * Guideline objects in variant 0 and AppCompatImageView in variant 1, so they are only
     * drawable images in variant 1.
     */
    public final Object captionOne;
    public final Object captionTwo;
    public final Object captionThree;
    public final AppCompatImageView iconThree;

    /**
     * Builds the variant 0 binding, taking the root, text views, shapeable images and guidelines
     * in this order. iconOne has no parameter of its own name here; it is filled from the third
     * argument, spareImage1.
     */
    public GuidelineCardBinding(ConstraintLayout rootLayout, MaterialTextView titleView,
            AppCompatImageView spareImage1, MaterialTextView valueOne, MaterialTextView valueTwo,
            MaterialTextView valueThree, MaterialTextView valueFour, AppCompatImageView iconTwo,
            ShapeableImageView labelOne, ShapeableImageView labelTwo, Guideline labelThree,
            Guideline labelFour, Guideline labelFive, Guideline captionOne, Guideline captionTwo,
            Guideline captionThree, MaterialTextView valueFive,
            AppCompatImageView iconThree, MaterialTextView valueSix) {
        variant = 0;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        // Maps the spareImage1 argument onto iconOne, so this field is set in both variants.
        this.iconOne = spareImage1;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.iconTwo = iconTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.valueFive = valueFive;
        this.iconThree = iconThree;
        this.valueSix = valueSix;
    }

    /**
     * Builds the variant 1 binding, in which the texts are AppCompatTextView and the captions are
     * image views. The parameter order differs from the variant 0 constructor; for example,
     * iconOne is second here instead of third.
     */
    public GuidelineCardBinding(ConstraintLayout rootLayout, AppCompatImageView iconOne,
            AppCompatTextView titleView, AppCompatTextView valueOne, AppCompatTextView valueTwo,
            AppCompatTextView valueThree, AppCompatTextView valueFour, AppCompatTextView valueFive,
            AppCompatTextView valueSix, AppCompatTextView labelOne, AppCompatTextView labelTwo,
            AppCompatTextView labelThree, AppCompatImageView iconTwo,
            AppCompatTextView labelFour, AppCompatTextView labelFive,
            AppCompatImageView iconThree, AppCompatImageView captionOne,
            AppCompatImageView captionTwo, AppCompatImageView captionThree) {
        variant = 1;
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.titleView = titleView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.iconTwo = iconTwo;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.iconThree = iconThree;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
    }

    /**
     * Every branch returns rootLayout, so both layouts expose the same root.
     */
    public ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

}
