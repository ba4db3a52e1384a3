/*
 * Loads one card's details for a payment-secure screen and sends the user's approve-or-deny
 * decision for one transaction. Both methods read the PaymentSecure argument lazily through
 * navArgs, so the arguments must be available before initialize or authorize runs. Card results
 * reach cardState after passing through NoCardCheckFlow and then CardMappingFlow. Authorization
 * results reach authorizeState as one-shot events.
 */
package home.secure.listeners

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import naga.api.Resource
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import app.user.UserManager
import app.kyc.SingleLiveEvent
import app.state.StateFlags
import com.landarix.nagapay.data.entity.request.PaymentSecureRequest
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.mapper.CardMapper

class PaymentSecureViewModel(
  private val userManager: UserManager,
  private val payRepository: CloudSourceHolder,
  private val cardRepository: CardRepository,
  val cardMapper: CardMapper
) : BaseViewModel() {

  private val navArgs by NavArgsLazy(PaymentSecureFragmentArgs::class, ArgumentsProvider(this))
  val cardState = MutableLiveData<Resource<Card>>()
  val authorizeState = SingleLiveEvent<Resource<Unit>>()
  /**
   * Read once from the session when the view model is constructed, so it does not follow later
   * session changes.
   */
  val currency = userManager.session.contisData.currency

  override fun initialize() {
    val cardId = navArgs.paymentSecure.cardId

    // NoCardCheckFlow wraps the repository flow, so a result with no card becomes an error before
    // CardMappingFlow maps the card.
    executeFlow(cardState) {
      CardMappingFlow(
        NoCardCheckFlow(cardRepository.getCardDetails(cardId, StateFlags.PrimaryOnly())),
        this@PaymentSecureViewModel
      )
    }
  }

  fun authorize(approve: Boolean) {
    execute(authorizeState) {
      payRepository.cloudDataSource.paymentSecureAuthorize(PaymentSecureRequest(
        navArgs.paymentSecure.txId,
        userManager.getUserType(),
        1,
        approve
      ))
    }
  }
}
