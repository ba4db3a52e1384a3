package com.landarix.nagapay.presentation.common

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class NagaPayAppGlideModule : e4.a_2()
