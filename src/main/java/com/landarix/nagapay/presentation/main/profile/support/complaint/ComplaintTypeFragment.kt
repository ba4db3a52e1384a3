/*
 * Shows a fixed list of five complaint categories and routes a tap on one of them to a complaint
 * form. initViews attaches the adapter to the list and fills its items, and onDataBound installs
 * the tap callback. The service and cash non-receipt categories each open their own screen, while
 * the remaining three share a general screen that receives the chosen type.
 */
package com.landarix.nagapay.presentation.main.profile.support.complaint

import androidx.appcompat.widget.Toolbar
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfileComplaintTypeBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.ComplaintType
import app.complaint.ComplaintTypeAdapter
import app.complaint.NavigateToComplaintGeneral
import app.ui.util.applySharedAxisXTransition
import app.ui.util.hideBottomMenu
import app.ui.util.navigateSafely
import app.toolbar.ToolbarFragment

class ComplaintTypeFragment :
    ToolbarFragment(
        R.layout.fragment_profile_complaint_type
    ) {

    private val binding by viewBinding(FragmentProfileComplaintTypeBinding::bind)
    private val adapter = ComplaintTypeAdapter()

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        hideBottomMenu()

        binding.complaintTypeList.run {
            layoutManager = LinearLayoutManager(activity)
            // The qualified this is needed because inside run the bare name adapter resolves to
            // the RecyclerView's own property.
            adapter = this@ComplaintTypeFragment.adapter
        }

        val types = arrayListOf(
            ComplaintType.DOCUMENTATION,
            ComplaintType.NON_RECEIPT_CASH,
            ComplaintType.NON_RECEIPT_SERVICE,
            ComplaintType.TRADING,
            ComplaintType.GENERAL
        )
        // The adapter lives as long as the fragment, not the view, so clearing first stops a
        // rebuilt view from listing the five types twice.
        adapter.items.clear()
        adapter.items.addAll(types)
    }

    override fun onDataBound() {
        adapter.onComplaintTypeClick = { complaintType ->
            when (complaintType) {
                ComplaintType.NON_RECEIPT_SERVICE -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_complaint_service))
                }
                ComplaintType.NON_RECEIPT_CASH -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_complaint_cash))
                }
                // These three categories share one destination, and the type is passed along so
                // that screen knows which one was picked.
                ComplaintType.DOCUMENTATION,
                ComplaintType.TRADING,
                ComplaintType.GENERAL -> {
                    navigateSafely(
                        NavigateToComplaintGeneral(
                            complaintType
                        )
                    )
                }
            }
        }
    }

    /**
     * The categories are hard-coded in initViews, so there is nothing to fetch.
     */
    override fun loadData() {
    }

    override fun getToolbar(): Toolbar {
        val toolbarBinding = binding.toolbar
        toolbarBinding.titleText.setText(R.string.complaint_type)

        return toolbarBinding.toolbar as Toolbar
    }
}
