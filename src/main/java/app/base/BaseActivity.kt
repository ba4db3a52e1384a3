/*
 * Base for activities that hide their window from screenshots, hand the launch extras to an
 * optional view model before setup, and on finish replay the pop animations the Navigation library
 * put in the intent.
 */
package app.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity : AppCompatActivity() {

    abstract val binding : ViewBinding

    override fun finish() {
        super.finish()
        intent?.run {
            val popEnterId =
                getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1)
            val popExitId =
                getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1)

            // Missing extras read as -1, and nothing is overridden when both are missing; with
            // enter 5 and exit -1, the override uses 5 and 0, meaning no exit animation.
            if (popEnterId != -1 || popExitId != -1) {
                overridePendingTransition(
                    if (popEnterId == -1) 0 else popEnterId,
                    if (popExitId == -1) 0 else popExitId,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        createViewModel()?.also { vm ->
            vm.arguments = intent.extras
            vm.initialize()
        }
        setContentView(binding.root)
        initViews()
        loadData()
        onDataBound()
    }

    open fun loadData() {}

    abstract fun initViews()

   open fun createViewModel(): BaseViewModel? {
        return null
    }

    open fun onDataBound() {}
}
