/*
 * Checks whether an account exists for the text the user typed. The text is sent as an e-mail when
 * it matches Android's e-mail pattern and as a user name otherwise. The repository's response is
 * mapped to a boolean Resource, and a successful lookup also launches a wipe of every local
 * database table.
 */
package app.auth.enterEmail

import android.util.Patterns
import naga.api.Resource
import app.base.BaseViewModel
import app.common.AppUtils
import app.data.repository.AuthRepository
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.cache.AppDatabase
import com.landarix.nagapay.data.entity.request.UserExistsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class EnterEmailViewModel(
    private val authRepository: AuthRepository,
    private val appDatabase: AppDatabase
) : BaseViewModel() {

    val userState: SingleLiveEvent<Resource<Boolean>> = SingleLiveEvent()

    suspend fun checkUser(email: String): Resource<Boolean> {
        // Look the user up by e-mail when the input is one, otherwise by user name
        val userExistsRequest = if (Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
        ) {
            UserExistsRequest(email = email)
        } else {
            UserExistsRequest(userName = email)
        }
        // Loading and Error are rebuilt only to change the result type to Boolean, and Error keeps
        // the original error.
        val resource: Resource<Boolean> = when (val response = authRepository.authDataSource.checkUserExists(userExistsRequest)) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(response.error)
            is Resource.Success -> Resource.Success(with(response.data) {
                // True when either field is taken, so isUsedEmail=false with isUsedUserName=true
                // gives true.
                isUsedEmail || isUsedUserName
            })
        }

        if (resource is Resource.Success) {
            val result = resource.data

            // The wipe runs in its own coroutine on the IO dispatcher, so checkUser returns before
            // the tables are empty, and callers cannot assume the clear has finished.
            viewModelScope.launch(Dispatchers.IO) {
                appDatabase.clearAllTables()
            }
        }

        return resource

    }
}
