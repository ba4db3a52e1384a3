/*
 * Builds the opening chat message for the address step. If the registration state reports the
 * address as complete, the stored address is echoed back under a lead-in text; otherwise only the
 * plain address prompt is shown.
 */
package registration.chat

import android.content.Context
import app.registration.state.RegistrationState
import com.landarix.nagapay.R
import app.extensions.countryName

class AddressIntroMessages(
    private val userInfo: RegistrationState,
    private val context: Context
) : () -> ArrayList<ChatMessage> {

    override fun invoke(): ArrayList<ChatMessage> {

        val step = when {
            userInfo.isAddressComplete -> {
                val address = userInfo.registration.address
                val addressBuilder = StringBuilder().apply {
                    append(address.streetOne)
                    // The second street line is added only when it is non-empty, so a missing line
                    // leaves no blank row.
                    if (address.streetTwo.isNotEmpty()) append("\n").append(address.streetTwo)
                    append("\n").append("${address.city} ${address.countryCode.countryName()}")
                    append("\n").append(address.zip)
                }
                val message = context.getString(R.string.chat_address_exists) + "\n$addressBuilder"
                ChatMessage.TextMessage(message)
            }
            else -> {
                val message = context.getString(R.string.chat_address)
                ChatMessage.TextMessage(message)
            }
        }
        return arrayListOf(step)
    }
}
