package app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getScreenWidth
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.CardStatus
import com.landarix.nagapay.presentation.ui.NagaCardView
import androidx.viewbinding.ViewBindings
import ui.binding.CardViewBinding

class CardAdapter : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    val cards = arrayListOf<Card>()
    var onCardClickListener : (Card) -> Unit = {}

    class CardViewHolder(val binding: CardViewBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {


        val card = cards[position]

        holder.binding.cardView.apply {
            // Each card is 62% of the screen width, truncated; e.g. 1080 px gives 669 px.
            val width = getScreenWidth()
                .times(.62).toInt()
            // Reassigning layoutParams makes the view apply the new width; nothing changes if it
            // has none yet.
            layoutParams?.let {
                it.width = width
                layoutParams = it
            }
            // Views are recycled, so mode and state are reset before styling; otherwise a previous
            // card's look could carry over.
            setCardMode(false)
            reset()
            // Any other status gets no extra styling beyond the reset.
            when (card.status) {
                CardStatus.NORMAL, CardStatus.FROZEN -> applyCardScale()
                CardStatus.DELIVERY -> inflateDeliveryCard()
                CardStatus.LOST, CardStatus.BLOCKED, CardStatus.CANCELED, CardStatus.NONE -> inflateBlockedCard()
                else -> {
                }
            }

            setCard(card)

            // Shown without animation because this is a bind, not a user action.
            if (card.status == CardStatus.FROZEN) {
                showFreezeOverlay(false)
            }
        }

        // Replaced on every bind so the click always reports the card now bound here.
        holder.binding.cardView.setOnClickListener {
            onCardClickListener(card)
        }

    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_card, parent, false)
        val cardView: NagaCardView = ViewBindings.findChildViewById(view, R.id.card)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card))
        val binding = CardViewBinding(view as FrameLayout, cardView)
        return CardViewHolder(binding)
    }
}
