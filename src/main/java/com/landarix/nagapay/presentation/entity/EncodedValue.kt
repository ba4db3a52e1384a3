/*
 * Holds a cipher text together with its initialization vector; both default to empty arrays.
 */
package com.landarix.nagapay.presentation.entity

class EncodedValue(val cipherText: ByteArray = byteArrayOf(), val iv: ByteArray = byteArrayOf()) {

    /**
     * Only cipherText decides emptiness, and iv is ignored.
     */
    fun isEmpty(): Boolean = cipherText.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()
}
