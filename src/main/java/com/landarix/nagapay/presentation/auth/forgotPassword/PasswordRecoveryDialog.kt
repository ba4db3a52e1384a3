/*
 * Fills a general bottom dialog for password recovery with a header, an info text and an animated
 * image. The info text comes from a format string that takes the email passed in navigation
 * arguments, and that email is shown in bold.
 */
package com.landarix.nagapay.presentation.auth.forgotPassword

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.navigation.fragment.navArgs
import recovery.PasswordRecoveryDialogArgs
import app.ui.util.loadGifWithOptions
import app.ui.widgets.GeneralBottomDialog
import com.landarix.nagapay.R

class PasswordRecoveryDialog constructor() : GeneralBottomDialog() {

    private val args: PasswordRecoveryDialogArgs by navArgs()

    public override fun setupViews() {
        binding.header.setText(R.string.password_recovery_header)
        val recoveryText = SpannableString(
            getString(R.string.password_recovery_info_f, args.email)
        )
        val emailStyle = StyleSpan(Typeface.BOLD)
        // The span starts where the email first appears in the formatted text and ends
        // email.length characters later, end exclusive. For example, an email found at index 20
        // with 13 characters is bolded from 20 to 33.
        recoveryText.setSpan(
            emailStyle, recoveryText.indexOf(args.email),
            recoveryText.indexOf(args.email) + args.email.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.info.text = recoveryText
        binding.image.loadGifWithOptions(R.drawable.anim_password_recovery)
    }
}
