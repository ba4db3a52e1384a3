/*
 * Gives the fragment's arguments bundle to NavArgsLazy on demand and fails with
 * IllegalStateException when the bundle is null.
 */
package com.landarix.nagapay.presentation.auth.verifySms

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
