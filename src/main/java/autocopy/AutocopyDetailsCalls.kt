@file:JvmName("AutocopyDetailsCalls")

package autocopy

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * "Top up" on a missed autocopy event: checks in the view model's scope whether the deposit
 * explanation was already acknowledged; the result lands in topupPopupState.
 */
fun AutocopyDetailsViewModel.launchTopupCheck() {
    viewModelScope.launch { checkTopupPopupExplanation(this) }
}
