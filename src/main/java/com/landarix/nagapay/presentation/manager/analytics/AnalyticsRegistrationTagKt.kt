/*
 * Holds the fixed list of parameter keys tied to registration attribution, mostly utm_ campaign
 * fields. The val stops reassignment but the ArrayList itself stays mutable.
 */
@file:JvmName("AnalyticsRegistrationTagKt")

package com.landarix.nagapay.presentation.manager.analytics

/**
 * reason_for_registration and fbc share one source line but are separate entries.
 */
val registrationAnalyticsParams = arrayListOf(
    "aff",
    "fbp",
    "reason_for_registration","fbc",
    "gclid",
    "utm_adgroupid",
    "utm_adgroupname",
    "utm_adposition",
    "utm_campaign",
    "utm_campaignid",
    "utm_campaignname",
    "utm_content",
    "utm_country",
    "utm_creative",
    "utm_device",
    "utm_feeditemid",
    "utm_keyword",
    "utm_landingpage",
    "utm_language",
    "utm_loc_interest_ms",
    "utm_loc_physical_ms",
    "utm_matchtype",
    "utm_medium",
    "utm_placement",
    "utm_source",
    "utm_targetid",
    "utm_term",
    "is_flexible")
