/*
 * Base for toolbar screens whose layout holds a ProgressBar stepProgress; initViews sets it from
 * subclass-supplied values.
 */
package stepProgress

import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import com.landarix.nagapay.R
import app.toolbar.ToolbarFragment

abstract class StepProgressFragment(@LayoutRes layoutRes: Int) :
    ToolbarFragment(layoutRes) {
    abstract fun getMaxProgress(): Int
    abstract fun getProgress(): Int

    override fun initViews() {
        (view?.findViewById<View>(R.id.stepProgress) as ProgressBar).run {
            // Max is set first so progress is not clamped to the previous max.
            this.max = getMaxProgress()
            progress = this@StepProgressFragment.getProgress()
        }
    }
}
