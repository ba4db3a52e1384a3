package app.recipients

/**
 * Deletes a recipient.
 *
 * @param recipientId _The ID of the recipient to be deleted._
 */
suspend fun RecipientsViewModel.deleteRecipient(recipientId: String) =
    cloudSourceHolder.cloudDataSource.deleteRecipient(recipientId)
