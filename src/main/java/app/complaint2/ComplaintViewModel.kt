package app.complaint2

import androidx.lifecycle.MutableLiveData
import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.ProfileDataHolder
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.ComplaintType
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import java.io.File
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody.Part.Companion.createFormData
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Loads the user's cards and submits complaints as multipart form data.
 */
class ComplaintViewModel(
    val profileRepository: ProfileDataHolder,
    val cardRepository: CardRepository,
    val cardMapper: CardMapper
) : BaseViewModel() {
    /**
     * Receives the primary cards, which start loading when this class is constructed.
     */
    val cards: MutableLiveData<Resource<ArrayList<Card>>> = MutableLiveData()
    /**
     * Receives the outcome of each submission.
     */
    val submitResult: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()

    init {
        // This runs at construction, so every new instance fetches the cards again.
        executeFlow(cards, block = CardsFlowProvider(this))
    }

    /**
     * Only complaintType is required. Every null argument is left out of the request, and all
     * arguments default to null.
     */
    fun submitComplaint(
        complaintType: ComplaintType,
        subject: String? = null,
        description: String? = null,
        disputedAmount: Float? = null,
        contactedMerchantResults: String? = null,
        productServiceDetails: String? = null,
        expectedDeliveryDate: String? = null,
        receivedProductService: String? = null,
        receivedProductServiceDetails: String? = null,
        merchantRefundDetails: String? = null,
        resolutionAttemptProof: String? = null,
        cardId: Long? = null,
        txDate: String? = null,
        txTime: String? = null,
        txLocation: String? = null,
        txValue: Float? = null,
        claimValue: Float? = null,
        receivedPartOfFunds: String? = null,
        issuesWithAtm: String? = null,
        atmRetainedCard: String? = null,
        attachment: File? = null
    ) {
        executeJob(submitResult) {
            // Arguments are passed by position, so their order must match the parameter order of
            // submitComplaint. A null complaintType.key also drops the complaint_type part.
            // Floats are sent via toString: 12.5f becomes "12.5" and 1.0E7f becomes "1.0E7". The
            // attachment part takes the file's own name and is built with no media type.
            // The attachment is a temporary copy made for this upload.
            try { profileRepository.dataSource.submitComplaint(
                complaintType.key?.let { createFormData("complaint_type", it) },
                subject?.let { createFormData("subject", it) },
                description?.let { createFormData("description", it) },
                disputedAmount?.let { createFormData("disputed_amount", it.toString()) },
                contactedMerchantResults?.let { createFormData("contacted_merchant_results", it) },
                productServiceDetails?.let { createFormData("product_service_details", it) },
                expectedDeliveryDate?.let { createFormData("expected_delivery_date", it) },
                receivedProductService?.let { createFormData("received_product_service", it) },
                receivedProductServiceDetails?.let { createFormData("received_product_service_details", it) },
                merchantRefundDetails?.let { createFormData("merchant_refund_details", it) },
                resolutionAttemptProof?.let { createFormData("resolution_attempt_proof", it) },
                cardId?.let { createFormData("card_id", it.toString()) },
                txDate?.let { createFormData("tx_date", it) },
                txTime?.let { createFormData("tx_time", it) },
                txLocation?.let { createFormData("tx_location", it) },
                txValue?.let { createFormData("tx_value", it.toString()) },
                claimValue?.let { createFormData("claim_value", it.toString()) },
                receivedPartOfFunds?.let { createFormData("received_part_of_funds", it) },
                issuesWithAtm?.let { createFormData("issues_with_atm", it) },
                atmRetainedCard?.let { createFormData("atm_retained_card", it) },
                attachment?.let { createFormData("attachment", it.name, it.asRequestBody()) }
            ) } finally { attachment?.delete() }
        }
    }

    /** Runs [block] and posts its result to [liveData] (loading first). */
    private fun <T> executeJob(liveData: MutableLiveData<Resource<T>>, block: suspend () -> Resource<T>) =
        execute(liveData, block = block)

    /** Copies the picked attachment off the main thread, then submits with it. */
    private fun submitWithAttachment(attachment: Uri, submit: (File?) -> Unit) {
        viewModelScope.launch {
            submit(withContext(Dispatchers.IO) { copyAttachment(attachment) })
        }
    }

    /**
     * A general, trading or documentation complaint. An empty [amount] sends no disputed amount
     * (the field shows for trading complaints only); other text must be a number.
     */
    fun submit(type: ComplaintType, subject: String, description: String, amount: String, attachment: Uri) =
        submitWithAttachment(attachment) { file ->
            submitComplaint(
                complaintType = type,
                subject = subject,
                description = description,
                disputedAmount = if (amount.isNotEmpty()) amount.toFloat() else null,
                attachment = file
            )
        }

    /**
     * A cash withdrawal at an ATM that did not pay out: the card, when, where, the amount and the
     * amount claimed, the part received, the issue and whether the ATM kept the card.
     */
    fun submit(
        bankUserExpenseId: String,
        dateOfTransaction: String,
        timeOfTransaction: String,
        summOfTransaction: Double,
        needSum: Double,
        receivedPartOfFunds: String,
        address: String,
        description: String,
        file: Uri,
        isCaptu: Boolean,
        factProblem: String,
        isAtm: Boolean,
    ) = submitWithAttachment(file) { attachment ->
        submitComplaint(
            complaintType = ComplaintType.NON_RECEIPT_CASH,
            cardId = bankUserExpenseId.toLong(),
            txDate = dateOfTransaction,
            txTime = timeOfTransaction,
            txLocation = address,
            txValue = summOfTransaction.toFloat(),
            claimValue = needSum.toFloat(),
            receivedPartOfFunds = receivedPartOfFunds,
            issuesWithAtm = description,
            atmRetainedCard = factProblem,
            attachment = attachment
        )
    }

    /**
     * Goods or services paid with a card and not received: the card and the seven answers of the
     * form. The other arguments are fixed by the form and not sent.
     */
    fun submitComplaint2(
        complaintToType: String,
        complaintLocationId: String,
        complaintMerchantId: String,
        complaintCardId: Int,
        complaintWhatOrdered: String,
        complaintTransactionDate: String,
        complaintTransactionAmount: String,
        complaintOrderId: String,
        complaintPayedLessRemark: String,
        complaintChangedRemark: String,
        complaintRemark: String,
        merchantName: String,
        clickToPayMerchantId: String,
        clickToPayMerchantName: String,
        attachmentUri: Uri,
        sendOtp: Boolean,
        complaintMerchantExpectedDate: String,
        complaintMerchantAgreementDate: String,
        complaintProofSendDate: String,
        complaintMultipleCompanyContacted: String,
        complaintAbcArrivedDate: String,
        complaintAbcCorrespondDescription: String,
        complaintCompanyContactDate: String,
    ) = submitWithAttachment(attachmentUri) { attachment ->
        submitComplaint(
            complaintType = ComplaintType.NON_RECEIPT_SERVICE,
            contactedMerchantResults = complaintCompanyContactDate,
            productServiceDetails = complaintWhatOrdered,
            expectedDeliveryDate = complaintMerchantExpectedDate,
            receivedProductService = complaintAbcArrivedDate,
            receivedProductServiceDetails = complaintMultipleCompanyContacted,
            merchantRefundDetails = complaintMerchantAgreementDate,
            resolutionAttemptProof = complaintProofSendDate,
            cardId = complaintCardId.toLong(),
            attachment = attachment
        )
    }

    /**
     * A goods-or-services complaint in the shape of the liability confirmation: the reference
     * goes as the subject and the message as the description, with the card and the attachment.
     * The contact details are not part of the complaint request (the user is the signed-in one).
     */
    fun submitComplaint(
        complaintType: ComplaintType,
        subject: CharSequence,
        message: CharSequence,
        email: CharSequence,
        phone: CharSequence,
        fullName: CharSequence,
        address: CharSequence,
        city: CharSequence,
        cardId: Long,
        attachment: File?
    ) = submitComplaint(
        complaintType = complaintType,
        subject = subject.toString(),
        description = message.toString(),
        cardId = cardId,
        attachment = attachment
    )
}
