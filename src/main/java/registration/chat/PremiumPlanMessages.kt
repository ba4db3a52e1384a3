/*
 * Builds the plan step's intro messages, reading text and colours from resources on each call. A
 * promo other than NONE yields two messages: a promo-specific text, then a congratulation with the
 * premium name in bold and bright red. NONE yields only the plain plan text.
 */
package registration.chat

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PremiumPromo
import app.extensions.setBold
import app.extensions.setColor

/**
 * Messages about the user's premium plan.
 *
 * If [PremiumPromo] != NONE, shows the promotional message for the given [PremiumPromo] type
 * followed by the premium plan explanation.
 *
 * If [PremiumPromo] == NONE, shows the plain plan message.
 */
class PremiumPlanMessages (
    private val promo: PremiumPromo,
    private val context: Context
) : () -> ArrayList<ChatMessage> {

    override fun invoke(): ArrayList<ChatMessage> {
        // takeIf turns NONE into null, so the elvis fallback at the end supplies the single plain
        // message.
        val step: ArrayList<ChatMessage> = promo.takeIf { it != PremiumPromo.NONE }
            ?.let {

                val message = when (promo) {
                    // Never reached, since NONE was filtered out above; the branch keeps the when
                    // exhaustive.
                    PremiumPromo.NONE -> ""
                    PremiumPromo.BETA_USER -> context.getString(R.string.chat_plan_free_beta)
                    PremiumPromo.WA_USER -> context.getString(R.string.chat_plan_free_wa)
                    PremiumPromo.GOLD_TRADER, PremiumPromo.DIAMOND_TRADER, PremiumPromo.CRYSTAL_TRADER -> {
                        // Each trader tier picks its own range string, which is formatted into the
                        // placeholder of chat_plan_free_one_f.
                        val rangeResource = when (promo) {
                            PremiumPromo.GOLD_TRADER -> R.string.transfer_info_gold
                            PremiumPromo.CRYSTAL_TRADER -> R.string.transfer_info_crystal
                            PremiumPromo.DIAMOND_TRADER -> R.string.transfer_info_diamond
                            else -> R.string.transfer_info_status
                        }
                        val range = context.getString(rangeResource)
                        context.getString(R.string.chat_plan_free_one_f, range)
                    }

                }
                val congratulations = SpannableString(context.getString(R.string.chat_plan_free_two))
                    .apply {
                        // Both calls style the premium name inside the congratulation text, first
                        // in bold and then in bright red.
                        setBold(
                            context.getString(R.string.chat_plan_naga_premium)
                        )
                        setColor(
                            ForegroundColorSpan(
                                context.getColor(R.color.bright_red)
                            ),
                            context.getString(R.string.chat_plan_naga_premium)
                        )
                    }
                arrayListOf(
                    ChatMessage.TextMessage(message),
                    ChatMessage.TextMessage(congratulations)
                )
            }
            ?: arrayListOf(ChatMessage.TextMessage(context.getString(R.string.chat_plan)))
        return step
    }

}
