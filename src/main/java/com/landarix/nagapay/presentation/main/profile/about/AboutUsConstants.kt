package com.landarix.nagapay.presentation.main.profile.about

import android.content.Context
import androidx.navigation.fragment.findNavController
import com.landarix.nagapay.R
import org.koin.core.context.GlobalContext

/** The pages the about-us rows open. */
object AboutUsConstants {

    /** This app's page in the store, where it can be rated. */
    val RATE_US: String
        get() = "https://play.google.com/store/apps/details?id=" + GlobalContext.get().get<Context>().packageName

    const val FACEBOOK = "https://company.example/pay/social/facebook"
    const val INSTAGRAM = "https://company.example/pay/social/instagram"
    const val TWITTER = "https://company.example/pay/social/twitter"
}

/** Opens the legal documents screen. */
fun AboutUsFragment.gotoAboutUsDocuments() = findNavController().navigate(R.id.documents)
