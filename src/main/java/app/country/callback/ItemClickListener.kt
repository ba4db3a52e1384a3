package app.country.callback

import android.view.View
import app.complaint.ComplaintTypeAdapter
import app.contacts.ContactsAdapter
import app.inputs.ChatInputSuggestion
import app.inputs.SuggestionAdapter
import app.invest.search.InvestmentsSearchAdapter
import app.investments.InvestmentsAdapter
import app.investments.WatchlistAdapter
import app.recipients.RecipientsAdapter
import app.ui.util.copyToClipboard
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.setGone
import app.ui.util.setPreviousBackStackResult
import categorysearch.CategorySearchAdapter
import com.kizitonwose.calendarview.model.DayOwner
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.ComplaintType
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.Order
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolCategory
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.main.home.cardMenu.CardMenuFragment
import com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.PaymentMethodFragment
import com.landarix.nagapay.presentation.ui.NagaCalendarView
import selectaccount.SelectAccountAdapter
import ui.binding.ToolbarBinding

/**
 * One click listener for the rows and buttons that act on a single item. Each constructor takes
 * the owner (adapter, screen or view) and the item, and the click runs that owner's action for it:
 * mostly the adapter's click callback.
 */
class ItemClickListener private constructor(private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View) = action()

    /** Invite button of a contact that does not use the app. */
    constructor(adapter: ContactsAdapter, contact: Contact) : this({ adapter.onInviteClick(contact) })

    constructor(adapter: RecipientsAdapter, recipient: Recipient) : this({ adapter.onItemClick(recipient) })

    constructor(adapter: SelectAccountAdapter, account: PaymentAccount) : this({ adapter.onAccountClick(account) })

    constructor(adapter: CountryAdapter, country: Country) : this({ adapter.countryClickListener(country) })

    constructor(adapter: SuggestionAdapter, suggestion: ChatInputSuggestion) : this({ adapter.onSuggestionClick(suggestion) })

    constructor(adapter: ComplaintTypeAdapter, type: ComplaintType) : this({ adapter.onComplaintTypeClick(type) })

    constructor(adapter: InvestmentsAdapter, order: Order) : this({ adapter.onOrderClick(order) })

    constructor(adapter: WatchlistAdapter, symbol: Symbol) : this({ adapter.onSymbolClick(symbol) })

    constructor(adapter: CategorySearchAdapter, symbol: Symbol) : this({ adapter.onItemClick(symbol) })

    constructor(adapter: InvestmentsSearchAdapter, symbol: Symbol) : this({ adapter.onSymbolClick(symbol) })

    constructor(adapter: InvestmentsSearchAdapter, category: SymbolCategory) : this({ adapter.onCategoryClick(category) })

    /** A trading account row of the top-up methods: picks it for the top-up and closes. */
    constructor(fragment: PaymentMethodFragment, account: TradingAccount) : this({
        fragment.setPreviousBackStackResult("request_pick_payment_method_trading", account)
        fragment.finishActivityIfNoBackStack()
    })

    /** "Show all" of the top-up methods: lists every trading account in place of the first three. */
    constructor(fragment: PaymentMethodFragment, accounts: List<TradingAccount>) : this({
        fragment.binding.caltaNexContainer.removeAllViews()
        accounts.forEach { fragment.addTradingAccountView(it) }
        fragment.binding.caltaNexShowAll.setGone()
    })

    /** Tracking number of a card in delivery: copied, when there is one. */
    constructor(fragment: CardMenuFragment, rowBinding: ToolbarBinding) : this({
        val trackingNumber = fragment.args.card.trackingNumber
        if (trackingNumber.isNotEmpty()) {
            fragment.copyToClipboard(trackingNumber)
        }
    })

    /**
     * PIN row of the card menu: asks for the PIN with no CVV; the server answers that it needs the
     * CVV (2947), and the menu then opens the CVV entry and asks again with it.
     */
    constructor(card: Card, fragment: CardMenuFragment) : this({
        fragment.viewModel.askForPin("")
    })

    /**
     * A day of the range calendar: the first tap picks the start, a later day the end; a day
     * before the start, or any tap after a full range, starts over. Days after today and days of
     * the neighbouring months cannot be picked.
     */
    constructor(holder: NagaCalendarView.DayViewHolder, calendar: NagaCalendarView) : this({
        val day = holder.day
        val date = day.date
        if (day.owner == DayOwner.THIS_MONTH && !date.isAfter(calendar.today)) {
            val start = calendar.startDate
            if (start == null || calendar.endDate != null || date.isBefore(start)) {
                calendar.startDate = date
                calendar.endDate = null
            } else if (date.isAfter(start)) {
                calendar.endDate = date
            }
            calendar.binding.calendarView.notifyCalendarChanged()
            calendar.refreshFilterState()
        }
    })
}
