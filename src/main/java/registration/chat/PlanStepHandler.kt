/*
 * Routes the plan step's chat payloads. A ChatButton answers with a CountryMessage, which opens
 * the plan screen and is terminal. Any other payload is taken as the chosen plan and passed on
 * with the country and the promo.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.NagaPlanType
import com.landarix.nagapay.presentation.entity.PremiumPromo

/**
 * The plan button opens the plan screen for [country]; the plan chosen there is sent with
 * [PlanChatStep.action].
 */
class PlanStepHandler(
    private val country: Country,
    private val context: Context,
    private val authRepository: AuthRepository,
    private val premiumPromo: PremiumPromo
) : ChatAction {

    /**
     * A payload that is neither a ChatButton nor a NagaPlanType throws ClassCastException here.
     */
    override suspend fun execute(payload: Any): ChatResponse =
        if (payload is ChatButton) ChatResponse.CountryMessage(country)
        else PlanChatStep.action(context, payload as NagaPlanType, authRepository, country, premiumPromo)

    /**
     * Only the button tap is terminal, not the plan answer.
     */
    override fun isTerminal(payload: Any) = payload is ChatButton
}
