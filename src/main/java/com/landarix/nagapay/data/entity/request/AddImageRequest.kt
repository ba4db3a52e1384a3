/*
 * Wraps an image name; with no annotation, Gson uses the property name as key.
 */
package com.landarix.nagapay.data.entity.request

data class AddImageRequest(val name: String)
