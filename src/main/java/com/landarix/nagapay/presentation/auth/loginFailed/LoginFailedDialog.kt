/*
 * Fills a bottom dialog with a login error title, an HTML-parsed subtitle and an animated GIF, and
 * passes taps on the subtitle to IntercomClickListener.LOGIN_FAILED.
 */
package com.landarix.nagapay.presentation.auth.loginFailed

import app.extensions.parseHtml
import app.ui.support.IntercomClickListener
import app.ui.util.loadGifWithOptions
import app.ui.widgets.GeneralBottomDialog
import com.landarix.nagapay.R

class LoginFailedDialog : GeneralBottomDialog() {

    override fun setupViews() {
        binding.header.setText(R.string.login_wire_account_error_title)
        binding.info.text = getString(R.string.login_wire_account_error_subtitle).parseHtml()
        binding.image.loadGifWithOptions(R.drawable.anim_couldnt_create_account)
        binding.info.setOnClickListener(IntercomClickListener.LOGIN_FAILED)
    }

    companion object {
        const val initialState: Int = 0
    }
}
