/*
 * Groups the price and fee figures of the basic and premium plans as strings, with one field per
 * tier for each kind of charge.
 */
package com.landarix.nagapay.presentation.entity

data class NagaPlan(
    val priceBasic: String,
    val pricePremium: String,
    val pricePremiumYearly: String,
    val pricePremiumYearlyFull: String,
    val debitBasic: String,
    val debitPremium: String,
    val localPosBasic: String,
    val localPosPremium: String,
    val transferTradingBasic: String,
    val transferTradingPremium: String,
    val transferExternalBasic: String,
    val transferExternalPremium: String
)
