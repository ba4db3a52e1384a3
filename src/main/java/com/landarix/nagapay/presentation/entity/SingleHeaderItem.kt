/*
 * A header row for a typed list, which always reports type 1.
 */
package com.landarix.nagapay.presentation.entity

import app.ui.shared.TypedItem

data class SingleHeaderItem(
    val headerText: String,
    val objectId: String = ""
) : TypedItem {
    override val type: Int get() = 1
}
