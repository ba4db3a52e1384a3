/*
 * Binds the account-disabled layout. It finds four required child views by id and wraps them, with
 * the root cast to ConstraintLayout, in the binding class. Lookups run in a fixed order and stop
 * at the first missing view. The id variable holds whichever id is being looked up, so the error
 * names exactly the absent view.
 */
package com.landarix.nagapay.presentation.auth.accountDisabled

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentAccountDisabledBinding

internal object ViewBinder : (@JvmSuppressWildcards View) -> @JvmSuppressWildcards FragmentAccountDisabledBinding {

    override fun invoke(view: View): FragmentAccountDisabledBinding {
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.contactSupportButton
        val contactSupportButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.contactSupportButton)
        // The checks are nested, so on failure id still holds the failed lookup. For example, if
        // description is missing, id stays R.id.description when control drops to the throw.
        if (contactSupportButton != null) {
            id = R.id.description
            val description = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description)
            if (description != null) {
                id = R.id.image
                val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
                if (image != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                    if (title != null) {
                        // The cast throws ClassCastException if the root view is not a
                        // ConstraintLayout.
                        return FragmentAccountDisabledBinding(
                            view as ConstraintLayout,
                            contactSupportButton,
                            description,
                            image,
                            title
                        )
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form of the id for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
