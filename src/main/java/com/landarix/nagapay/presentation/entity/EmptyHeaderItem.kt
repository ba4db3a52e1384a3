/*
 * A list item that carries no data and always reports the fixed item type 3.
 */
package com.landarix.nagapay.presentation.entity

import app.ui.shared.TypedItem

class EmptyHeaderItem : TypedItem {
    override val type: Int get() = 3
}
