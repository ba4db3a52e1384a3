/*
 * Merges contacts loaded from the device with the contacts the server returns for their phone
 * numbers, and publishes the result through contactsLiveData. updateContacts keeps a copy of its
 * input. It then either posts an empty success directly or runs the server lookup inside
 * executeFlow, which receives contactsLiveData as its target. The contacts property reads that
 * live data back and gives an empty list unless the latest value is a success.
 */
package app.contacts

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.CloudSourceHolder
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.entity.mapper.ContactMapper
import naga.api.Resource

class ContactsViewModel(
    val payRepository: CloudSourceHolder,
    val contactMapper: ContactMapper
) :
    BaseViewModel() {

    val contacts: ArrayList<Contact>
        get() {
            return when {
                contactsLiveData.isLiveDataSuccess() -> contactsLiveData.requireSuccessData()
                else -> arrayListOf()
            }
        }


    val contactsLiveData: MutableLiveData<Resource<ArrayList<Contact>>> = MutableLiveData()
    private val loadedContacts = arrayListOf<Contact>()
    fun updateContacts(results: ArrayList<Contact>) {
        loadedContacts.clear()
        loadedContacts.addAll(results)
        // An empty list posts a success at once, with no server call.
        if (results.isNotEmpty()) {
            executeFlow(contactsLiveData) {
                when (val result = payRepository.cloudDataSource.getPayContacts(
                    results.map {
                        it.phoneNumber
                    }
                )
                ) {
                    is Resource.Loading -> Resource.Loading<ArrayList<Contact>>()
                    is Resource.Success -> {
                        val data = result.data
                        val transformedContacts = contactMapper.transform(
                            data
                        )
                        val deviceOnlyContacts = arrayListOf<Contact>()

                        // Device contacts whose number the server did not return are set aside, to
                        // be appended unchanged.
                        results.forEach { contact ->
                            if (transformedContacts.none {
                                    it.phoneNumber == contact.phoneNumber
                                }) {
                                deviceOnlyContacts.add(contact)
                            }
                        }

                        // Each server contact gets an empty last name and the first name of the
                        // device contact with the same number, and then its placeholder is
                        // refreshed. Example: device [A 111, B 222], with the server returning
                        // 222, yields [B with its device first name, A].
                        transformedContacts.forEach {
                            it.lastName = ""

                            results.firstOrNull { contact ->
                                contact.phoneNumber == it.phoneNumber
                            }?.let { contact ->
                                it.firstName = contact.firstName
                                it.updatePlaceholder()
                            }
                        }
                        // Server matches come first, and device-only contacts follow in their
                        // input order.
                        transformedContacts.addAll(deviceOnlyContacts)

                        Resource.Success<ArrayList<Contact>>(transformedContacts)
                    }
                    is Resource.Error -> Resource.Error<ArrayList<Contact>>(result.error)
                }
            }
        } else {
            contactsLiveData.postValue(Resource.Success(results))
        }
    }
}
