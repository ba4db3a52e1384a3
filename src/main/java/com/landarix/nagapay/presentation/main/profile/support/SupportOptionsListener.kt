/*
 * Turns the choice made in the support options dialog into an action: the first entry opens the
 * complaint type screen, and the second opens the Intercom messenger.
 */
package com.landarix.nagapay.presentation.main.profile.support

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import com.landarix.nagapay.R
import app.ui.util.navigateSafely
import io.intercom.android.sdk.Intercom

class SupportOptionsListener(private val supportQuestionsFragment: SupportQuestionsFragment) :
    Function2<DialogInterface, Int, Unit> {

    override fun invoke(dialog: DialogInterface, index: Int) {
        // The indexes follow the order of the option list built in
        // SupportQuestionsFragment.getToolbar. Any other index does nothing.
        when (index) {
            0 -> supportQuestionsFragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_complaint_type))
            1 -> Intercom.client().displayMessenger()
        }
    }
}
