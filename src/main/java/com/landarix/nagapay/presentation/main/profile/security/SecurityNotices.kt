package com.landarix.nagapay.presentation.main.profile.security

import androidx.annotation.StringRes
import com.landarix.nagapay.presentation.ui.BottomNotificationView

/** Shows the confirmation [text] (password saved, PIN created) as a success notice. */
internal fun BottomNotificationView.show(@StringRes text: Int) = showSuccess(text)
