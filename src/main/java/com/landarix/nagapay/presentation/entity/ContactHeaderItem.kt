/*
 * Header row for contact lists; view type 1 separates it from Contact rows.
 */
package com.landarix.nagapay.presentation.entity

import app.ui.shared.TypedItem

class ContactHeaderItem(val isNagaPayUser: Boolean) : TypedItem {
    override val type: Int get() = 1
}
