/*
 * Two recipient types, GB and EU, with no NONE fallback.
 */
package com.landarix.nagapay.presentation.entity

enum class RecipientType {
    GB, EU
}
