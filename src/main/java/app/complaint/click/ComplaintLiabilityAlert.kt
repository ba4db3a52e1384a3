/*
 * Sets up the liability confirmation dialog for a service complaint. Accepting starts a background
 * task that copies any chosen attachment into a temp file. It then sends the form fields from the
 * fragment's binding, with that file, to submitComplaint, and failures are handed back to the UI
 * thread. All state is read from the fragment when the button is pressed, not when the dialog is
 * built.
 */
package app.complaint.click

import android.content.DialogInterface
import android.net.Uri
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.doAsync
import app.ui.util.handleError
import app.ui.util.openUrl
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.ComplaintType
import com.landarix.nagapay.presentation.entity.SpinnerItem
import com.landarix.nagapay.presentation.main.profile.support.complaint.service.ComplaintServiceFragment
import com.landarix.nagapay.presentation.ui.NagaItemSpinner
import java.io.File
import java.io.FileOutputStream

/**
 * Implemented as Function1 over AlertBuilder so an instance can be passed to an alert builder as
 * its setup block.
 */
class ComplaintLiabilityAlert(private val fragment: ComplaintServiceFragment) :
    Function1<AlertBuilder<DialogInterface>, Unit> {
    override operator fun invoke(alert: AlertBuilder<DialogInterface>) {
        alert.positiveButton(R.string.complaint_liability_accept) {
            // Runs the submission in the background
            fragment.doAsync({ error ->
                fragment.activity?.runOnUiThread {
                    // The error comes from the background task, and isAdded skips handling once
                    // the fragment has been detached.
                    if (fragment.isAdded) fragment.handleError(error)
                }
            }, {
                // Uri.EMPTY means nothing was attached, so no temp file is made and attachment
                // stays null.
                val attachmentFile = if (fragment.attachmentUri != Uri.EMPTY) {
                    // submitComplaint takes a File, so the URI content is copied into one; a null
                    // stream from the resolver leaves the file empty.
                    File.createTempFile("complaint_", "").also { file ->
                        fragment.requireContext().contentResolver.openInputStream(fragment.attachmentUri).use { inputStream ->
                            FileOutputStream(file).use { outputStream ->
                                inputStream?.copyTo(outputStream)
                            }
                        }
                    }
                } else {
                    null
                }
                fragment.createViewModel().submitComplaint(
                    complaintType = ComplaintType.NON_RECEIPT_SERVICE,
                    subject = fragment.binding.serviceReference.text,
                    message = fragment.binding.serviceMessage.text,
                    email = fragment.binding.serviceEmail.text,
                    phone = fragment.binding.servicePhone.text,
                    fullName = fragment.binding.serviceMiddleName.text,
                    address = fragment.binding.serviceAddressline1.text,
                    city = fragment.binding.serviceCity.text,
                    cardId = (fragment.binding.serviceCard.items[fragment.binding.serviceCard.selectedItem] as SpinnerItem).value.toLong(),
                    attachment = attachmentFile
                )
            })
        }
        alert.neutralPressed(R.string.complaint_liability_learn_more) {
            fragment.openUrl("https://company.example/pay")
        }
        alert.negativeButton(R.string.cancel, NoOpClickListener)
    }
}

/** The index of the chosen card (-1 before a choice). */
internal val NagaItemSpinner.selectedItem: Int
    get() = getSelectedItem()
