/*
 * Marks the app-wide Glide module so Glide's annotation processor generates its API.
 */
package com.landarix.nagapay.presentation.common

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class NagaPayAppGlideModule : com.bumptech.glide.module.AppGlideModule()
