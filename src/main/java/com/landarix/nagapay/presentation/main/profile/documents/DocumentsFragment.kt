/*
 * Builds the profile documents screen: a toolbar titled from resources and three rows, each with
 * its own DocumentsClickListener. Each listener gets this fragment and a different index, 0, 1 or
 * 2. The Koin-injected PlanViewModel goes to the base class through createViewModel.
 */
package com.landarix.nagapay.presentation.main.profile.documents

import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfileDocumentsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import plan.DocumentsClickListener
import plan.PlanViewModel
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition

class DocumentsFragment :
    ToolbarFragment(
        R.layout.fragment_profile_documents,
    ) {
    val binding by viewBinding(FragmentProfileDocumentsBinding::bind)

    init {
        applySharedAxisXTransition()
    }

    private val viewModel: PlanViewModel by viewModel<PlanViewModel>()

    override fun createViewModel(): PlanViewModel = viewModel

    /**
     * The index is the only argument that differs between the three listeners: terms gets 0,
     * policy 1, fees 2.
     */
    override fun onDataBound() {
        binding.terms.setOnClickListener(DocumentsClickListener(this, 0))
        binding.policy.setOnClickListener(DocumentsClickListener(this, 1))
        binding.fees.setOnClickListener(DocumentsClickListener(this, 2))
    }

    override fun getToolbar() = binding.toolbar.apply {
        titleText.setText(R.string.documents)
    }.toolbar

    /**
     * This screen does no extra view setup and no data loading.
     */
    override fun initViews() = Unit
    override fun loadData() = Unit
}
