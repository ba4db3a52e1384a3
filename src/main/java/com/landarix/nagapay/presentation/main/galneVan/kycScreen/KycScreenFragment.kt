/*
 * Shows one active screen of the server's trading questionnaire, with one checkbox, text field or
 * radio group per active field. loadData fetches the form, picks the screen, maps and sorts its
 * fields, and keeps each field with its view in fieldViews. Each answer updates the field,
 * re-applies the rules that depend on it and refreshes visibility and the continue button.
 * Continue saves the answers of fields that are not hidden, then opens the next screen or, on the
 * last one, calls upgradeUser, whose outcome arrives through kycCompleteState.
 */
package com.landarix.nagapay.presentation.main.galneVan.kycScreen

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.galnevan.GalneVanViewModel
import app.galnevan.saveKycAnswers
import app.galnevan.upgradeUser
import app.nav.args2.GalneVanGraphArgs
import app.navigation.NavigateToKycScreen
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentTradingKycScreenBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.GalneVanField
import com.landarix.nagapay.presentation.entity.GalneVanFieldType
import com.landarix.nagapay.presentation.entity.mapper.GalneVanFieldMapper
import kotlinx.coroutines.launch
import naga.api.Resource
import org.koin.android.ext.android.getDefaultScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * One screen ([screenNumber]) of the trading questionnaire the server sends: its fields, answered by the user and saved
 * on "continue"; the next screen follows, and after the last one the upgrade (or the level choice).
 */
class KycScreenFragment : BaseFragment(R.layout.fragment_trading_kyc_screen) {

    private val binding: FragmentTradingKycScreenBinding by viewBinding(FragmentTradingKycScreenBinding::bind)

    // View model shared across the trading KYC navigation graph
    val viewModel: GalneVanViewModel by lazy {
        // The store owner is the graph's back stack entry, so every screen of trading_kyc_graph
        // shares one GalneVanViewModel, and includeInactive set on screen 0 holds for the later
        // screens.
        getDefaultScope().getViewModel(null, null,
            ViewModelStoreOwnerProvider(findNavController().getViewModelStoreOwner(R.id.trading_kyc_graph)),
            GalneVanViewModel::class, null)
    }

    private val fieldMapper: GalneVanFieldMapper by inject()

    private val screenNumber get() = requireArguments().getInt("screenNumber")
    /**
     * Insertion order follows the sorted fields, so answers are saved in display order.
     */
    private val fieldViews = LinkedHashMap<GalneVanField, View>()
    /**
     * Set once the form has loaded; on continue it chooses between upgradeUser and the next
     * screen.
     */
    private var lastScreen = true

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        // The graph's own argument reaches its first screen only.
        if (screenNumber == 0) viewModel.includeInactive = GalneVanGraphArgs.fromBundle(requireArguments()).isReassessment
    }

    override fun loadData() {
        // Cleared before a load, so fields and views of an earlier load are not kept.
        fieldViews.clear()
        viewLifecycleOwner.lifecycleScope.launch {
            val form = viewModel.profileRepository.dataSource.getGalneVan(viewModel.regulation.id,
                viewModel.userManager.getUser().address.countryCode, viewModel.includeInactive)
            if (form !is Resource.Success) return@launch handleError((form as Resource.Error).exception)
            // screenNumber indexes the active screens only: with screens A (active), B (inactive)
            // and C (active), screen 1 is C, and lastIndex 1 marks it as the last.
            val screens = form.data.kycForm.screens.filter { it.active }
            // An index past the end leaves the screen without fields.
            val screen = screens.getOrNull(screenNumber) ?: return@launch
            lastScreen = screenNumber == screens.lastIndex
            binding.title.text = screen.name
            // The order strings are parsed as numbers, and a non-numeric order gives null, which
            // sorts first: orders "2", "x" and "1" show as "x", "1", "2".
            fieldMapper.transform(screen.fields.filter { it.active }.sortedBy { it.order.toIntOrNull() })
                .forEach { fieldViews[it] = fieldView(it).also(binding.fields::addView) }
            // Rules are applied after every field exists, so a rule naming a field further down
            // still follows that field's prefilled answer.
            fieldViews.keys.forEach(::applyRules)
            update()
        }
        viewModel.kycCompleteState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Error -> handleError(state.exception)
                is Resource.Success -> {
                    // Cleared first, so the level screen does not take this outcome as its own.
                    viewModel.kycCompleteState.value = null
                    // true means the account was upgraded, while false leads to choosing a level.
                    navigateSafely(ActionOnlyNavDirections(if (state.data) R.id.navigate_to_account_upgraded else R.id.chooseLevel))
                }
                else -> {}
            }
        }
    }

    override fun onDataBound() {
        binding.continueButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Answers of hidden fields are left out, and each answer is a pair of field id and
                // selected value.
                val answers = fieldViews.keys.filterNot { it.isHidden }.map { it.id to it.selectedItem }
                // Any result other than Error counts as saved.
                when (val saved = viewModel.saveKycAnswers(screenNumber, answers)) {
                    is Resource.Error -> handleError(saved.exception)
                    else -> if (lastScreen) viewModel.upgradeUser() else navigateSafely(NavigateToKycScreen(screenNumber + 1))
                }
            }
        }
    }

    /** Choices as radio buttons, a checkbox as "true"/"false", anything else as typed text. */
    private fun fieldView(field: GalneVanField): View = when {
        // A prefilled value shows as checked only when it is exactly "true".
        field.type == GalneVanFieldType.CHECKBOX -> CheckBox(requireContext()).apply {
            text = field.label
            isChecked = field.selectedItem == "true"
            setOnCheckedChangeListener { _, checked -> answer(field, checked.toString()) }
        }
        // A field that is not a checkbox and has no items becomes free text.
        field.items.isEmpty() -> EditText(requireContext()).apply {
            hint = field.label
            setText(field.selectedItem)
            doAfterTextChanged { answer(field, it.toString()) }
        }
        else -> RadioGroup(requireContext()).apply {
            // The label is the group's first child, above the options.
            addView(TextView(requireContext()).apply { text = field.label })
            field.items.forEach { item ->
                addView(RadioButton(requireContext()).apply {
                    text = item.text
                    isChecked = item.value == field.selectedItem
                    // The answer is recorded on click, so the prefilled isChecked above records
                    // nothing.
                    setOnClickListener { answer(field, item.value) }
                })
            }
        }
    }

    /**
     * The value is stored first, so the rules that depend on it and the refresh read the new
     * answer.
     */
    private fun answer(field: GalneVanField, value: String) {
        field.selectedItem = value
        applyRules(field)
        update()
    }

    /** Fields whose hidden/required rule names [field] follow its answer. */
    private fun applyRules(field: GalneVanField) = fieldViews.keys.forEach {
        // A null result leaves the flag as it is, while a non-null result replaces it.
        it.hiddenRule.isRuleApplied(field.id, field.selectedItem)?.let { hidden -> it.isHidden = hidden }
        it.requiredRule.isRuleApplied(field.id, field.selectedItem)?.let { required -> it.isRequired = required }
    }

    private fun update() {
        fieldViews.forEach { (field, view) -> view.setVisibleOrGone(!field.isHidden) }
        // Continue is enabled only when every field on the screen, hidden ones included, passes
        // mayProceed.
        binding.continueButton.isEnabled = fieldViews.keys.all { it.mayProceed() }
    }
}
