/*
 * Declares the payment-account operations as suspend functions, so each one is called from a
 * coroutine. The caller switches on the returned Resource (Loading, Error or Success) and reads
 * the entity only from a Success.
 */
package pay

import com.landarix.nagapay.data.entity.ContactEntity
import com.landarix.nagapay.data.entity.CrossRateEntity
import com.landarix.nagapay.data.entity.CryptoViaBlockChainEntity
import com.landarix.nagapay.data.entity.CryptoViaEmailEntity
import com.landarix.nagapay.data.entity.ExchangeRateEntity
import com.landarix.nagapay.data.entity.OpenBankingEntity
import com.landarix.nagapay.data.entity.RecipientEntity
import com.landarix.nagapay.data.entity.SendMoneyTransactionEntity
import com.landarix.nagapay.data.entity.request.AddRecipientRequest
import com.landarix.nagapay.data.entity.request.BankPaymentRequest
import com.landarix.nagapay.data.entity.request.ConfirmWithdrawalRequest
import com.landarix.nagapay.data.entity.request.CryptoViaBlockChainRequest
import com.landarix.nagapay.data.entity.request.CryptoViaUserIdRequest
import com.landarix.nagapay.data.entity.request.OpenBankingRequest
import com.landarix.nagapay.data.entity.request.PaymentSecureRequest
import com.landarix.nagapay.data.entity.request.SendConfirmWithdrawalSMSRequest
import com.landarix.nagapay.data.entity.request.SendMoneyRequest
import naga.api.Resource

/**
 * Payment-account calls (recipients, transfers, crypto sends, rates, approvals), each reporting its
 * outcome as a Resource. PayCloudDataSource is the implementation over ApiService.
 */
interface CloudDataSource {
    /**
     * Success carries the saved recipients as a mutable list.
     */
    suspend fun getRecipients(): Resource<ArrayList<RecipientEntity>>

    /**
     * Covers fiat transfers to a contact. The request carries the contact's user id, the amount as
     * a plain string, the note, an optional rate id and the currency code.
     */
    suspend fun sendMoney(request: SendMoneyRequest): Resource<SendMoneyTransactionEntity>

    /**
     * Unit on success, because only the outcome is reported.
     */
    suspend fun deleteRecipient(recipientId: String): Resource<Unit>

    suspend fun bankPayment(recipientId: String, request: BankPaymentRequest): Resource<Unit>

    suspend fun openBankingAuthorize(request: OpenBankingRequest): Resource<OpenBankingEntity>

    suspend fun confirmWithdrawal(request: ConfirmWithdrawalRequest): Resource<Unit>

    suspend fun sendCryptoViaBlockChain(request: CryptoViaBlockChainRequest): Resource<CryptoViaBlockChainEntity>

    /**
     * Takes the phone numbers to look up and answers with the matching contacts.
     */
    suspend fun getPayContacts(phoneNumbers: List<String>): Resource<ArrayList<ContactEntity>>

    suspend fun addRecipient(request: AddRecipientRequest): Resource<RecipientEntity>

    suspend fun getCrossRate(fromCurrency: String, toCurrency: String): Resource<CrossRateEntity>

    /**
     * Covers crypto transfers to a user id. The success entity's
     * cryptoResultEntity.systemData.transactionId identifies the pending transfer that an SMS code
     * then confirms.
     */
    suspend fun sendCryptoViaUserId(request: CryptoViaUserIdRequest): Resource<CryptoViaEmailEntity>

    suspend fun paymentSecureAuthorize(request: PaymentSecureRequest): Resource<Unit>

    /**
     * Both rate calls take a pair of currency codes, source first and target second.
     */
    suspend fun getExchangeRate(fromCurrency: String, toCurrency: String): Resource<ExchangeRateEntity>

    suspend fun sendConfirmWithdrawalSms(request: SendConfirmWithdrawalSMSRequest): Resource<Unit>
}
