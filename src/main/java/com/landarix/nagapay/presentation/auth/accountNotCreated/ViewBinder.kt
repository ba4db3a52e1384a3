/*
 * Binds the root of fragment_account_not_created to FragmentAccountNotCreatedBinding by looking up
 * four child views by ID in a chain of nullable lets. If any view is missing, the chain becomes
 * null and the elvis throws. A root that is not a ConstraintLayout fails its cast instead.
 */
package com.landarix.nagapay.presentation.auth.accountNotCreated

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentAccountNotCreatedBinding

internal object ViewBinder : (View) -> FragmentAccountNotCreatedBinding {
    override fun invoke(view: View): FragmentAccountNotCreatedBinding {
        // Set before each lookup, so when the chain stops, id names the view that was not found.
        // For example, it holds R.id.image when only the image is missing.
        var id: Int
        id = R.id.contactSupportButton
        return (ViewBindings.findChildViewById(view, id) as AppCompatButton?)?.let { contactSupportButton ->
            id = R.id.description
            (ViewBindings.findChildViewById(view, id) as AppCompatTextView?)?.let { description ->
                id = R.id.image
                (ViewBindings.findChildViewById(view, id) as AppCompatImageView?)?.let { image ->
                    id = R.id.title
                    (ViewBindings.findChildViewById(view, id) as AppCompatTextView?)?.let { title ->
                        FragmentAccountNotCreatedBinding(
                            view as ConstraintLayout,
                            contactSupportButton,
                            description,
                            image,
                            title
                        )
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${ view.resources.getResourceName(id) }")
    }
}
