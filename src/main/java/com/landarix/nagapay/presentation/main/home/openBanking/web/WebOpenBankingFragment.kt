/*
 * Loads the redirect URL from its navigation arguments in a WebView inside a toolbar screen.
 * initViews sets up the WebView and starts loading the page. onDataBound installs a client that
 * dismisses the progress indicator once a page finishes. Navigation between pages is left to the
 * WebView itself.
 */
package com.landarix.nagapay.presentation.main.home.openBanking.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentWebPaymentBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import navigation.banking.WebOpenBankingFragmentArgs

class WebOpenBankingFragment: ToolbarFragment(R.layout.fragment_web_payment) {
    private val binding by viewBinding(FragmentWebPaymentBinding::bind)
    private val args: WebOpenBankingFragmentArgs by navArgs()

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        // JavaScript, pop-up windows, DOM storage and wide viewport are all turned on before
        // loadUrl, so the first page already runs with these settings.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true

        setLoading(false)
        binding.webView.loadUrl(args.redirectUrl)
    }

    override fun onDataBound() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // The call goes to the default behaviour, so the WebView itself loads every link
                // the page opens.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Page callbacks can still arrive after the fragment is detached, so the progress
                // indicator is only touched while the fragment is added.
                if (isAdded) dismissProgress()
            }
        }
    }

    override fun getToolbar(): Toolbar =
        binding.toolbar.toolbar

    /**
     * There is nothing to fetch here, because the only input is the URL from the navigation
     * arguments.
     */
    override fun loadData() {}
}
