/*
 * Sets up a confirmation dialog for a cash non-receipt complaint from the form fields of the given
 * fragment. Accepting copies any attached content into a temp file, reads the form and submits it
 * through a view model on a background thread, and sends errors back to the UI thread. The neutral
 * button opens an external page, and cancel does nothing more.
 */
package app.ui.complaint

import android.content.DialogInterface
import android.net.Uri
import app.extensions.formatDate
import app.ui.util.handleError
import app.ui.util.openUrl
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.ComplaintType
import com.landarix.nagapay.presentation.entity.SpinnerItem
import com.landarix.nagapay.presentation.main.profile.support.complaint.cash.ComplaintCashFragment
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.doAsync
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implementing the function type lets an instance be passed wherever a dialog-building lambda is
 * expected.
 */
class ComplaintAlertBuilder(private val fragment: ComplaintCashFragment) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(
        alert: AlertBuilder<DialogInterface>
    ) {
        alert.positiveButton(R.string.complaint_liability_accept) {
            // The stream copy and the submission run off the main thread; a failure (such as an
            // unparsable date or quantity) is shown as the app's error.
            fragment.doAsync({ error ->
                fragment.activity?.runOnUiThread {
                    // The fragment may have been detached while the work ran, so the error is
                    // shown only while it is still added.
                    if (fragment.isAdded) fragment.handleError(error)
                }
            }) {
                // copy the attached content into a temporary file for upload
                val file: File? = if (fragment.attachedFileUri != Uri.EMPTY) {
                    val temp = File.createTempFile("complaint_", "")

                    // If the resolver returns no stream, the copy is skipped and an empty temp
                    // file is still sent.
                    fragment.requireContext().contentResolver.openInputStream(fragment.attachedFileUri).use { input ->
                        temp.outputStream().use { output -> input?.copyTo(output) }
                    }
                    temp
                } else {
                    null
                }

                // For example, "05.03.2024" parses to that day and is sent as "2024-03-05".
                val date = SimpleDateFormat(
                    "dd.MM.yyyy",
                    Locale.US
                ).parse(fragment.binding.dateOrderInput.text.toString()) ?: Date()

                val viewModel = fragment.createViewModel()

                // The order status is the selected spinner item's value converted to a Long.
                viewModel.submitComplaint(
                    complaintType = ComplaintType.NON_RECEIPT_CASH,
                    orderStatus =
                    (fragment.binding.orderStatusSpinner.items[fragment.binding.orderStatusSpinner.selectedItem] as SpinnerItem)
                        .value
                        .toLong(),
                    dateOrder = formatDate(date, "yyyy-MM-dd"),
                    orderId = fragment.binding.orderIdInput.text,
                    txid = fragment.binding.txidInput.text,
                    quantityBuy = fragment.binding.quantityBuyInput.text.toFloat(),
                    quantitySell = fragment.binding.quantitySellInput.text.toFloat(),
                    receipt = fragment.binding.receiptInput.text,
                    comment = fragment.binding.commentInput.text,
                    email = fragment.binding.emailInput.text,
                    photo = file
                )
            }
        }
        alert.neutralPressed(R.string.complaint_liability_learn_more) {
            val url: String = "https://complaints.example/pay"

            fragment.openUrl(url)
        }
        // The handler is empty, so pressing cancel only closes the dialog.
        alert.negativeButton(R.string.cancel) {

        }
    }
}
