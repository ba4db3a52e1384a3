/*
 * Carries the unsupported-build screen's type through a navigation Bundle under the key "type":
 * toBundle writes it and fromBundle reads it back.
 */
package com.landarix.nagapay.presentation.launcher.unsupported

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the unsupported-build screen: type is "type_root_device" or "type_modified_binary".
 */
data class UnsupportedBuildFragmentArgs(val type: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnsupportedBuildFragmentArgs {
            bundle.classLoader = UnsupportedBuildFragmentArgs::class.java.classLoader
            // A missing or null "type" throws instead of falling back to a default.
            val type = bundle.getString("type")
                ?: throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            return UnsupportedBuildFragmentArgs(type)
        }
    }
}
