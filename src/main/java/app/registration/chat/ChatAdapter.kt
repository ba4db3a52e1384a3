/*
 * Shows the registration chat as a RecyclerView list of ChatMessage items, using four holder
 * layouts: text, image, password and a typing indicator. getItemViewType maps each message subtype
 * to a holder type, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts
 * the holder and sets it up. Bot-side messages sit at the start with a 60dp end margin, and
 * user-side StepMessage and UserImageMessage sit at the end with a 48dp start margin. Holders are
 * shared between subtypes, so each bind resets alignment, margins, backgrounds and visibility.
 * Edit taps go to stepClickListener and info taps go to documentClickListener.
 */
package app.registration.chat

import android.graphics.Color
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import registration.chat.ChatMessage
import com.google.android.material.shape.CornerFamily
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.databinding.ItemChatImageBinding
import com.landarix.nagapay.databinding.ItemChatMessageBinding
import com.landarix.nagapay.databinding.ItemChatMessagePasswordBinding
import com.landarix.nagapay.databinding.ItemChatMessageTypingBinding
import app.ui.util.DisplayUnits
import app.ui.util.setGone as gone
import app.ui.util.setInvisible as invisible
import app.ui.util.loadImageRes
import app.ui.util.loadImageUri
import app.ui.util.setVisible as visible

class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index straight into this list, and the adapter only sends a notification from
     * updateLastEditableItem, so whoever replaces or changes the list must notify the adapter
     * themselves.
     */
    var items: ArrayList<ChatMessage> = arrayListOf()
    /**
     * Called with the item's step when the edit icon of a StepMessage or UserImageMessage is
     * tapped; the default does nothing.
     */
    var stepClickListener: (RegistrationChatStepType) -> Unit = {}
    var documentClickListener: (DocumentType) -> Unit = {}

    /**
     * Moves the editable mark. With true, the last StepMessage or UserImageMessage gets fromUser =
     * true; with false, the last item whose fromUser is set is cleared. For example, items [Text,
     * Step, Text] with true gives index 1, sets its flag, and rebinding position 1 shows its edit
     * icon.
     */
    fun updateLastEditableItem(fromUser: Boolean) {
        val index = if (fromUser) {
            items.indexOfLast { it is ChatMessage.StepMessage || it is ChatMessage.UserImageMessage }
        } else {
            items.indexOfLast { it.fromUser }
        }
        // indexOfLast returns -1 on an empty list or when nothing matches, and then nothing
        // changes and no notification is sent.
        if (index != -1) {
            items[index].apply {
                this.fromUser = fromUser
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else, so every ChatMessage subtype must be mapped here. TextMessage and
     * StepMessage share one holder type, and ImageMessage and UserImageMessage share another.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            ChatMessage.EmptyMessage -> TypingViewHolder.viewType
            is ChatMessage.ImageMessage -> ImageViewHolder.viewType
            is ChatMessage.TextMessage -> MessageViewHolder.viewType
            is ChatMessage.PasswordMessage -> PasswordViewHolder.viewType
            is ChatMessage.StepMessage -> MessageViewHolder.viewType
            is ChatMessage.UserImageMessage -> ImageViewHolder.viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type not listed, including 3, falls through to the typing layout.
        return when (viewType) {
            MessageViewHolder.viewType -> {
                MessageViewHolder(ItemChatMessageBinding.inflate(layoutInflater, parent, false))
            }

            ImageViewHolder.viewType -> {
                ImageViewHolder(ItemChatImageBinding.inflate(layoutInflater, parent, false))
            }

            PasswordViewHolder.viewType -> {
                PasswordViewHolder(
                    ItemChatMessagePasswordBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            else -> {
                TypingViewHolder(ItemChatMessageTypingBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The final item gets the "last msg" bubble drawable. Because this is only checked at bind
        // time, the previous last item keeps that drawable until it is rebound.
        val isLastItem = position == items.lastIndex

        when (item) {
            ChatMessage.EmptyMessage -> {
                // The typing layout has nothing to bind; the cast only checks that the holder
                // matches the view type.
                holder as TypingViewHolder
            }

            is ChatMessage.ImageMessage -> {
                (holder as ImageViewHolder).apply {
                    // Pins the image to the start and clears the end constraint that a
                    // UserImageMessage bind may have left on this holder.
                    binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                    }
                    // Removes the bubble background that UserImageMessage sets on the same holder
                    // type.
                    binding.imageBg.background = null
                    // Three corners use DisplayUnits.dpToPx(context, 6) and the bottom-left is flat.
                    // UserImageMessage flattens the bottom-right instead.
                    binding.image.shapeAppearanceModel =
                        binding.image.shapeAppearanceModel.toBuilder()
                            .setTopLeftCorner(
                                CornerFamily.ROUNDED,
                                DisplayUnits.dpToPx(itemView.context, 6).toFloat()
                            )
                            .setTopRightCorner(
                                CornerFamily.ROUNDED,
                                DisplayUnits.dpToPx(itemView.context, 6).toFloat()
                            )
                            .setBottomRightCorner(
                                CornerFamily.ROUNDED,
                                DisplayUnits.dpToPx(itemView.context, 6).toFloat()
                            )
                            .setBottomLeftCorner(
                                CornerFamily.ROUNDED,
                                0f
                            )
                            .build()


                    // Info is shown; edit is only made invisible, so it still takes up layout
                    // space.
                    binding.info.visible()
                    binding.edit.invisible()
                    // Each listed document type shows its bundled example drawable; types that are
                    // not listed load nothing here.
                    when (item.documentType) {
                        DocumentType.PASSPORT -> {
                            binding.image.loadImageRes(R.drawable.doc_passport_example)
                        }

                        DocumentType.ID_FRONT -> {
                            binding.image.loadImageRes(R.drawable.doc_id_front_example)
                        }

                        DocumentType.ID_BACK -> {
                            binding.image.loadImageRes(R.drawable.doc_id_back_example)
                        }

                        DocumentType.SELFIE_ID -> {
                            binding.image.loadImageRes(R.drawable.doc_selfie_id_example)
                        }

                        DocumentType.SELFIE_PASSPORT -> {
                            binding.image.loadImageRes(R.drawable.doc_selfie_passport_example)
                        }

                        DocumentType.ADDRESS -> {
                            binding.image.loadImageRes(R.drawable.doc_por_example)
                        }

                        else -> {}
                    }

                    // Margin start 0 with margin end DisplayUnits.dpToPx(context, 60) is the reverse of the 48
                    // start margin used for StepMessage and UserImageMessage.
                    itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = 0
                        marginEnd = DisplayUnits.dpToPx(itemView.context, 60)
                    }

                    // The listener is set again on every bind so that a recycled holder reports
                    // this item's document type.
                    binding.info.setOnClickListener {
                        documentClickListener(item.documentType)
                    }
                }
            }

            is ChatMessage.PasswordMessage -> {
                (holder as PasswordViewHolder).apply {
                    // Only the text and background are bound here; the mask state is set in the
                    // holder's init and afterwards changed only by the eye toggle.
                    binding.message.setText(item.text)
                    binding.cell.setBackgroundResource(
                        if (isLastItem) R.drawable.bg_light_blue_2_chat_last_msg else R.drawable.bg_light_blue_2_rounded_6dp
                    )
                    // toggles between the masked and the plain password
                    binding.eye.setOnClickListener {
                        binding.eye.isSelected = !binding.eye.isSelected
                        // Selected means masked: the password variation hides the characters,
                        // while the visible-password variation shows them. Init starts the eye
                        // selected, so the first tap reveals the text.
                        binding.message.inputType = if (binding.eye.isSelected) {
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        } else {
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        }
                    }
                }
            }

            is ChatMessage.TextMessage -> {
                (holder as MessageViewHolder).apply {
                    binding.message.apply {
                        updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // Start alignment undoes the end constraint that a StepMessage bind
                            // may have set on this shared holder.
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                        }
                        text = item.text
                        // LinkMovementMethod makes link spans in the text tappable, and the
                        // transparent highlight hides the tap highlight on them.
                        movementMethod = LinkMovementMethod.getInstance()
                        highlightColor = Color.TRANSPARENT
                        setBackgroundResource(if (isLastItem) R.drawable.bg_light_blue_50_chat_last_msg else R.drawable.bg_light_blue_50_rounded_6dp)
                    }
                    // Bot text is never editable; invisible keeps the icon's space in the layout.
                    binding.edit.invisible()
                    itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // These margins mirror those of the user side: no start margin and 60dp at
                        // the end.
                        marginStart = 0
                        marginEnd = DisplayUnits.dpToPx(itemView.context, 60)
                    }
                }
            }

            is ChatMessage.StepMessage -> {
                (holder as MessageViewHolder).apply {
                    binding.message.apply {
                        updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // User-side alignment clears the start constraint that a TextMessage
                            // bind may have left.
                            startToStart = ConstraintLayout.LayoutParams.UNSET
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        text = item.text
                        setBackgroundResource(if (isLastItem) R.drawable.bg_light_blue_2_chat_last_msg else R.drawable.bg_light_blue_2_rounded_6dp)
                    }
                    binding.edit.apply {
                        // Shows the edit icon only while fromUser is set, which
                        // updateLastEditableItem toggles.
                        visibility = if (item.fromUser) View.VISIBLE else View.INVISIBLE
                    }
                    itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = DisplayUnits.dpToPx(itemView.context, 48)
                        marginEnd = 0
                    }

                    // The listener is set again on every bind so that a recycled holder sends this
                    // item's step.
                    binding.edit.setOnClickListener {
                        stepClickListener(item.step)
                    }
                }
            }

            is ChatMessage.UserImageMessage -> {
                (holder as ImageViewHolder).apply {
                    // Mirrors ImageMessage: end-aligned, clearing the start constraint that an
                    // earlier bind set.
                    binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    // This image always uses the last-message bubble, whatever its position.
                    binding.imageBg.setBackgroundResource(R.drawable.bg_light_blue_2_chat_last_msg)
                    binding.image.shapeAppearanceModel =
                        binding.image.shapeAppearanceModel.toBuilder()
                            .setTopLeftCorner(
                                CornerFamily.ROUNDED,
                                DisplayUnits.dpToPx(itemView.context, 6).toFloat()
                            )
                            .setTopRightCorner(
                                CornerFamily.ROUNDED,
                                DisplayUnits.dpToPx(itemView.context, 6).toFloat()
                            )
                            .setBottomLeftCorner(
                                CornerFamily.ROUNDED,
                                DisplayUnits.dpToPx(itemView.context, 6).toFloat()
                            )
                            .setBottomRightCorner(
                                CornerFamily.ROUNDED,
                                0f
                            )
                            .build()

                    // Unlike the invisible edit icon, gone collapses the info icon's space.
                    binding.info.gone()
                    binding.edit.apply {
                        visibility = if (item.fromUser) View.VISIBLE else View.INVISIBLE
                    }
                    // The user's own image comes from its URI rather than a bundled drawable.
                    binding.image.loadImageUri(item.imageUri)

                    itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = DisplayUnits.dpToPx(itemView.context, 48)
                        marginEnd = 0
                    }

                    binding.edit.setOnClickListener {
                        stepClickListener(item.step)
                    }
                }
            }
        }
    }

    class MessageViewHolder(
        val binding: ItemChatMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * The view type constants must be distinct because onCreateViewHolder switches on
             * them; 3 reaches the typing layout through the else branch.
             */
            const val viewType = 0
        }
    }

    class ImageViewHolder(
        val binding: ItemChatImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 5
        }
    }

    class PasswordViewHolder(
        val binding: ItemChatMessagePasswordBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 4
        }

        /**
         * Runs once per created holder and starts the field masked with the eye selected, matching
         * the toggle's selected-means-masked rule.
         */
        init {
            binding.eye.isSelected = true
            binding.message.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    /**
     * The binding is not kept as a property because nothing on this layout is bound.
     */
    class TypingViewHolder(
        binding: ItemChatMessageTypingBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 3
        }
    }
}
