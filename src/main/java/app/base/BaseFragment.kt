/*
 * Base for fragments that hand their arguments to an optional view model during onCreate. Once the
 * view exists, it sets up views, routes the model's back and finish events to observers, and loads
 * data.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel()?.also { vm ->
            vm.arguments = arguments
            vm.initialize()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        createViewModel()?.also { vm ->
            vm.navigateBackEvents?.observe(viewLifecycleOwner, FragmentUpdateObserver(this))
            vm.finishEvents?.observe(viewLifecycleOwner, ActivityFinishObserver(this))
        }
        loadData()
        onDataBound()
    }

    abstract fun loadData()

    abstract fun initViews()

   open fun createViewModel(): BaseViewModel?{
        return null
    }

    open fun onDataBound() {}
}
