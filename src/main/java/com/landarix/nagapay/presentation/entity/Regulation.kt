/*
 * Lists two regulation tiers, each with an id, a leverage string and a flexible flag.
 */
package com.landarix.nagapay.presentation.entity

import config.AppConstants.DEFAULT_ID

enum class Regulation(val id: String, val leverage: String, val flexible: Boolean) {
    MARKET(
        DEFAULT_ID,
        "30",
        false),
    GLOBAL(
        DEFAULT_ID,
        "100",
        true),
}
