/*
 * Shows the About Us profile screen. It has a toolbar titled about_us, a version label and rows
 * that either open a documents screen or open a URL from AboutUsConstants. The binding comes from
 * the viewBinding delegate, which uses AboutUsViewBinder to resolve each child id on the
 * fragment's root view. initViews sets the label text, loadData does nothing, and onDataBound
 * attaches every click handler, including a long-click handler on the label.
 */
package com.landarix.nagapay.presentation.main.profile.about

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.profile.ProfileLongClickListener
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfileAboutUsBinding
import com.landarix.nagapay.databinding.ToolbarBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.ui.util.openUrl

class AboutUsFragment : ToolbarFragment(R.layout.fragment_profile_about_us) {

    /**
     * This delegates to viewBinding, which is given AboutUsViewBinder to turn the inflated view
     * into the generated binding.
     */
    val binding by viewBinding<FragmentProfileAboutUsBinding>(AboutUsViewBinder)

    init {
        // This is called from init, so the transition is set up when the fragment is created,
        // before any view exists.
        applySharedAxisXTransition()
    }


    override fun initViews() {
        // The version text is a literal in code, so it changes only when this line changes.
        binding.labelView.text = "v2.0.2 (112)"
    }

    /**
     * Nothing is loaded here, because the screen's content comes from the layout and from
     * constants.
     */
    override fun loadData() {

    }

    override fun onDataBound() {
        // The divider views carry the click handlers. divider1 calls gotoAboutUsDocuments, and the
        // other four each open one AboutUsConstants URL.
        binding.divider1.setOnClickListener { gotoAboutUsDocuments() }
        binding.divider4.setOnClickListener { openUrl(AboutUsConstants.RATE_US) }
        binding.divider2.setOnClickListener { openUrl(AboutUsConstants.FACEBOOK) }
        binding.divider5.setOnClickListener { openUrl(AboutUsConstants.INSTAGRAM) }
        binding.divider3.setOnClickListener { openUrl(AboutUsConstants.TWITTER) }
        // A long press on the label is passed to ProfileLongClickListener, which receives this
        // fragment.
        binding.labelView.setOnLongClickListener(ProfileLongClickListener(this))
    }

    override fun getToolbar(): Toolbar
        = with(binding.toolbar) {
            titleText.setText(R.string.about_us)
            return@with toolbar as Toolbar
        }

    /**
     * Maps the fragment's root view to its generated binding. The object keeps no state, so one
     * instance serves every fragment.
     */
    private object AboutUsViewBinder : (View) -> FragmentProfileAboutUsBinding {

        override fun invoke(view: View): FragmentProfileAboutUsBinding {
            // The root must be a ConstraintLayout, and it fills both of the first two constructor
            // arguments.
            val rootView = view as ConstraintLayout

            // Looks up a required child view and fails with its resource name when it is missing
            fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val documentsArrow: AppCompatImageView = requireChild(R.id.documentsArrow)
            val documentsBg: View = requireChild(R.id.documentsBg)
            val documentsExpl: AppCompatTextView = requireChild(R.id.documentsExpl)
            val documentsTitle: AppCompatTextView = requireChild(R.id.documentsTitle)
            val facebook: AppCompatTextView = requireChild(R.id.facebook)
            val facebookBg: View = requireChild(R.id.facebookBg)
            val facebookIcon: AppCompatImageView = requireChild(R.id.facebookIcon)
            val instagram: AppCompatTextView = requireChild(R.id.instagram)
            val instagramBg: View = requireChild(R.id.instagramBg)
            val instagramIcon: AppCompatImageView = requireChild(R.id.instagramIcon)
            val rateBg: View = requireChild(R.id.rateBg)
            val rateExpl: AppCompatTextView = requireChild(R.id.rateExpl)
            val rateIcon: AppCompatImageView = requireChild(R.id.rateIcon)
            val rateTitle: AppCompatTextView = requireChild(R.id.rateTitle)
            val resetIcon: AppCompatImageView = requireChild(R.id.resetIcon)
            val separator: View = requireChild(R.id.separator)
            // The toolbar id refers to a nested layout, so its view is wrapped with
            // ToolbarBinding.bind instead of being used directly.
            val toolbar: ToolbarBinding = ToolbarBinding.bind(requireChild<View>(R.id.toolbar))
            val twitter: AppCompatTextView = requireChild(R.id.twitter)
            val twitterBg: View = requireChild(R.id.twitterBg)
            val twitterIcon: AppCompatImageView = requireChild(R.id.twitterIcon)
            val version: AppCompatTextView = requireChild(R.id.version)
            // The arguments must follow the constructor's parameter order, and every lookup above
            // has already succeeded or thrown before this point.
            return FragmentProfileAboutUsBinding(
                rootView,
                rootView,
                documentsArrow,
                documentsBg,
                documentsExpl,
                documentsTitle,
                facebook,
                facebookBg,
                facebookIcon,
                instagram,
                instagramBg,
                instagramIcon,
                rateBg,
                rateExpl,
                rateIcon,
                rateTitle,
                resetIcon,
                separator,
                toolbar,
                twitter,
                twitterBg,
                twitterIcon,
                version,
            )
        }
    }
}
