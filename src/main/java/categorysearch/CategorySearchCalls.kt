package categorysearch

import android.view.View
import app.ui.util.hideKeyboard
import app.ui.util.setGone
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.main.invest.investments.search.category.CategoryInvestmentsSearchFragment
import ui.binding.InvestmentSearchItemBinding

/**
 * Buttons of the category screen's search header: [code] 0 = cancel (clear the query, close the
 * keyboard and hide the header again), 1 = clear the query (the text watcher restores the full list).
 */
class SearchHeaderClickListener(
    private val fragment: CategoryInvestmentsSearchFragment,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val header = fragment.binding.searchHeader
        when (code) {
            0 -> {
                header.searchEditText.setText("")
                fragment.hideKeyboard(header.searchEditText)
                header.root.setGone()
            }
            1 -> header.searchEditText.setText("")
        }
    }
}

/** The category's loaded symbols (empty while loading or after a failure). */
fun CategorySearchViewModel.getSymbols(): ArrayList<Symbol> = getSymbolList()

/** The rows the adapter shows. */
val CategorySearchAdapter.items: ArrayList<Symbol>
    get() = data

// The row binding's fields under the layout's id names, as CategorySearchAdapter reads them.
val InvestmentSearchItemBinding.icon get() = iconText
val InvestmentSearchItemBinding.amount get() = amountText
val InvestmentSearchItemBinding.percent get() = percentText
val InvestmentSearchItemBinding.type get() = typeText
