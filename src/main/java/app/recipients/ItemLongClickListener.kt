package app.recipients

import android.view.View
import com.landarix.nagapay.presentation.entity.Recipient

/**
 * Long press on a saved recipient's row: hands the recipient to the adapter's long-click
 * callback (the options for it) and consumes the press.
 */
class ItemLongClickListener(
    private val adapter: RecipientsAdapter,
    private val recipient: Recipient
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.onItemLongClick(recipient)
        return true
    }
}
