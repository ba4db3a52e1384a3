package app.ui.complaint

import app.complaint2.ComplaintViewModel
import com.landarix.nagapay.presentation.entity.ComplaintType
import com.landarix.nagapay.presentation.ui.NagaItemSpinner
import java.io.File

/** The index of the picked item (getSelectedItem()), read as a property. */
val NagaItemSpinner.selectedItem: Int get() = getSelectedItem()

/**
 * A complaint about an order, in the shape of the liability confirmation (ComplaintAlertBuilder):
 * the order reference goes as the subject, the comment as the description, the order date as the
 * transaction date, with the photo as attachment. The complaint request has no parts for the order
 * status, txid, quantities, receipt or contact email, so those are not sent.
 */
fun ComplaintViewModel.submitComplaint(
    complaintType: ComplaintType,
    orderStatus: Long,
    dateOrder: String,
    orderId: CharSequence,
    txid: CharSequence,
    quantityBuy: Float,
    quantitySell: Float,
    receipt: CharSequence,
    comment: CharSequence,
    email: CharSequence,
    photo: File?
) = submitComplaint(
    complaintType = complaintType,
    subject = orderId.toString(),
    description = comment.toString(),
    txDate = dateOrder,
    attachment = photo
)

/** The number a text field holds (the quantity fields); throws NumberFormatException for other text. */
internal fun CharSequence.toFloat(): Float = java.lang.Float.parseFloat(toString())
