/*
 * Shows the profile menu and binds its view through ProfileMenuBinder. Once data is bound, six
 * menu backgrounds share one listener. That listener first runs onAction, then passes the clicked
 * view to ScreenClickListener. Touching the scroll view also runs onAction.
 */
package profile.menu

import android.annotation.SuppressLint
import android.view.View
import app.base.BaseFragment
import app.ui.navigation.ScreenClickListener
import app.ui.util.setGone
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfileMenuBinding
import com.landarix.nagapay.presentation.base.viewBinding

class ProfileMenuFragment : BaseFragment(R.layout.fragment_profile_menu) {

    /**
     * Callers may replace this no-op. It runs before every menu click is handled and on every
     * touch event the scroll view receives.
     */
    var onAction: () -> Unit = NoOpAction

    val binding: FragmentProfileMenuBinding by viewBinding(ProfileMenuBinder)

    private object NoOpAction : () -> Unit {
        override fun invoke() {
            // Do nothing.
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.referLayout.setGone()
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls. onAction
        // therefore fires for each touch event, including moves, not once per gesture.
        binding.scrollView.setOnTouchListener { _, _ ->
            onAction()
            false
        }
    }

    override fun loadData() {
    }

    override fun onDataBound() {
        // Both listener properties are initialized when the fragment is constructed, so they are
        // ready by the time this runs.
        binding.accountDetailsBg.setOnClickListener(clickListener)
        binding.securitySettingsBg.setOnClickListener(clickListener)
        binding.referBg.setOnClickListener(clickListener)
        binding.supportBg.setOnClickListener(clickListener)
        binding.openBankingBg.setOnClickListener(clickListener)
        binding.aboutBg.setOnClickListener(clickListener)
    }

    // Opens the entry's screen (account details, security, refer, support, open banking, about)
    private val screenClickListener = ScreenClickListener(this)

    // Shared by all menu entries
    private val clickListener = View.OnClickListener { onAction(); screenClickListener.onClick(it) }

    private object ProfileMenuBinder : (View) -> FragmentProfileMenuBinding {
        override fun invoke(view: View) =
            FragmentProfileMenuBinding.bind(view)
    }
}
