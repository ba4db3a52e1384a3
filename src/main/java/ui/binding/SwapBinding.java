/*
 * Binds a screen with two money input groups for the amount paid and received, a rate label and
 * value, a continue button and an included toolbar. bind looks up each required view beneath a
 * ConstraintLayout root in a fixed order and builds the nested ToolbarBinding from the toolbar
 * view. It then returns the finished binding or throws naming the first missing ID.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwapBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton continueButton;

    public final AppCompatTextView rateLabel;

    public final AppCompatTextView rateValue;

    public final LinearLayout swapLayout;

    public final ToolbarBinding toolbar;

    public final NewMoneyEditTextGroup youGet;

    public final NewMoneyEditTextGroup youPay;

    public SwapBinding(ConstraintLayout rootView,
            AppCompatButton continueButton, View line,
            MaterialTextView nonActiveNote, AppCompatTextView rateLabel,
            AppCompatTextView rateValue, LinearLayout swapLayout,
            ToolbarBinding toolbar, NewMoneyEditTextGroup youGet,
            NewMoneyEditTextGroup youPay) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.rateLabel = rateLabel;
        this.rateValue = rateValue;
        this.swapLayout = swapLayout;
        this.toolbar = toolbar;
        this.youGet = youGet;
        this.youPay = youPay;
    }

    /**
     * Lookups run in the order listed below, so when several views are missing only the first one
     * in that order is reported.
     */
    public static SwapBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.continueButton;
            AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // line and nonActiveNote must exist for bind to succeed, even though the finished
            // binding offers no field for them.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
            id = R.id.nonActiveNote;
            MaterialTextView nonActiveNote = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (nonActiveNote == null) {
                break missingId;
            }
            id = R.id.rateLabel;
            AppCompatTextView rateLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rateLabel == null) {
                break missingId;
            }
            id = R.id.rateValue;
            AppCompatTextView rateValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rateValue == null) {
                break missingId;
            }
            id = R.id.swapLayout;
            LinearLayout swapLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (swapLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs before youGet and youPay are checked and throws its own
            // exception. A toolbar lacking its title text is therefore reported ahead of a missing
            // youGet. It also casts the toolbar view to Toolbar.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
            id = R.id.youGet;
            NewMoneyEditTextGroup youGet = (NewMoneyEditTextGroup) ViewBindings.findChildViewById(rootView, id);
            if (youGet == null) {
                break missingId;
            }
            id = R.id.youPay;
            NewMoneyEditTextGroup youPay = (NewMoneyEditTextGroup) ViewBindings.findChildViewById(rootView, id);
            if (youPay == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all nine lookups succeed, so a wrong
            // root type surfaces as ClassCastException rather than as the missing-view error.
            return new SwapBinding((ConstraintLayout) rootView, continueButton, line, nonActiveNote,
                    rateLabel, rateValue, swapLayout, binding_toolbar, youGet, youPay);
        }
        // getResourceName returns the full package:type/entry name, so the message states exactly
        // which ID, for example the entry rateValue, was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
