package plan

import android.view.View
import app.ui.util.openUrl
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.main.profile.documents.DocumentsFragment

/**
 * Rows of the legal documents screen: 0 terms and conditions, 1 privacy policy, 2 fees. Each
 * opens the version for the account's currency: GBP accounts get the GBP document, every other
 * currency the EUR one (as the registration links choose by the GB country).
 */
class DocumentsClickListener(
    private val fragment: DocumentsFragment,
    private val document: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val suffix = if (fragment.createViewModel().currency == Currency.GBP) "gbp" else "eur"
        val name = when (document) {
            0 -> "terms_and_conditions"
            1 -> "privacy_policy"
            else -> "fees"
        }
        fragment.openUrl("https://company.example/pay/documents/${name}_$suffix")
    }
}
