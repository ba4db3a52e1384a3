/*
 * Chat action that ignores its payload and runs the shared plan action for the PREMIUM_FREE plan,
 * passing on the repository, country and promo given at construction.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.NagaPlanType
import com.landarix.nagapay.presentation.entity.PremiumPromo
import chat.ChatAction
import chat.ChatResponse

class PremiumFreeReply(
    private val context: Context,
    private val client: AuthRepository,
    private val country: Country,
    private val promo: PremiumPromo
) : ChatAction {

    override suspend fun execute(payload: Any): ChatResponse {
        return PlanChatStep.action(context, NagaPlanType.PREMIUM_FREE, client, country, promo)
    }

}
