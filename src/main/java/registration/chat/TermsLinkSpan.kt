/*
 * Clickable span that opens the terms and conditions through openUrl as an external reference. It
 * uses the GBP document for a GB country code, compared ignoring case, and the EUR document
 * otherwise. Underlining is switched off when the text is drawn.
 */
package registration.chat

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.registration.state.RegistrationState
import app.ui.util.openUrl

class TermsLinkSpan(
    private val context: Context,
    private val session: RegistrationState
) : ClickableSpan() {

    override fun onClick(widget: View) {
        openUrl(
            context,
            if (session.registration.country.code.equals("GB", ignoreCase = true))
                "https://company.example/pay/documents/terms_and_conditions_gbp"
            else
                "https://company.example/pay/documents/terms_and_conditions_eur",
            isExternalReference = true
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
