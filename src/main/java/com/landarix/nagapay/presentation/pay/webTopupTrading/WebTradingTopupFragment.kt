/*
 * Shows a web top-up page in a WebView and closes the hosting activity once a navigation reaches a
 * URL that signals successful funding. initViews turns on JavaScript, DOM storage and wide
 * viewport, then loads the URL from the navigation arguments. onDataBound installs a client that
 * dismisses the progress indicator after each finished page and checks every navigation. On
 * success, the activity result carries the PayBaseNavigation extra the activity was started with,
 * so the caller can continue from the same place.
 */
package com.landarix.nagapay.presentation.pay.webTopupTrading

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import args.WebTopupArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentWebPaymentBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import app.extensions.newIntent
import java.util.Locale
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition

class WebTradingTopupFragment :
    ToolbarFragment(R.layout.fragment_web_payment) {

    private val binding by viewBinding(FragmentWebPaymentBinding::bind)
    private val navArgs by navArgs<WebTopupArgs>()
    init {
        applySharedAxisXTransition()
    }


    override fun initViews() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true

        setLoading(false)
        binding.webView.loadUrl(navArgs.url)
    }


    override fun loadData() {

    }

    override fun onDataBound() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(
                view: WebView,
                url: String
            ) {

                super.onPageFinished(
                    view,
                    url
                )

                // Page callbacks can arrive after the fragment has been detached, so
                // dismissProgress is skipped when the fragment is no longer added.
                if (!isAdded) {
                    return
                }

                dismissProgress()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // The match ignores case and can appear anywhere in the URL, so
                // "...?Funding=SUCCESS&id=7" matches. Returning true stops the WebView from
                // loading that URL.
                return if (url.lowercase(Locale.ROOT).contains("funding=success")) {
                    // Funding done: hand the original navigation back to the caller and close
                    activity?.let {
                        it.setResult(
                            Activity.RESULT_OK,
                            newIntent(
                                requireActivity(),
                                MainActivity::class.java,
                                "arg_pay_base_navigation" to activity?.intent?.getParcelableExtra<PayBaseNavigation>("arg_pay_base_navigation")
                            ))
                    }
                    // Finishing the activity delivers the result set above to whoever started it.
                    activity?.finish()
                    true
                } else {
                    // Any other URL goes to the default handling, which returns false and lets the
                    // WebView load it.
                    super.shouldOverrideUrlLoading(view, request)
                }

            }

        }
    }


    override fun getToolbar(): Toolbar {
        return binding.toolbar.toolbar
    }
}
