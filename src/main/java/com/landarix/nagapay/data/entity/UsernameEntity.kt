/*
 * Wraps a single non-null username string in its own object.
 */
package com.landarix.nagapay.data.entity

class UsernameEntity(
    val username: String
)
