package com.landarix.nagapay.presentation.main.profile.mfaFlow.download

import androidx.navigation.fragment.findNavController

/** Moves on to the MFA flow step with [destinationId] (the setup step after this one). */
internal fun MfaFlowDownloadFragment.goTo(destinationId: Int) = findNavController().navigate(destinationId)
