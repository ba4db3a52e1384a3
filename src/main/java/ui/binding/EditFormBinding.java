/*
 * Holds the views of an edit form, with the label, field and input views kept as Object. The only
 * constructor sets variant to 1. getRoot goes through getRootLayout to return the root constraint
 * layout.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    // Layout variant this binding was built from
    public final int variant;
    public final ConstraintLayout rootLayout;
    /**
     * Declared as Object, so callers must cast before using view methods. For example, cast to
     * AppCompatTextView for the labels, or to AppCompatEditText for inputField, as the
     * constructor's parameter types show.
     */
    public final Object labelOne;
    public final Object labelThree;
    public final Object labelTwo;
    public final Object fieldOne;
    public final Object fieldTwo;
    public final Object fieldThree;
    public final Object inputField;
    public final Object fieldFour;
    public final MaterialTextView messageText;

    /**
     * Parameters run labelOne, labelTwo, labelThree even though the fields are declared in a
     * different order. Pass them by name-matching position, not by declaration order.
     */
    public EditFormBinding(ConstraintLayout rootLayout, AppCompatTextView labelOne,
            AppCompatTextView labelTwo, AppCompatTextView labelThree,
            AppCompatTextView fieldOne, AppCompatTextView fieldTwo,
            AppCompatTextView fieldThree, AppCompatEditText inputField,
            AppCompatTextView fieldFour, MaterialTextView messageText) {
        // Fixed at 1 because this constructor receives the AppCompat widgets listed in its
        // parameters.
        variant = 1;
        this.rootLayout = rootLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.inputField = inputField;
        this.fieldFour = fieldFour;
        this.messageText = messageText;
    }

    /**
     * Both branches return rootLayout, so the result is the same whatever variant holds.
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
        // Every branch delegates to getRootLayout, so any change to which view is the root belongs
        // there.
        switch (variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

}
