/*
 * Supplies the view-binding factory that turns the fragment's root View into a
 * FragmentRecipientsBinding.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import android.view.View
import com.landarix.nagapay.databinding.FragmentRecipientsBinding

object BindingFunction : (View) -> FragmentRecipientsBinding {

    override fun invoke(it: View) = FragmentRecipientsBinding.bind(it)
}
