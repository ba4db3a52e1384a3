/*
 * Shows the card top-up payment page in a WebView and watches its navigation for known redirect
 * URLs. initViews loads the payment URL from the navigation arguments, and onDataBound installs
 * the client that reacts to redirects. On a success or failure redirect, the top-up object gets
 * its isSuccessful flag set. It is then stored as a back stack result for the home destination
 * under "request_top_up_via_card", and the stack is popped back to home.
 */
package com.landarix.nagapay.presentation.main.home.topUp.webPayment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.topup.navigation.WebPaymentFragmentArgs
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentWebPaymentBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import payment.PaymentRedirectUrls
import app.ui.util.applySharedAxisXTransition
import app.ui.util.setBackStackResult

class WebPaymentFragment : ToolbarFragment(R.layout.fragment_web_payment) {

    private val binding by viewBinding(FragmentWebPaymentBinding::bind)

    /**
     * Carries the topUp object with its payment URL, amount, currency and a mutable isSuccessful
     * flag.
     */
    private val navArgs by navArgs<WebPaymentFragmentArgs>()

    init {
        // Set in init so the transition is in place before the fragment is shown.
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true

        setLoading(false)

        binding.webView.loadUrl(navArgs.topUp.paymentUrl)
    }

    override fun getToolbar(): Toolbar =
        binding.toolbar.toolbar

    override fun loadData() {}

    override fun onDataBound() {
        // Replaces the WebView's default client, and both callbacks below read the fragment's
        // state and navArgs.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The page can finish loading after the fragment is detached, so the progress is
                // only dismissed while it is still added.
                if (isAdded) dismissProgress()
            }

            // Success and failure redirects hand the top-up result back to the home screen.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean = if (request.url.toString().startsWith(PaymentRedirectUrls.successUrl)) {
                // Only the success path logs an analytics event, using the amount and currency
                // code.
                log(A.Event.topUpPSP(navArgs.topUp.amount, navArgs.topUp.currency.code))

                // Sets the flag on the argument object itself before it is handed back, and home
                // reads it from the back stack result.
                navArgs.topUp.isSuccessful = true
                setBackStackResult(
                    id = R.id.home,
                    key = "request_top_up_via_card",
                    value = navArgs.topUp,
                )
                // Passing false keeps home on the stack and removes this screen and everything
                // above home.
                findNavController().popBackStack(R.id.home, false)
                // Returning true stops the WebView from loading the redirect URL itself.
                true
            } else if (request.url.toString().startsWith(PaymentRedirectUrls.failureUrl1) ||
                request.url.toString().startsWith(PaymentRedirectUrls.failureUrl2) ||
                request.url.toString().startsWith(PaymentRedirectUrls.failureUrl3)
            ) {
                // All three failure prefixes are handled the same way and log nothing.
                navArgs.topUp.isSuccessful = false
                setBackStackResult(
                    id = R.id.home,
                    key = "request_top_up_via_card",
                    value = navArgs.topUp,
                )
                findNavController().popBackStack(R.id.home, false)
                true
            } else {
                // Any other URL falls back to the default behaviour, which lets the WebView load
                // it normally.
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
