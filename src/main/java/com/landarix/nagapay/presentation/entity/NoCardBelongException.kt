/*
 * An unchecked exception with no message, cause or extra fields.
 */
package com.landarix.nagapay.presentation.entity

class NoCardBelongException : RuntimeException()
