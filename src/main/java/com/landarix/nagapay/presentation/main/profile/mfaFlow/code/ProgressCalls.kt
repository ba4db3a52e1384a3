package com.landarix.nagapay.presentation.main.profile.mfaFlow.code

import app.ui.progress.ProgressFragment

/** Shows the progress while a code request runs (true: the blocking dialog). */
internal fun ProgressFragment.isLoading(showLoadingDialog: Boolean) = setLoading(showLoadingDialog)
