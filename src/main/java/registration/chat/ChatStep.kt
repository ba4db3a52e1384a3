package registration.chat

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import chat.ChatReply

/**
 * Essential part of each information chat step. Contains the information about chat replies.
 */
class ChatStep(
    val type: RegistrationChatStepType,
    val introMessages: (() -> List<ChatMessage?>),
    val reply: ChatReply,
    val outroMessages: ArrayList<ChatMessage> = arrayListOf()
)
