package app.recipients

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.CloudSourceHolder
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.entity.mapper.RecipientMapper
import naga.api.Resource

/**
 * The saved bank recipients of the user (bank transfer list): loads them from the server, keeps
 * the last loaded list for the search, and carries the result of a removal
 * (deleteRecipient in DeleteRecipientCoroutine.kt).
 */
class RecipientsViewModel(
    val cloudSourceHolder: CloudSourceHolder,
    val userRepository: UserManager,
    private val recipientMapper: RecipientMapper
) : BaseViewModel() {

    val recipientsLiveData = MutableLiveData<Resource<ArrayList<Recipient>>>()

    val removeRecipientLiveData = SingleLiveEvent<Resource<Unit>>()

    fun loadRecipients() {
        execute(recipientsLiveData) {
            when (val result = cloudSourceHolder.cloudDataSource.getRecipients()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.error)
                is Resource.Success -> Resource.Success(recipientMapper.transform(result.data))
            }
        }
    }

    /** The last loaded recipients; empty while loading or after an error. */
    fun getRecipients(): ArrayList<Recipient> =
        if (recipientsLiveData.isLiveDataSuccess()) recipientsLiveData.requireSuccessData()
        else arrayListOf()
}
