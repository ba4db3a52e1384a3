/*
 * Lets the user type an email, then starts a registration lookup. The field is prefilled from
 * navigation arguments, and login is enabled only for non-blank text. Login and sign-up clicks go
 * to EnterEmailClickListener with 0 and 1. The lookup result comes back through
 * viewModel.userState and ResourceObserver, which either navigates on or calls
 * setNotRegisteredVisible(true). Any later edit hides that warning again.
 */
package com.landarix.nagapay.presentation.auth.enterEmail

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.databinding.FragmentEnterEmailBinding
import app.auth.enterEmail.EnterEmailClickListener
import app.auth.enterEmail.EnterEmailFragmentArgs
import app.auth.enterEmail.EnterEmailViewModel
import app.extensions.applyTint
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import androidx.core.widget.doAfterTextChanged
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getColor
import app.ui.util.getColorCompat
import app.ui.util.loadGif as showGif
import app.ui.util.setInvisible as invisible
import app.ui.util.setOnDoneAction
import app.ui.util.setVisible as visible
import app.ui.util.setVisibleOrGone as visibleOrGone

class EnterEmailFragment : ToolbarFragment(
    R.layout.fragment_enter_email
) {
    private val navArgs: EnterEmailFragmentArgs by navArgs()
    val binding: FragmentEnterEmailBinding by viewBinding(FragmentEnterEmailBinding::bind)
    val viewModel: EnterEmailViewModel by viewModel()

    /**
     * Returns the same lazily created Koin instance, so the base class and this fragment share one
     * view model.
     */
    override fun createViewModel(): EnterEmailViewModel = viewModel

    init {
        applySharedAxisXTransition()
    }

    override fun getToolbar(): Toolbar
        {
            val value = binding.toolbar.toolbar as Toolbar
            // If navigationIcon is null, nothing is tinted. Otherwise it is tinted white on every
            // call.
            value.navigationIcon?.applyTint(value.getColor(R.color.white))
            return value
        }

    override fun initViews() {
        binding.email.setText(navArgs.email)
        (binding.toolbar.toolbarLogoLayout as LinearLayout).visibleOrGone(true)
        binding.image.showGif(R.drawable.anim_nagapay)
    }

    override fun onDataBound() {
        binding.email.doAfterTextChanged { text ->
            val textString = text.toString()
            // isBlank is true for both "" and whitespace-only text like "  ", so both disable
            // login.
            binding.login.isEnabled = !textString.isBlank()
            // Any edit clears a not-registered warning left by an earlier lookup.
            setNotRegisteredVisible(false)
        }
        // callOnClick runs the login listener directly without checking isEnabled, so pressing
        // done on a blank field still triggers it.
        binding.email.setOnDoneAction { binding.login.callOnClick() }
        binding.login.setOnClickListener(EnterEmailClickListener(this, 0))
        binding.signUp.setOnClickListener(EnterEmailClickListener(this, 1))
    }

    fun setNotRegisteredVisible(visible: Boolean) {
        if (visible) {
            binding.notRegistered.visible()
            binding.email.background.applyTint(getColorCompat(R.color.bright_red))
        } else {
            // The white tint is restored only when the warning was showing. This keeps keystrokes
            // from retinting the field each time.
            if (binding.notRegistered.visibility == View.VISIBLE) {
                binding.notRegistered.invisible()
                binding.email.background.applyTint(getColorCompat(R.color.white))
            }
        }
    }

    override fun loadData() {
        // This fragment fills every fragment role in ResourceObserver, and updateEnabled is passed
        // as true.
        viewModel.userState.observe(viewLifecycleOwner, ResourceObserver(
            viewModel.userState,
            this,
            this,
            this,
            true,
            this,
            this
        ))
    }
}
