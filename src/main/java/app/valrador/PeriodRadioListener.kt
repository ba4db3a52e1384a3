/*
 * Handles radio-group changes for four kinds of screen with one listener class. Each constructor
 * records the fragment and a type code from 0 to 3. onCheckedChanged switches on that code, casts
 * the fragment back and maps the checked button ID to an action. On the crypto wallet and asset
 * detail screens the action is a history period passed to setPeriod. On the autocopy and
 * investments screens it flips a two-way toggle of text weights, visible groups and a flag on the
 * fragment. A checked ID that matches no known button changes nothing, except for the autocopy
 * bottom view slide.
 */
package app.valrador

import android.view.View
import android.widget.RadioGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.autocopy.AutocopyFragment
import app.extensions.setBoldText
import app.extensions.setRegularText
import app.investments.InvestmentsAnimatorAction
import app.investments.InvestmentsFragment
import app.ui.util.setGone
import app.ui.util.setVisible
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.landarix.nagapay.presentation.entity.CryptoHistoryPeriod
import com.landarix.nagapay.presentation.entity.SymbolHistoryPeriod
import com.landarix.nagapay.presentation.main.crypto.wallet.CryptoWalletFragment
import com.landarix.nagapay.presentation.main.invest.assetDetails.AssetDetailsFragment

class PeriodRadioListener : RadioGroup.OnCheckedChangeListener {

    // Selects which kind of fragment this listener serves
    val type: Int
    /**
     * Typed Any so one field can hold any of the four fragment kinds.
     */
    val fragment: Any

    constructor(garreRixFragment: CryptoWalletFragment) {
        type = 0
        fragment = garreRixFragment
    }

    constructor(assetDetailsFragment: AssetDetailsFragment) {
        type = 1
        fragment = assetDetailsFragment
    }

    constructor(autocopyFragment: AutocopyFragment) {
        type = 2
        fragment = autocopyFragment
    }

    constructor(investmentsFragment: InvestmentsFragment) {
        type = 3
        fragment = investmentsFragment
    }

    /**
     * The group parameter is ignored; only checkedId and the stored type decide the outcome.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                val garreRixFragment = fragment as CryptoWalletFragment
                // Compared against binding view IDs read at call time; with no match, setPeriod is
                // not called. Example: checking chartThreeMonth passes MONTH_3.
                when {
                    checkedId == garreRixFragment.binding.chartOneWeek.id -> {
                        garreRixFragment.setPeriod(CryptoHistoryPeriod.WEEK)
                    }
                    checkedId == garreRixFragment.binding.chartOneMonth.id -> {
                        garreRixFragment.setPeriod(CryptoHistoryPeriod.MONTH_1)
                    }
                    checkedId == garreRixFragment.binding.chartThreeMonth.id -> {
                        garreRixFragment.setPeriod(CryptoHistoryPeriod.MONTH_3)
                    }
                    checkedId == garreRixFragment.binding.chartSixMonth.id -> {
                        garreRixFragment.setPeriod(CryptoHistoryPeriod.MONTH_6)
                    }
                    checkedId== garreRixFragment.binding.chartOneYear.id ->{
                        garreRixFragment.setPeriod(CryptoHistoryPeriod.YEAR)
                    }
                }
            }

            1 -> {
                val assetDetailsFragment = fragment as AssetDetailsFragment
                // Six buttons map one-to-one to SymbolHistoryPeriod values, from REALTIME to MAX;
                // any other ID leaves the period unchanged.
                when {
                    checkedId == assetDetailsFragment.binding.realtimeButton.id -> {
                        assetDetailsFragment.setPeriod(SymbolHistoryPeriod.REALTIME)
                    }
                    checkedId == assetDetailsFragment.binding.dayButton.id -> {
                        assetDetailsFragment.setPeriod(SymbolHistoryPeriod.DAY)
                    }
                    checkedId == assetDetailsFragment.binding.weekButton.id -> {
                        assetDetailsFragment.setPeriod(SymbolHistoryPeriod.WEEK)
                    }
                    checkedId == assetDetailsFragment.binding.monthButton.id -> {
                        assetDetailsFragment.setPeriod(SymbolHistoryPeriod.MONTH_1)
                    }
                    checkedId== assetDetailsFragment.binding.yearButton.id ->{
                        assetDetailsFragment.setPeriod(SymbolHistoryPeriod.YEAR)
                    }
                    checkedId== assetDetailsFragment.binding.maxButton.id ->{
                        assetDetailsFragment.setPeriod(SymbolHistoryPeriod.MAX)
                    }
                }
            }
            2 -> {
                val autocopyFragment = fragment as AutocopyFragment
                // Both branches set the same views to opposite states, so the two tabs stay
                // mutually exclusive: leaderboard shows leaderboardGroup and the calendar icon,
                // while activity feed shows activityGroup and the filter icon.
                if (checkedId == autocopyFragment.binding.leaderboard.id) {
                    autocopyFragment.showActivityFeed = false
                    autocopyFragment.binding.leaderboard.setBoldText()
                    autocopyFragment.binding.activityFeed.setRegularText()
                    autocopyFragment.binding.leaderboardGroup.setVisible()
                    autocopyFragment.binding.activityGroup.setGone()
                    autocopyFragment.binding.calendarIcon.setVisible()
                    autocopyFragment.binding.filterIcon.setGone()
                } else if (checkedId == autocopyFragment.binding.activityFeed.id) {
                    autocopyFragment.showActivityFeed = true
                    autocopyFragment.binding.leaderboard.setRegularText()
                    autocopyFragment.binding.activityFeed.setBoldText()
                    autocopyFragment.binding.leaderboardGroup.setGone()
                    autocopyFragment.binding.activityGroup.setVisible()
                    autocopyFragment.binding.calendarIcon.setGone()
                    autocopyFragment.binding.filterIcon.setVisible()
                }
                (autocopyFragment.binding.bottomView.layoutParams as CoordinatorLayout.LayoutParams).let {
                    ((it.behavior as HideBottomViewOnScrollBehavior<View>).slideUp(autocopyFragment.binding.bottomView))
                }
            }
            else -> {
                // Reached for type 3, the only remaining code any constructor sets.
                val investmentsFragment = fragment as InvestmentsFragment
                if (checkedId == investmentsFragment.binding.investments.id) {
                    investmentsFragment.showWatchlist = false
                    investmentsFragment.binding.investments.setBoldText()
                    investmentsFragment.binding.watchlist.setRegularText()
                    investmentsFragment.binding.investmentsGroup.setVisible()
                    investmentsFragment.binding.watchlistGroup.setGone()
                    // Grows the action button to full scale over 200 ms; InvestmentsAnimatorAction
                    // with code 1 runs as the start action, before the scaling begins.
                    investmentsFragment.binding.actionButton.apply {
                        animate()
                            .setDuration(200)
                            .scaleX(1f)
                            .scaleY(1f)
                            .withStartAction(
                                InvestmentsAnimatorAction(
                                    investmentsFragment,
                                    1
                                )
                            )
                            .start()
                    }
                } else if (checkedId == investmentsFragment.binding.watchlist.id) {
                    investmentsFragment.showWatchlist = true
                    investmentsFragment.binding.investments.setRegularText()
                    investmentsFragment.binding.watchlist.setBoldText()
                    investmentsFragment.binding.investmentsGroup.setGone()
                    investmentsFragment.binding.watchlistGroup.setVisible()
                    // Shrinks the action button to scale 0 over 200 ms; InvestmentsAnimatorAction
                    // with code 2 runs as the end action, after the shrink finishes.
                    investmentsFragment.binding.actionButton.apply {
                        animate()
                            .setDuration(200)
                            .scaleX(0f)
                            .scaleY(0f)
                            .withEndAction(
                                InvestmentsAnimatorAction(
                                    investmentsFragment,
                                    2
                                )
                            )
                            .start()
                    }
                }
            }
        }
    }
}
