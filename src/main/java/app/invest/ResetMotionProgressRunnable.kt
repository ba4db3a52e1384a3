/*
 * When run, rewinds the fragment's investMotionLayout to its start by setting progress to 0.
 */
package app.invest

import com.landarix.nagapay.presentation.main.invest.InvestRootFragment

class ResetMotionProgressRunnable(val fragment: InvestRootFragment) : Runnable {
    override fun run() {
        fragment.binding.investMotionLayout.progress = 0f
    }
}
