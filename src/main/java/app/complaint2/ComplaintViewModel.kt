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
            profileRepository.dataSource.submitComplaint(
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
            )
        }
    }
}
