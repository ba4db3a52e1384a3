/*
 * Pairs a phone code with a number as separate strings.
 */
package com.landarix.nagapay.presentation.entity

data class Phone (
    val phoneCode: String,
    val phoneNumber: String
)
