/*
 * Open base class holding a path that subclasses may override.
 */
package com.landarix.nagapay.data.entity

open class DeeplinkEntity(
    open val path: String
)
