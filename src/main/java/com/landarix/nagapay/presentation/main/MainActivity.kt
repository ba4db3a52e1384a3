/*
 * Hosts the bottom-navigation main screen around MainViewModel. A bottom-menu pay tap opens a
 * bottom sheet of pay actions, and observed view-model results navigate the fragment container to
 * payment-secure or open-banking screens with bundled arguments. Public methods let other screens
 * start PayActivity or set flags in back stack entries' saved state so they refetch balances. On
 * resume, a stored token with an expired session fires the refresh event that loadData's observer
 * shows as an error.
 */
package com.landarix.nagapay.presentation.main

import androidx.camera.camera2.internal.MultiCallback
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.main.MainClickListener
import app.main.MainViewModel
import app.mainnav.BottomNavActivity
import app.ui.util.showErrorResource
import app.util.contentView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.ActivityMainBinding
import com.landarix.nagapay.databinding.ViewNagaPayBinding
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import com.landarix.nagapay.presentation.pay.PayActivity
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.security.getToken
import app.auth.isSessionExpired

class MainActivity : BottomNavActivity() {

    /**
     * Inflated on first use of binding; LazyThreadSafetyMode.NONE skips synchronization, so this
     * must only be touched from the main thread.
     */
    private val rootBinding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val viewModel: MainViewModel by viewModel()

    private val payViewBinding: ViewNagaPayBinding by lazy {
        ViewNagaPayBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Built on first access, not at activity start; its content is the pay view binding, so the
     * listeners set in onDataBound act inside this sheet.
     */
    val bottomSheet by lazy {
        BottomSheetDialog(
            this,
            R.style.TransparentBottomSheetDialogTheme
        ).apply {
            setContentView(payViewBinding.root)
        }
    }

    private val payClickListener: View.OnClickListener = MainClickListener(this, 1)

    /**
     * registerForActivityResult must be called before the activity is started; as a field
     * initializer it runs during construction, which meets that rule.
     */
    private val activityLauncher = registerForActivityResult(
        StartActivityForResult(), MultiCallback(this)::onActivityResult
    )

    override val binding get() = rootBinding

    override fun onDataBound() {
        rootBinding.bottomNavMenu.onPayClickListener = {
            log(A.Event.tapNagaPay())
            bottomSheet.show()
        }

        payViewBinding.close.setOnClickListener(
            MainClickListener(this, 0)
        )
        payViewBinding.sendMoney.setOnClickListener(payClickListener)
        payViewBinding.bankTransfer.setOnClickListener(payClickListener)
        payViewBinding.radar.setOnClickListener(payClickListener)
    }

    override fun loadData() {
        super.loadData()
        with(viewModel) {
            // Each payment-secure result becomes the paymentSecure argument of a navigation from
            // whatever screen the fragment container currently shows.
            paymentSecureResult?.observe(this@MainActivity) {
                val controller = findNavController(R.id.fragmentContainer)
                val bundle = bundleOf("paymentSecure" to it)
                controller.navigate(R.id.navigate_to_payment_secure, bundle)
            }

            openBankingDeeplinkResult?.observe(this@MainActivity) {
                val controller = findNavController(R.id.fragmentContainer)
                val bankId = it.bankId
                val requestId = it.requestId
                val requestToken = it.requestToken
                val bundle = bundleOf(
                    "bankId" to bankId,
                    "requestId" to requestId,
                    "requestToken" to requestToken
                )
                controller.navigate(R.id.navigate_to_open_banking, bundle)
            }

            refreshEvent?.observe(this@MainActivity) {
                // Show an error message when the session expires
                showErrorResource(contentView(this@MainActivity), R.string.expired_session)
            }
        }
    }

    override fun createViewModel() = viewModel

    fun startPayActivity(navigation: PayBaseNavigation) {
        // Start the PayActivity with a scene transition
        activityLauncher.launch(
            intentFor<PayActivity>("arg_pay_base_navigation" to navigation),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this)
        )
    }

    fun requestCryptoBalanceUpdate() {
        viewModel.loadDataEvent.value = null
        viewModel.successEvent.value = null

        // Request to notify the wallet that it's time to fetch the new balance
        with(findNavController(R.id.fragmentContainer)) {
            // getBackStackEntry throws IllegalArgumentException when cryptoWallet is not on the
            // back stack, so callers must only invoke this while that screen is present.
            getBackStackEntry(R.id.cryptoWallet)
                .savedStateHandle
                .getLiveData<Boolean>("request_update_crypto_balance")
                .setValue(true)
        }
    }

    /**
     * Safe calls on previousBackStackEntry mean that with nothing beneath the current screen the
     * request is silently dropped.
     */
    fun requestBalanceUpdate() {
        // Request to notify the previous screen that it's time to fetch a new balance
        findNavController(R.id.fragmentContainer)
            .previousBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("request_update_balance")
            ?.value = true
    }

    override fun onResume() {
        super.onResume()

        // Report an expired session while a token is still stored
        if (viewModel.preferenceManager.getToken().isNotEmpty() &&
            viewModel.tokenManager.isSessionExpired()
        ) {
            // Fires the refresh event with a null payload; the observer in loadData ignores the
            // value and only shows the expired-session error.
            viewModel.refreshEvent.value = null
        }
    }

    fun requestTradingBalanceUpdate() {
        viewModel.loadDataEvent.value = null

        val destination = findNavController(R.id.fragmentContainer)
            .currentDestination

        // Unlike the crypto variant, this only flags the trading account when it is the current
        // destination, so getBackStackEntry cannot fail here; elsewhere only loadDataEvent is
        // reset.
        if (destination?.id != R.id.tradingAccount) {
            return
        }

        findNavController(R.id.fragmentContainer)
            .getBackStackEntry(R.id.tradingAccount)
            .savedStateHandle
            .getLiveData<Boolean>("request_update_trading_balance")
            .setValue(true)
    }
}
