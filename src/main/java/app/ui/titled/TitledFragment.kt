/*
 * Base step-progress fragment with three steps that sets a title label from titleRes.
 */
package app.ui.titled

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import com.landarix.nagapay.R
import stepProgress.StepProgressFragment

abstract class TitledFragment(@LayoutRes layoutResId: Int) : StepProgressFragment(layoutResId) {
    override fun getMaxProgress() = 3

    abstract val titleRes: Int

    override fun initViews() {
        // The view must exist and contain R.id.titleLabel as an AppCompatTextView, or this line
        // throws.
        super.initViews()
        (view?.findViewById<View>(R.id.titleLabel) as AppCompatTextView).setText(titleRes)
    }
}
