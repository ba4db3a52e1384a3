/*
 * Follows the request that creates a recipient, reading the current Resource from the wrapped
 * LiveData. While loading it shows progress; on success it dismisses progress and navigates to the
 * send-transfer screen with the returned recipient. On failure, HTTP errors with a known code are
 * shown on the matching field and anything else goes to the fragment's general error handling,
 * after which the continue button is re-evaluated.
 */
package com.landarix.nagapay.presentation.pay.transfer.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.R
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.entity.Recipient
import app.recipient.edit.NavigateToSendTransfer
import app.ui.progress.ProgressFragment
import naga.api.Resource
import app.ui.util.handleError
import app.ui.util.navigateSafely

class SaveResultObserver<T>(
        private val liveData: LiveData<Resource<Recipient>>,
        private val progress: ProgressFragment,
        loadingView: ProgressFragment,
        private val loading: ProgressFragment,
        showLoading: Boolean,
        private val ctx: EditRecipientFragment
        ) : Observer<T> {

    override fun onChanged(resource: T) {
        when (val value = liveData.value) {
            null -> Unit
            is Resource.Loading -> {
                loading.setLoading(true)
            }

            is Resource.Error -> {
                val error = value.exception
                progress.dismissProgress()

                // Codes 2967, 2964 and 2955 mark the account number, BIC and IBAN fields with
                // their own message strings; other codes and non-HTTP errors fall back to
                // handleError.
                if(error  is RetrofitException.HttpRetrofitException) {
                    when (error.errorResponse.errorCode) {

                        "2967" -> {
                            ctx.binding.accountNumber.setErrorState(true, ctx.getString(R.string._2967))
                        }
                        "2964" -> {
                            ctx.binding.bic.setErrorState(true, ctx.getString(R.string._2964))
                        }
                        "2955" -> {
                            ctx.binding.iban.setErrorState(true, ctx.getString(R.string._2955))
                        }

                        else -> ctx.handleError(error)
                    }
                } else {
                    ctx.handleError(error)
                }
                // Runs on every error so the button reflects the field error states just set.
                ctx.updateContinueButton()
            }

            is Resource.Success -> {
                loading.dismissProgress()
                ctx.navigateSafely(
                        NavigateToSendTransfer(
                                recipient = value.data
                        )
                )
            }
        }
    }
}
