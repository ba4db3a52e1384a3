/*
 * Wraps a single version string read from the key version, since it has no SerializedName.
 */
package com.landarix.nagapay.data.entity

data class AppVersionEntity(
    val version: String
)
