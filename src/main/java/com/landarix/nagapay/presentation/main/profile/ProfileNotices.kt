package com.landarix.nagapay.presentation.main.profile

import com.landarix.nagapay.presentation.ui.BottomNotificationView

/** Sets what runs once the notice has slid out again. */
internal fun BottomNotificationView.setOnHiddenListener(listener: () -> Unit) {
    onHiddenListener = listener
}
