package app.nav.transaction

import com.landarix.nagapay.presentation.entity.TransactionType

/**
 * "Send again" on a transfer between users: loads the username of the other side (the recipient
 * of money the user sent, else the sender) into messageLiveData; the details screen then opens a
 * payment to that contact. The transaction comes from the screen's arguments.
 */
fun TransactionDetailsViewModel.getMessagesInfo() {
    val transaction = TransactionDetailsFragmentArgs.fromBundle(requireNotNull(arguments)).cardTransaction
    val userId = if (transaction.transactionType == TransactionType.CHARGE) {
        transaction.extraData.recipientUserId
    } else {
        transaction.extraData.senderUserId
    }
    execute(messageLiveData) { loadUser(this, userId) }
}
