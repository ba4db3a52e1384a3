/*
 * Starts the MFA setup request once, when the view model is created, handing mfaSetupState and the
 * profile data source's setupMfa call to executeFlow.
 */
package app.navigation.mfa

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.ProfileDataHolder
import naga.api.Resource
import com.landarix.nagapay.data.entity.MfaSetupEntity

class MfaFlowSetupViewModel(
    private val profileRepository: ProfileDataHolder
) : BaseViewModel() {

    val mfaSetupState = MutableLiveData<Resource<MfaSetupEntity>>()

    init {
        executeFlow(mfaSetupState) {
            profileRepository.dataSource.setupMfa()
        }
    }
}
