/*
 * Text-change callback that clears the group's error, and its message, only while an error is
 * showing.
 */
package com.landarix.nagapay.presentation.ui

class ClearErrorOnTextChange(
    private val group: NagaEditTextGroup
) : (String) -> Unit {

    override fun invoke(text: String) {
        if (group.showError) {
            group.setErrorState(false, "")
        }
    }
}
