/*
 * Runs as an Anko async block for the general complaint fragment. It turns the picked URI into a
 * local file, reads the form fields, and hands both to the view model's submitComplaint, which
 * sends only non-null fields. The two extension functions give this class the fragment's args and
 * binding.
 */
package app.complaint2

import android.net.Uri
import com.landarix.nagapay.presentation.main.profile.support.complaint.general.ComplaintGeneralFragment
import java.io.File
import kotlin.jvm.internal.Lambda
import org.jetbrains.anko.AnkoAsyncContext

// Copies the picked attachment into a temp file, then submits the general complaint form.
class CopyAttachmentAction(private val fragment: ComplaintGeneralFragment) :
    Lambda<Unit>(1), Function1<AnkoAsyncContext<ComplaintGeneralFragment>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<ComplaintGeneralFragment>) {
        // Uri.EMPTY means nothing was picked, so the attachment stays null and no attachment part
        // is sent.
        val attachmentFile = if (fragment.attachmentUri != Uri.EMPTY) {
            // The suffix is empty, so the name is complaint_ plus a generated part. The view model
            // deletes this file once the upload finishes or fails.
            val attachmentFile = File.createTempFile("complaint_", "")
            // openInputStream may return null; then copyTo is skipped and the empty temp file is
            // still attached.
            fragment.requireContext().contentResolver.openInputStream(fragment.attachmentUri)
                .use { input ->
                    attachmentFile.outputStream().use { output ->
                        input?.copyTo(output)
                    }
                }
            attachmentFile
        } else {
            null
        }
        // An empty amount field sends no disputed amount. Other text goes through toFloat, so
        // "12.5" becomes 12.5f and non-numeric text throws NumberFormatException.
        fragment.createViewModel().submitComplaint(
            complaintType = fragment.getArgs().complaintType,
            subject = fragment.getBinding().subject.text.toString(),
            description = fragment.getBinding().description.text.toString(),
            disputedAmount = if (fragment.getBinding().amount.text.toString().length > 0) fragment.getBinding().amount.text.toString().toFloat() else null,
            attachment = attachmentFile
        )
    }
}

/** The form's arguments, as the upload reads them. */
internal fun ComplaintGeneralFragment.getArgs() = args

/** The form's views, as the upload reads them. */
internal fun ComplaintGeneralFragment.getBinding() = binding
