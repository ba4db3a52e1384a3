/*
 * Builds the view binding for the recipient edit layout from an inflated root view. Each child is
 * looked up by id with ViewBindings.findChildViewById, and any absent id stops the build with a
 * NullPointerException that names the resource. The toolbar child is wrapped in its own
 * ToolbarBinding. The object is itself a function from View to binding, so it can be passed
 * directly to the fragment's viewBinding delegate.
 */
package com.landarix.nagapay.presentation.pay.transfer.edit

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.NagaCountrySpinner
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import databinding.FragmentRecipientsEditBinding
import com.landarix.nagapay.databinding.ToolbarBinding

object EditRecipientBinder : (View) -> FragmentRecipientsEditBinding {

    override fun invoke(rootView: View): FragmentRecipientsEditBinding {
        val id = R.id.accountNumber
        // Lookups run one at a time, so the first missing view in this order is the one reported.
        val accountNumber =
            ViewBindings.findChildViewById<NagaEditTextGroup>(rootView, id) ?: throw missingView(rootView, id)
        val id1 = R.id.address
        val address =
            ViewBindings.findChildViewById<NagaEditTextGroup>(rootView, id1) ?: throw missingView(rootView, id1)
        val id2 = R.id.bic
        val bic = ViewBindings.findChildViewById<NagaEditTextGroup>(rootView, id2) ?: throw missingView(rootView, id2)
        // The root must be a ConstraintLayout; any other root type fails here with a
        // ClassCastException.
        val rootView2 = rootView as ConstraintLayout
        val id3 = R.id.continueButton
        val continueButton =
            ViewBindings.findChildViewById<AppCompatButton>(rootView, id3) ?: throw missingView(rootView, id3)
        val id4 = R.id.country
        val country =
            ViewBindings.findChildViewById<NagaCountrySpinner>(rootView, id4) ?: throw missingView(rootView, id4)
        val id5 = R.id.euroLayout
        val euroLayout =
            ViewBindings.findChildViewById<Group>(rootView, id5) ?: throw missingView(rootView, id5)
        val id6 = R.id.extraFieldsContainer
        val extraFieldsContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id6) ?: throw missingView(rootView, id6)
        val id7 = R.id.gbpLayout
        val gbpLayout =
            ViewBindings.findChildViewById<Group>(rootView, id7) ?: throw missingView(rootView, id7)
        val id8 = R.id.iban
        val iban =
            ViewBindings.findChildViewById<NagaEditTextGroup>(rootView, id8) ?: throw missingView(rootView, id8)
        val id9 = R.id.recipient
        val recipient =
            ViewBindings.findChildViewById<NagaEditTextGroup>(rootView, id9) ?: throw missingView(rootView, id9)
        val id10 = R.id.sortCode
        val sortCode =
            ViewBindings.findChildViewById<NagaEditTextGroup>(rootView, id10) ?: throw missingView(rootView, id10)
        val id11 = R.id.tabs
        val tabs =
            ViewBindings.findChildViewById<TabLayout>(rootView, id11) ?: throw missingView(rootView, id11)
        val id12 = R.id.tabsLine
        val tabsLine =
            ViewBindings.findChildViewById<View>(rootView, id12) ?: throw missingView(rootView, id12)
        val id13 = R.id.toolbar
        // The toolbar is found as a plain View and then bound, so its own children are resolved by
        // ToolbarBinding.bind.
        val t = ViewBindings.findChildViewById<View>(rootView, id13) ?: throw missingView(rootView, id13)
        val toolbar = ToolbarBinding.bind(t)
        // Arguments are positional and must follow the binding constructor's parameter order; the
        // root is passed twice, once as the binding's root and once more in the fifth position.
        return FragmentRecipientsEditBinding(
            rootView2, accountNumber, address, bic, rootView2, continueButton, country,
            euroLayout, extraFieldsContainer, gbpLayout, iban, recipient,
            sortCode, tabs, tabsLine, toolbar
        )
    }

    /**
     * Returns rather than throws, so each lookup can use it after the ?: operator. The message
     * carries the resource name, such as "com.landarix.nagapay:id/iban".
     */
    private fun missingView(rootView: View, viewId: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException if the id is not a known resource,
        // and that exception then replaces the intended one.
        val id = rootView.getResources().getResourceName(viewId)
        return NullPointerException("Missing required view with ID: $id")
    }
}
