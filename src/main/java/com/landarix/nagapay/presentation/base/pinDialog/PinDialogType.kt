/*
 * Names the three steps of the PIN dialog flow.
 */
package com.landarix.nagapay.presentation.base.pinDialog

enum class PinDialogType {
    CHECK_CURRENT,
    ENTER_NEW,
    RE_ENTER
}
