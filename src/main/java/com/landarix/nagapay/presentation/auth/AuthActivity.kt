/*
 * Picks the start screen of the auth navigation graph from the launch arguments and the stored
 * login, then hands destination changes to a listener. The binding inflates the layout on first
 * access. The Koin view model supplies the preference and token managers. Each time the activity
 * starts, it asks the token manager to refresh.
 */
package com.landarix.nagapay.presentation.auth

import android.os.Bundle
import android.widget.FrameLayout
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import app.auth.navigation.EnterPasswordFragmentArgs
import app.extensions.setNavGraph
import app.navigation2.AuthActivityArgs
import app.navigation2.AuthViewModel
import app.navigation2.DestinationChangedListener
import app.toolbar.BaseScreen
import com.landarix.nagapay.R
import java.util.Objects
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding.FrameBinding
import app.security.getEmailOrUserName
import app.auth.refresh

class AuthActivity : BaseScreen() {

    private val args by navArgs<AuthActivityArgs>()
    /**
     * Not synchronized: the layout is inflated without a parent once, on the first read of
     * binding.
     */
    private val authBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_auth, null, false)
        Objects.requireNonNull(view, "rootView")
        FrameBinding(view as FrameLayout)
    }
    private val viewModel by viewModel<AuthViewModel>()

    override val binding: FrameBinding get() = authBinding

    override fun createViewModel(): AuthViewModel = viewModel

    override fun initViews() {
        // Branches are tested in order. An unauthorized device beats a stored login, and a stored
        // login beats logout. For example, isLogout true with a saved email still opens
        // enterPassword.
        when {
            args.isDeviceUnauthorized -> {
                val bundle = Bundle()
                bundle.putBoolean("isDeviceUnauthorized", true)
                setNavGraph(
                    R.navigation.auth_graph,
                    R.id.verifySms,
                    bundle
                )
            }
            // An empty stored value falls through to the logout or onboarding branches.
            viewModel.preferenceManager.getEmailOrUserName().isNotEmpty() -> {
                EnterPasswordFragmentArgs(
                    emailOrUserName = viewModel.preferenceManager.getEmailOrUserName(),
                    isForceLogin = args.isForceLogin,
                    isCheckBiometric = args.isCheckBiometric
                ).also {
                    val bundle = Bundle()
                    bundle.putString("emailOrUserName", it.emailOrUserName)
                    bundle.putBoolean("isForceLogin", it.isForceLogin)
                    // isResetPin is not passed to the constructor, so it carries the args class's
                    // default value.
                    bundle.putBoolean("isResetPin", it.isResetPin)
                    bundle.putBoolean("isCheckBiometric", it.isCheckBiometric)
                    setNavGraph(
                        R.navigation.auth_graph,
                        R.id.enterPassword,
                        bundle
                    )
                }
            }
            args.isLogout -> {
                setNavGraph(
                    R.navigation.auth_graph,
                    R.id.enterEmail
                )
            }
            else -> {
                setNavGraph(
                    R.navigation.auth_graph,
                    R.id.onboarding
                )
            }
        }

        // The listener is attached only after the graph has been set on the container.
        findNavController(R.id.fragmentContainer).addOnDestinationChangedListener(
            DestinationChangedListener(this)
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onStart() {
        super.onStart()
        viewModel.tokenManager.refresh()
    }
}
