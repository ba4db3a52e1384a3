package recoveryCodes

import androidx.lifecycle.MutableLiveData
import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.ProfileDataHolder

class RecoveryCodesViewModel(
    private val profileRepository: ProfileDataHolder
) : BaseViewModel() {

    val recoveryCodes = MutableLiveData<Resource<ArrayList<String>>>()

    /**
     * Codes are requested as soon as the view model is created, before any screen asks for them.
     */
    init {
        generateNewCodes()
    }

    fun generateNewCodes() {
        executeFlow(recoveryCodes) { profileRepository.dataSource.generateRecoveryCodes() }
    }

    /** A new set replaces the shown codes (the screen's generate button). */
    fun reGenerateRecoveryCodes() = generateNewCodes()

    /** The screen's continue action: the codes are kept, and the screen is left. */
    fun onContinueClicked() {
        navigateBackEvents.value = Unit
    }
}
