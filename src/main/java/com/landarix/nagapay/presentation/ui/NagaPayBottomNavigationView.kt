/*
 * Bottom tab bar with four tabs and a separate pay button. Each tab click goes through selectItem,
 * which records the current tab, logs a view event, moves the selected state, plays a short press
 * animation and then notifies onTabSelectListener. Clicking the tab that is already current calls
 * onTabReselectListener instead. selectedItemId exposes the navigation graph id of the current
 * tab.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import com.landarix.nagapay.databinding.ViewBottomNavigationBinding

class NagaPayBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Each entry carries the id of the navigation graph its tab opens, which selectedItemId reads.
     */
    enum class BottomNavigationItem(@IdRes val id: Int) {
        HOME(R.id.home_graph),
        INVEST(R.id.invest_graph),
        CRYPTO(R.id.crypto_graph),
        PROFILE(R.id.profile_graph)
    }

    /**
     * Starts as HOME, matching the home tab marked selected in init, so selectItem(HOME) on a
     * fresh view counts as a reselect.
     */
    private var selectedItem = BottomNavigationItem.HOME
    val selectedItemId: Int
        get() = selectedItem.id

    var onTabSelectListener: (BottomNavigationItem) -> Unit = {}
    var onTabReselectListener: () -> Unit = {}
    var onPayClickListener: () -> Unit = {}

    private val binding: ViewBottomNavigationBinding =
        ViewBottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pairs each item with its tab view. All four items are added in init, so the first() lookups
     * in selectItem always find a match.
     */
    private val tabItems = arrayListOf<Pair<BottomNavigationItem, AppCompatTextView>>()

    init {
        tabItems.add(Pair(BottomNavigationItem.HOME, binding.home))
        tabItems.add(Pair(BottomNavigationItem.INVEST, binding.invest))
        // The CRYPTO item is bound to the accounts view.
        tabItems.add(Pair(BottomNavigationItem.CRYPTO, binding.accounts))
        tabItems.add(Pair(BottomNavigationItem.PROFILE, binding.profile))

        tabItems.forEach { (item, tab) -> tab.setOnClickListener { selectItem(item) } }

        binding.pay.setOnClickListener { onPayClickListener() }
        binding.home.isSelected = true
    }

    fun selectItem(item: BottomNavigationItem) {
        if (selectedItem != item) {
            selectedItem = item
            when (item) {

                BottomNavigationItem.HOME -> log(A.Event.viewHome())

                BottomNavigationItem.INVEST -> log(A.Event.viewInvest())

                BottomNavigationItem.CRYPTO -> log(A.Event.viewCrypto())

                BottomNavigationItem.PROFILE -> log(A.Event.viewProfile())

                else -> Unit
            }
            // Every tab is cleared before the chosen one is marked, so exactly one tab is selected
            // afterwards.
            tabItems.forEach { (_, tab) ->
                tab.isSelected = false
            }

            tabItems.first { (bottomNavigationItem) ->
                bottomNavigationItem == item
            }.second.isSelected = true


            val (_, view) = tabItems.first { (bottomNavigationItem) ->
                bottomNavigationItem == item
            }
            // Shrinks the tab to 90% around its center. With one 70 ms REVERSE repeat, it scales
            // down and back, taking about 140 ms in all.
            val anim = ScaleAnimation(
                1.0f,
                0.9f,
                1.0f,
                0.9f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            anim.duration = 70
            anim.repeatCount = 1
            anim.repeatMode = Animation.REVERSE
            view.startAnimation(anim)

            // Runs after the state and visuals are updated, so the listener already sees the new
            // selectedItemId.
            onTabSelectListener.invoke(selectedItem)
        } else {
            onTabReselectListener.invoke()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
