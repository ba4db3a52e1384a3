package com.landarix.nagapay.presentation.ui

import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.databinding.ViewColorTextBinding
import com.landarix.nagapay.databinding.ViewCountrySpinnerBinding
import ui.binding.CalendarFilterBinding
import ui.binding.LegendBinding

// The views of this package read some binding fields under other names than their layouts' ids;
// these point those names at the fields the bindings hold.

/** NagaCountrySpinner's title: the country name text (id nameText). */
internal val ViewCountrySpinnerBinding.titleText: AppCompatTextView get() = nameText

/** NagaCalendarView's week-day legend (id legend). */
internal val CalendarFilterBinding.legend: LegendBinding get() = legendSection

/** NagaCalendarView's cancel button (id cancelFilter). */
internal val CalendarFilterBinding.cancelFilter: AppCompatTextView get() = cancelText

/** NagaColorTextView's letter (id text). */
internal val ViewColorTextBinding.textView: MaterialTextView get() = text

/** SkeletonView's row container (id itemsContainer). */
internal val com.landarix.nagapay.databinding.ViewSkeletonBinding.logoLayout: android.widget.LinearLayout get() = itemsContainer
