/*
 * Holds one isSuccess flag, read under its own field name.
 */
package com.landarix.nagapay.data.entity

data class BooleanSuccessEntity(
    val isSuccess: Boolean,
)
