/*
 * Adapts the Retrofit-backed ApiService to the CloudDataSource contract for recipients, money
 * transfers, open banking, withdrawal confirmation, crypto sends, contact lookup and currency
 * rates. Every method follows one path: build or pass on the request, await the suspend API call,
 * then fold the outcome into a Resource. Failures split three ways: an HTTP error status, an
 * IOException, or any other exception. Both exception branches also write a Crashlytics log line.
 * The methods share no state besides the injected api and need no particular call order.
 */
package pay

import api.ApiService
import naga.api.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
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
import com.landarix.nagapay.data.entity.request.GetContactsRequest
import com.landarix.nagapay.data.entity.request.OpenBankingRequest
import com.landarix.nagapay.data.entity.request.PaymentSecureRequest
import com.landarix.nagapay.data.entity.request.SendConfirmWithdrawalSMSRequest
import com.landarix.nagapay.data.entity.request.SendMoneyRequest
import com.landarix.nagapay.data.net.RetrofitException
import app.extensions.toRetrofitException
import java.io.IOException

/**
 * Wraps each ApiService call in the same envelope. A 2xx response becomes Resource.Success with the
 * body's data, a non-2xx response becomes the error built by toRetrofitException, and any thrown
 * exception becomes a Resource.Error instead of propagating.
 */
class PayCloudDataSource(
    private val api: ApiService,
) : CloudDataSource {

    /**
     * The recipient list is whatever ArrayList the response envelope carries in its data field,
     * passed on as received with no filtering here.
     */
    override suspend fun getRecipients(): Resource<ArrayList<RecipientEntity>> {
        return try {
            val response = api.getRecipients()
            // isSuccessful is true only for 2xx codes. On a 2xx with no body, such as a 204,
            // body() is null and the !! throws a NullPointerException. The catch below turns that
            // into UnexpectedRetrofitException rather than Success, and the same holds for every
            // method in this class.
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            // Crashlytics log() only adds the exception text to the log attached to a later crash
            // or non-fatal report. It does not record a report by itself, so these failures appear
            // only as context.
            FirebaseCrashlytics.getInstance().log(ex.toString())
            // IOException and its subclasses, such as socket timeouts or an unknown host, map to
            // NetworkRetrofitException. Everything else, including the NullPointerException from a
            // missing body, maps to UnexpectedRetrofitException. Callers can use the subtype to
            // tell connectivity trouble from other failures.
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * The request is forwarded unchanged, so amount, currency and recipient are not validated at
     * this layer. Bad values come back only as the server's error status.
     */
    override suspend fun sendMoney(request: SendMoneyRequest): Resource<SendMoneyTransactionEntity> {
        return try {
            val response = api.sendMoney(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * recipientId goes to the API as given. An empty or unknown id is not checked here and
     * surfaces only as whatever error status the server returns.
     */
    override suspend fun deleteRecipient(recipientId: String): Resource<Unit> {
        return try {
            val response = api.deleteRecipient(recipientId)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Forwards to transferMoneyToRecipient, passing the recipient id as its own argument, separate
     * from the BankPaymentRequest body.
     */
    override suspend fun bankPayment(recipientId: String, request: BankPaymentRequest): Resource<Unit> {
        return try {
            val response = api.transferMoneyToRecipient(recipientId, request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * The OpenBankingEntity from the authorize step is returned as is, and nothing in this class
     * follows up on it.
     */
    override suspend fun openBankingAuthorize(request: OpenBankingRequest): Resource<OpenBankingEntity> {
        return try {
            val response = api.openBankingAuthorize(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Confirmation is an independent call here. This class keeps nothing tying it to an earlier
     * sendConfirmWithdrawalSms, so any required ordering is the caller's job.
     */
    override suspend fun confirmWithdrawal(request: ConfirmWithdrawalRequest): Resource<Unit> {
        return try {
            val response = api.confirmWithdrawal(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Delegates to sendViaBlockChain and returns its CryptoViaBlockChainEntity payload on a 2xx.
     */
    override suspend fun sendCryptoViaBlockChain(request: CryptoViaBlockChainRequest): Resource<CryptoViaBlockChainEntity> {
        return try {
            val response = api.sendViaBlockChain(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    override suspend fun getPayContacts(phoneNumbers: List<String>): Resource<ArrayList<ContactEntity>> {
        return try {
            // The phone numbers travel together in one GetContactsRequest body. An empty list is
            // still sent to the server rather than answered locally.
            val request = GetContactsRequest(phoneNumbers)
            val response = api.getContacts(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    override suspend fun addRecipient(request: AddRecipientRequest): Resource<RecipientEntity> {
        return try {
            // createRecipient takes a raw JsonObject, so the typed request is first turned into a
            // tree by a Gson instance built fresh on each call. With default Gson settings, null
            // properties are left out of the tree entirely instead of being sent as JSON null.
            val gson = Gson()
            val jsonElement = gson.toJsonTree(request)

            // asJsonObject throws IllegalStateException if the tree is not a JSON object. That
            // exception lands in the catch as UnexpectedRetrofitException before any request is
            // made.
            val response = api.createRecipient(jsonElement.asJsonObject)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Named arguments bind by parameter name, so the pair cannot be silently swapped if ApiService
     * reorders its parameters. For example, fromCurrency "GBP" with toCurrency "EUR" always asks
     * for GBP to EUR.
     */
    override suspend fun getCrossRate(fromCurrency: String, toCurrency: String): Resource<CrossRateEntity> {
        return try {
            val response = api.getCrossRate(fromCurrency = fromCurrency, toCurrency = toCurrency)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Delegates to sendViaUserId, and the payload is returned typed as CryptoViaEmailEntity, the
     * type this override declares.
     */
    override suspend fun sendCryptoViaUserId(request: CryptoViaUserIdRequest): Resource<CryptoViaEmailEntity> {
        return try {
            val response = api.sendViaUserId(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Success carries only Unit here, so callers learn the outcome of the secure-code
     * authorisation solely from whether they get Success or Error.
     */
    override suspend fun paymentSecureAuthorize(request: PaymentSecureRequest): Resource<Unit> {
        return try {
            val response = api.authoriseBySecureCode(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Uses the same named-argument mapping as getCrossRate, but onto the API's from and to
     * parameters.
     */
    override suspend fun getExchangeRate(fromCurrency: String, toCurrency: String): Resource<ExchangeRateEntity> {
        return try {
            val response = api.getExchangeRate(from = fromCurrency, to = toCurrency)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

    /**
     * Calls sendConfirmWithdawalSMS as ApiService spells it. This only asks the server to send the
     * SMS, and the later confirmWithdrawal call must be made separately by the caller.
     */
    override suspend fun sendConfirmWithdrawalSms(request: SendConfirmWithdrawalSMSRequest): Resource<Unit> {
        return try {
            val response = api.sendConfirmWithdawalSMS(request)
            if (response.isSuccessful) Resource.Success(response.body()!!.data)
            else Resource.Error(response.toRetrofitException())

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.toString())
            if (ex is IOException) Resource.Error(RetrofitException.NetworkRetrofitException(ex))
            else Resource.Error(RetrofitException.UnexpectedRetrofitException(ex))
        }
    }

}
