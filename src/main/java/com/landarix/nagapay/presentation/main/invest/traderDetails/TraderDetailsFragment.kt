/*
 * Shows one trader's profile and lets the user start, change or stop copying them, either as a
 * percent ratio or as a fixed amount. loadData observes three Resource streams from
 * TraderDetailsViewModel: the details stream fills the profile views and the fields traderName,
 * minAmount, currency, isCopying, followAmount and followPercent, while the start and stop streams
 * update those same fields after a save. Every edit of the ratio or amount field runs
 * updateSummary, which rebuilds the example texts and enables the continue button only when the
 * entry differs from the saved follow value and meets its limits. Which mode is active is held
 * only in the enabled state of the two toggle views, set by showCopyingState. Clicks are handed to
 * TraderDetailsClickListener with a code from 0 to 4.
 */
package com.landarix.nagapay.presentation.main.invest.traderDetails

import android.net.Uri
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings.findChildViewById as findChildView
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup
import ui.binding.BottomNotificationBinding
import com.landarix.nagapay.databinding.FragmentTraderDetailsBinding
import com.landarix.nagapay.databinding.ToolbarBinding
import app.toolbar.ToolbarFragment
import app.ui.widgets.IntRangeInputFilter
import app.invest.TradingLevelChecker
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode
import androidx.navigation.fragment.NavHostFragment.findNavController
import naga.api.Resource
import org.koin.android.ext.android.getDefaultScope
import app.extensions.getPluralString
import app.util.IntentUtils
import app.trader.TraderDetailsArgs
import app.trader.TraderDetailsClickListener
import app.trader.TraderDetailsViewModel
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.loadImageUri
import app.ui.util.loadImageUrl
import app.ui.util.setGone
import app.ui.util.setPreviousBackStackResult
import app.ui.util.setVisible
import app.extensions.applySpan
import app.extensions.formatAmount
import app.extensions.ne0
import app.pay.updateCurrency
import app.pay.setHintText
import org.koin.androidx.viewmodel.ext.android.getViewModel
class TraderDetailsFragment : ToolbarFragment(R.layout.fragment_trader_details) {
    val args by navArgs<TraderDetailsArgs>()
    val binding by viewBinding(BindingFactory)
    /**
     * Created on first access, under a lock, and returned by createViewModel so the base fragment
     * uses the same instance.
     */
    val viewModel: TraderDetailsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, TraderDetailsViewModel::class, null)
    }
    override fun createViewModel() = viewModel

    init {
        // Runs at construction, so the transition is already set up before the fragment is shown.
        applySharedAxisXTransition()
    }

    // Shared with the other screens of the invest navigation graph
    val navGraphViewModel: TradingLevelChecker by lazy {
        val backStackEntry = findNavController(this).getBackStackEntry(R.id.invest_graph)
        IntentUtils.getScopedViewModel(
            getDefaultScope(),
            null,
            null,
            { backStackEntry },
            TradingLevelChecker::class,
            null
        )
    }
    /**
     * Being a getter, it binds the notification views from binding.root again on every access
     * rather than caching them.
     */
    private val notificationBinding: BottomNotificationBinding get() = BottomNotificationBinding.bind(binding.root)

    /**
     * Screen state filled from the details response and changed by the start and stop results; the
     * empty string and zeros stand until details arrive.
     */
    private var traderName: String = ""
    private var isCopying: Boolean = false
    /**
     * Lower limit for the amount field: entries below it show the error state and keep the button
     * off in fixed-amount mode.
     */
    private var minAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Last saved follow values; updateSummary enables the button only when the entry differs from
     * these, and zero means nothing saved in that mode.
     */
    private var followAmount: BigDecimal = BigDecimal.ZERO
    private var followPercent: BigDecimal = BigDecimal.ZERO
    private var currency: Currency = Currency.NONE

    /**
     * The amount field starts with Currency.NONE until the details response supplies the trader's
     * currency.
     */
    override fun initViews() {
        binding.amountEditText.updateCurrency(Currency.NONE)
        binding.ratioEditText.setRightDrawable(R.drawable.ic_percent)
        // Number input with no sign or decimal flags lets only digits in, which keeps the ratio
        // text parseable by toIntOrNull in updateSummary and the start observer.
        binding.ratioEditText.editText.filters = arrayOf(IntRangeInputFilter(1, 10000))
        binding.ratioEditText.editText.inputType = InputType.TYPE_CLASS_NUMBER

        // When the bottom notification hides while this screen is visible, the activity finishes
        // if there is nothing on the back stack.
        notificationBinding.bottomNotification.onHiddenListener = {
            if (isVisible) finishActivityIfNoBackStack()
        }
    }

    /**
     * Both text watchers call updateSummary, so the examples, the error state and the continue
     * button follow each keystroke.
     */
    override fun onDataBound() {
        binding.toggleFixed.setOnClickListener(TraderDetailsClickListener(this, 0))
        binding.toggleRelative.setOnClickListener(TraderDetailsClickListener(this, 1))

        binding.ratioEditText.editText.addTextWatcher { updateSummary() }
        binding.amountEditText.editText.addTextWatcher { updateSummary() }

        binding.continueButton.setOnClickListener(TraderDetailsClickListener(this, 2))

        binding.statsLabel.setOnClickListener(TraderDetailsClickListener(this, 3))

        binding.unfollow.setOnClickListener(TraderDetailsClickListener(this, 4))
    }

    /**
     * All three observers are tied to viewLifecycleOwner and handle Loading and Error the same
     * way: Loading shows the loading state and Error dismisses progress and passes the exception
     * to handleError.
     */
    override fun loadData() {
        viewModel.traderDetails.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    traderName = it.data.userName
                    minAmount = it.data.minAmount
                    currency = it.data.currency
                    isCopying = it.data.isAutocopy
                    // Follow values are only copied when the trader is already being copied;
                    // otherwise they keep their previous values, which start at zero.
                    if (it.data.isAutocopy) {
                        followAmount = it.data.followAmount
                        followPercent = it.data.followPercent
                    }

                    // Passes 3 as the second argument when the currency is BTC and 2 for every
                    // other currency.
                    binding.amountEditText.updateCurrency(
                        it.data.currency,
                        if (it.data.currency == CryptoCurrency.BTC) 3 else 2
                    )
                    binding.amountEditText.setHintText(
                        getString(
                            R.string.trader_details_amount_header_f,
                            it.data.currency.code
                        )
                    )
                    // The same hint text is set both through setHintText on the group and directly
                    // on its inner EditText.
                    binding.amountEditText.editText.hint =
                        getString(R.string.trader_details_amount_header_f, it.data.currency.code)

                    binding.traderImage.loadImageUrl(
                        it.data.image,
                        placeholderId = R.drawable.ic_bg_user_placeholder
                    )
                    binding.traderName.text = traderName
                    binding.statusIcon.loadImageUri(Uri.parse(it.data.badgeUrl), null, 0, 0)
                    binding.traderSubtitle.text = it.data.badgeTitle
                    val fundsManagedText = SpannableString(
                        getString(
                            R.string.trader_details_funds_managed_s,
                            it.data.fundsManaged.formatAmount(digits = 0, showCurrency = true, currency = Currency.USD)
                        )
                    )
                    // The span target is built with the same formatAmount call as the text above,
                    // so it matches the amount inside the string and only that part turns green.
                    fundsManagedText.applySpan(
                        ForegroundColorSpan(getColorCompat(R.color.brazil_green)),
                        it.data.fundsManaged.formatAmount(
                            digits = 0,
                            showCurrency = true, currency = Currency.USD
                        )
                    )
                    binding.winningLabel.text = fundsManagedText
                    // The autocopiers count picks the plural form of the copiers label.
                    binding.copiersLabel.text = requireContext().getPluralString(
                        R.plurals.plural_autocopy_autocopiers_count,
                        it.data.autocopiers
                    )
                    binding.amountDescription.text = getString(
                        R.string.trader_details_amount_limit_f,
                        it.data.minAmount.formatAmount(minDigits = 0, showCurrency = true, currency = currency)
                    )
                    if (it.data.isAutocopy) {
                        binding.unfollow.setVisible()
                        binding.continueButton.setText(R.string.trader_details_save_changes)
                        // toPlainString keeps the percent free of exponent notation, so a value
                        // like 1E+2 is shown as 100.
                        binding.ratioEditText.text = it.data.followPercent.toPlainString()
                        binding.amountEditText.text = it.data.followAmount.toString()

                        // Only a nonzero fixed amount switches to fixed-amount mode; with a zero
                        // amount the toggles and groups keep their current state.
                        if (it.data.followAmount.ne0()) {
                            showCopyingState()
                        }
                    } else {
                        binding.unfollow.setGone()
                        binding.continueButton.setText(R.string.trader_details_start_copying)
                    }

                    // Runs once more after all fields and texts are set, so the button check uses
                    // the new minAmount and follow values.
                    updateSummary()
                }
            }
        }

        viewModel.autocopyStopState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    notificationBinding.bottomNotification.showSuccess(
                        getString(
                            R.string.trader_details_copying_stopped_f,
                            traderName
                        )
                    )
                    // Both inputs are cleared before the follow values are zeroed, and the button
                    // text goes back to the start-copying label.
                    isCopying = false
                    binding.ratioEditText.text = ""
                    binding.amountEditText.text = ""
                    followAmount = BigDecimal.ZERO
                    followPercent = BigDecimal.ZERO
                    binding.continueButton.setText(R.string.trader_details_start_copying)
                    binding.unfollow.setGone()

                    // Returns the result under the key "trader_updated" to the previous back stack
                    // entry; the start observer does the same.
                    setPreviousBackStackResult("trader_updated", true)
                }
            }
        }

        viewModel.autocopyStartState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.exception)
                }
                is Resource.Success -> {
                    dismissProgress()

                    notificationBinding.bottomNotification.showSuccess(
                        if (isCopying) getString(
                            R.string.trader_details_copying_changed_f,
                            traderName
                        ) else getString(
                            R.string.trader_details_copying_started_f,
                            traderName
                        )
                    )

                    isCopying = true

                    // The toggles mark the active mode by being disabled. showCopyingState
                    // disables toggleFixed and enables toggleRelative while showing the amount
                    // group, so toggleRelative enabled means fixed-amount mode and disabled means
                    // ratio mode. The saved value becomes the follow value before the other field
                    // is cleared, whose watcher then finds it unchanged.
                    if (!binding.toggleRelative.isEnabled) {
                        // An empty or unparseable ratio is stored as 0.
                        followPercent = BigDecimal(binding.ratioEditText.text.toIntOrNull() ?: 0)
                        binding.amountEditText.text = ""
                        followAmount = BigDecimal.ZERO
                    } else {
                        // In fixed-amount mode the amount in the money field becomes the saved
                        // amount, then the ratio field is cleared and followPercent is parsed from
                        // that empty text, giving 0.
                        followAmount = binding.amountEditText.moneyAmount
                        binding.ratioEditText.text = ""
                        followPercent = BigDecimal(binding.ratioEditText.text.toIntOrNull() ?: 0)
                    }

                    binding.continueButton.setText(R.string.trader_details_save_changes)
                    binding.unfollow.setVisible()

                    setPreviousBackStackResult("trader_updated", true)
                }
            }
        }
    }

    /**
     * Switches to fixed-amount mode: toggleFixed disabled marks it active, the amount group
     * replaces the ratio group and the amount field gets focus; updateSummary then rechecks the
     * button under the new mode.
     */
    fun showCopyingState() {
        binding.toggleFixed.isEnabled = false
        binding.toggleRelative.isEnabled = true
        binding.investmentGroup.setVisible()
        binding.ratioGroup.setGone()
        binding.amountEditText.requestFocus()
        updateSummary()
    }

    /**
     * Recomputes everything that depends on the two inputs and the state fields; called from both
     * text watchers, from showCopyingState and after the details load.
     */
    fun updateSummary() {
        val ratioValue = binding.ratioEditText.text.toIntOrNull() ?: 0
        // The ratio is used as both the plural quantity and a format argument after traderName; a
        // ratio of 250 gives the plural form for 250 with 250 in the text, and an empty field
        // gives 0.
        binding.ratioExample.text = requireContext().resources.getQuantityString(
            R.plurals.plural_trader_details_ratio_example_count,
            ratioValue,
            traderName,
            ratioValue
        )

        // The amount is formatted with no fraction digits in the trader's currency, and that same
        // string is then used to find the span target.
        val amountString =
            binding.amountEditText.moneyAmount.formatAmount(digits = 0, showCurrency = true, currency = currency)
        val amountExample =
            SpannableString(getString(R.string.trader_details_amount_example_f, traderName, amountString))
        amountExample.applySpan(ForegroundColorSpan(getColorCompat(R.color.black)), traderName)
        amountExample.applySpan(ForegroundColorSpan(getColorCompat(R.color.black)), amountString)
        binding.amountExample.text = amountExample

        // Example: with minAmount 100, an entry of 50 sets the error state and 150 clears it; the
        // message passed is empty.
        binding.amountEditText.setErrorState(
            binding.amountEditText.moneyAmount < minAmount,
            ""
        )

        // Ratio mode needs a positive percent that differs from followPercent: with followPercent
        // 250, typing 250 keeps the button off and 300 turns it on. Fixed-amount mode needs an
        // amount at or above minAmount that differs from followAmount: with minAmount 100 and
        // followAmount 0, 150 turns it on.
        binding.continueButton.isEnabled =
            if (!binding.toggleRelative.isEnabled) {
                val recentPercent = binding.ratioEditText.text.toIntOrNull() ?: 0
                (recentPercent > 0 && recentPercent.toBigDecimal() != followPercent)
            } else {
                binding.amountEditText.moneyAmount != followAmount && binding.amountEditText.moneyAmount >= minAmount
            }
    }

    /**
     * Sets the toolbar title on the included toolbar binding, then returns its inner Toolbar view.
     */
    override fun getToolbar(): Toolbar
        = binding.toolbar.apply {
            titleText.setText(R.string.trader_details)
        }.toolbar

    // Looks up every view of the layout; binding fails on the first one that is missing
    private object BindingFactory : (View) -> FragmentTraderDetailsBinding {
        /**
         * Each child is cast to its expected widget type, so a view of a different type throws
         * ClassCastException, and the root itself must be a ConstraintLayout.
         */
        override fun invoke(view: View): FragmentTraderDetailsBinding {
            val amountDescription = requireChild(view, R.id.amountDescription) as AppCompatTextView
            val amountEditText = requireChild(view, R.id.amountEditText) as NagaMoneyEditTextGroup
            val amountExample = requireChild(view, R.id.amountExample) as MaterialTextView
            val continueButton = requireChild(view, R.id.continueButton) as AppCompatButton
            val copiersLabel = requireChild(view, R.id.copiersLabel) as MaterialTextView
            val divider = requireChild(view, R.id.divider)
            val enterLayout = requireChild(view, R.id.enterLayout) as ConstraintLayout
            val exampleLabel = requireChild(view, R.id.exampleLabel) as MaterialTextView
            val investmentGroup = requireChild(view, R.id.investmentGroup) as Group
            val ratioEditText = requireChild(view, R.id.ratioEditText) as NagaEditTextGroup
            val ratioExample = requireChild(view, R.id.ratioExample) as MaterialTextView
            val ratioGroup = requireChild(view, R.id.ratioGroup) as Group
            val statsIcon = requireChild(view, R.id.statsIcon) as AppCompatImageView
            val statsLabel = requireChild(view, R.id.statsLabel) as MaterialTextView
            val statusIcon = requireChild(view, R.id.statusIcon) as AppCompatImageView
            val toggleFixed = requireChild(view, R.id.toggleFixed) as MaterialTextView
            val toggleRelative = requireChild(view, R.id.toggleRelative) as MaterialTextView
            // The toolbar is an included layout, so it is bound through ToolbarBinding instead of
            // being cast.
            val toolbar = ToolbarBinding.bind(requireChild(view, R.id.toolbar))
            val traderImage = requireChild(view, R.id.traderImage) as AppCompatImageView
            val traderName = requireChild(view, R.id.traderName) as MaterialTextView
            val traderSubtitle = requireChild(view, R.id.traderSubtitle) as MaterialTextView
            val unfollow = requireChild(view, R.id.unfollow) as MaterialTextView
            val winningLabel = requireChild(view, R.id.winningLabel) as MaterialTextView
            // Arguments are positional and must keep the order of the binding constructor's
            // parameters, since several of them share the MaterialTextView type.
            return FragmentTraderDetailsBinding(
                view as ConstraintLayout,
                amountDescription,
                amountEditText,
                amountExample,
                continueButton,
                copiersLabel,
                divider,
                enterLayout,
                exampleLabel,
                investmentGroup,
                ratioEditText,
                ratioExample,
                ratioGroup,
                statsIcon,
                statsLabel,
                statusIcon,
                toggleFixed,
                toggleRelative,
                toolbar,
                traderImage,
                traderName,
                traderSubtitle,
                unfollow,
                winningLabel
            )
        }

        /**
         * findChildViewById searches only the root's child views, not the root itself; when
         * nothing is found, the message names the missing id by its resource name.
         */
        private fun requireChild(root: View, id: Int): View =
            findChildView(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
