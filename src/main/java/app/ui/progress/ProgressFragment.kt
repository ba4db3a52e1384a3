/*
 * Base fragment offering two loading indicators: a lazily created modal LoadingDialog and an
 * optional inline view with id progress.
 */
package app.ui.progress

import android.view.View
import app.base.BaseFragment
import app.ui.util.setGone
import app.ui.util.setVisible
import app.ui.widgets.LoadingDialog
import com.landarix.nagapay.R

abstract class ProgressFragment(layoutId: Int) : BaseFragment(layoutId) {

    /**
     * Created on first access and requires an attached activity, because requireActivity throws
     * otherwise.
     */
    val progressDialog by lazy { LoadingDialog(requireActivity()) }
    /**
     * Null before the view exists or when the layout has no progress view; it is looked up again
     * on each access.
     */
    val progressView: View?
        get() = view?.findViewById<View>(R.id.progress) as? View

    fun dismissProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        progressView?.setGone()
    }

    /**
     * True shows the dialog and false shows the inline view, and neither call hides the other
     * indicator; dismissProgress hides both.
     */
    fun setLoading(showLoadingDialog: Boolean) {
        when {
            showLoadingDialog -> {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            }
            else -> {
                progressView?.setVisible()
            }
        }
    }
}
