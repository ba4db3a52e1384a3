/*
 * Builds an add-recipient request from a Recipient according to its type, sends it through the
 * view model's cloud data source and maps the reply back to a presentation Recipient.
 */
package app.recipient.edit

import com.landarix.nagapay.data.entity.request.AddRecipientRequest
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.entity.RecipientType
import naga.api.Resource

class AddRecipientAction(
    private val viewModel: EditRecipientViewModel,
    private val recipient: Recipient
) {
    suspend fun run(): Resource<Recipient> = with(recipient) {
        val recipient = when (type) {
            RecipientType.GB -> AddRecipientRequest(
                title = name,
                sortCode = lineOne,
                accountNumber = lineTwo
            )
            RecipientType.EU -> AddRecipientRequest(
                title = name,
                bic = lineTwo,
                country = countryCode,

                iban = lineOne,
                address = address
            )
        }
        // Loading and Error are rebuilt so the result is typed as Resource<Recipient>; only the
        // Success data goes through recipientMapper.
        when (val result = viewModel.payRepository.cloudDataSource.addRecipient(recipient)) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.error)
            is Resource.Success -> Resource.Success(viewModel.recipientMapper.transform(result.data))
        }
    }
}
