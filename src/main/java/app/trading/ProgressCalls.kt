package app.trading

import androidx.annotation.StringRes
import app.ui.progress.ProgressFragment

// The progress calls the invest / crypto screens make, in ProgressFragment's own terms:
// true shows the blocking LoadingDialog, false the screen's inline progress view.

fun ProgressFragment.showProgress(showLoadingDialog: Boolean) = setLoading(showLoadingDialog)

/** Blocking progress while a request runs (LoadingDialog shows no text, so [message] is not displayed). */
@Suppress("UNUSED_PARAMETER")
fun ProgressFragment.showProgress(@StringRes message: Int) = setLoading(true)

fun ProgressFragment.hideProgress() = dismissProgress()

fun ProgressFragment.showLoading(showLoadingDialog: Boolean) = setLoading(showLoadingDialog)

fun ProgressFragment.hideLoading() = dismissProgress()
