/*
 * Builds a FragmentProfileSecurityBinding from the inflated root view of the security settings
 * screen by looking up each child view by id, and the fragment passes it to viewBinding to create
 * its binding. The lookups run in a nested chain, and each one runs only after the one before it
 * returned non-null. A single mutable id records which view is being looked up. When every lookup
 * succeeds, the views and a ToolbarBinding built from the toolbar child go into the constructor.
 * When any lookup returns null, control falls out of the chain and the method throws, naming the
 * id recorded last.
 */
package com.landarix.nagapay.presentation.main.profile.security

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import bindings.ChildViews
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfileSecurityBinding
import com.landarix.nagapay.databinding.ToolbarBinding

/**
 * Because this is an object that implements the function type (View) ->
 * FragmentProfileSecurityBinding, it holds no state and can be passed directly as a function
 * value, as SecuritySettingsFragment does with viewBinding(BindingFunction). Every call repeats
 * the full set of lookups and returns a new binding.
 */
object BindingFunction : (View) -> FragmentProfileSecurityBinding {
    /**
     * There are only two outcomes: a fully populated binding, or an exception. A partial binding
     * is never returned, because the return sits in the innermost branch, which is reached only
     * when all earlier lookups were non-null.
     */
    override fun invoke(view: View): FragmentProfileSecurityBinding {
        // This unchecked cast makes a root of any other type fail at once with ClassCastException,
        // before any lookup runs. The same layout is later passed as both of the first two
        // constructor arguments.
        val layout = view as ConstraintLayout
        // id of the view looked up last, reported if it is missing
        var id = R.id.faceIdBg
        // The background views faceIdBg, mfaBg, pinBg and resetBg, and the toolbar, are kept as
        // plain View with no cast, so this code accepts any widget type for them.
        val faceIdBg = ChildViews.find(view, id)
        // A null here skips every nested lookup and leaves id at R.id.faceIdBg for the error
        // message.
        if (faceIdBg != null) {
            // Each step sets id before its lookup, never after. That way, if the lookup returns
            // null, the value that reaches the throw below is the id of the absent view, not the
            // one checked before it.
            id = R.id.faceIdEnabled
            // Casting to a nullable type lets a null result pass through to the null check. A view
            // found with this id that is not an AppCompatTextView throws ClassCastException here
            // instead of the missing-view exception.
            val faceIdEnabled =
                ChildViews.find(view, id) as AppCompatTextView?
            if (faceIdEnabled != null) {
                id = R.id.faceIdExpl
                val faceIdExpl =
                    ChildViews.find(view, id) as AppCompatTextView?
                if (faceIdExpl != null) {
                    id = R.id.faceIdGroup
                    // The fragment toggles faceIdGroup to show or hide the whole face ID section
                    // at once, so it must be a ConstraintLayout Group.
                    val faceIdGroup = ChildViews.find(view, id) as Group?
                    if (faceIdGroup != null) {
                        id = R.id.faceIdIcon
                        val faceIdIcon =
                            ChildViews.find(view, id) as AppCompatImageView?
                        if (faceIdIcon != null) {
                            id = R.id.faceIdSwitch
                            // The fragment calls isChecked and setOnCheckedChangeListener on this
                            // view, which is why it is cast to SwitchCompat.
                            val faceIdSwitch =
                                ChildViews.find(view, id) as SwitchCompat?
                            if (faceIdSwitch != null) {
                                id = R.id.faceIdTitle
                                val faceIdTitle =
                                    ChildViews.find(view, id) as AppCompatTextView?
                                if (faceIdTitle != null) {
                                    // The order of the chain only decides which missing id is
                                    // reported when several are absent: the first one in the chain
                                    // wins. For example, if both mfaArrow and pinTitle are
                                    // missing, the chain stops at mfaArrow and the message names
                                    // it.
                                    id = R.id.mfaArrow
                                    val mfaArrow =
                                        ChildViews.find(view, id) as AppCompatImageView?
                                    if (mfaArrow != null) {
                                        id = R.id.mfaBg
                                        val mfaBg = ChildViews.find(view, id)
                                        if (mfaBg != null) {
                                            id = R.id.mfaEnabled
                                            val mfaEnabled =
                                                ChildViews.find(view, id) as AppCompatTextView?
                                            if (mfaEnabled != null) {
                                                id = R.id.mfaExpl
                                                val mfaExpl =
                                                    ChildViews.find(view, id) as AppCompatTextView?
                                                if (mfaExpl != null) {
                                                    id = R.id.mfaIcon
                                                    val mfaIcon =
                                                        ChildViews.find(view, id) as AppCompatImageView?
                                                    if (mfaIcon != null) {
                                                        // The fragment sets this text from isTokenValid, so
                                                        // it has to be an AppCompatTextView for setText to
                                                        // be reachable through the binding.
                                                        id = R.id.mfaTitle
                                                        val mfaTitle =
                                                            ChildViews.find(view, id) as AppCompatTextView?
                                                        if (mfaTitle != null) {
                                                            id = R.id.pinArrow
                                                            val pinArrow =
                                                                ChildViews.find(view, id) as AppCompatImageView?
                                                            if (pinArrow != null) {
                                                                id = R.id.pinBg
                                                                val pinBg = ChildViews.find(view, id)
                                                                if (pinBg != null) {
                                                                    id = R.id.pinExpl
                                                                    val pinExpl =
                                                                        ChildViews.find(view, id) as AppCompatTextView?
                                                                    if (pinExpl != null) {
                                                                        id = R.id.pinIcon
                                                                        val pinIcon =
                                                                            ChildViews.find(view, id) as AppCompatImageView?
                                                                        if (pinIcon != null) {
                                                                            id = R.id.pinTitle
                                                                            val pinTitle =
                                                                                ChildViews.find(view, id) as AppCompatTextView?
                                                                            if (pinTitle != null) {
                                                                                id = R.id.resetArrow
                                                                                val resetArrow =
                                                                                    ChildViews.find(view, id) as AppCompatImageView?
                                                                                if (resetArrow != null) {
                                                                                    id = R.id.resetBg
                                                                                    val resetBg = ChildViews.find(view, id)
                                                                                    if (resetBg != null) {
                                                                                        id = R.id.resetExpl
                                                                                        val resetExpl =
                                                                                            ChildViews.find(view, id) as AppCompatTextView?
                                                                                        if (resetExpl != null) {
                                                                                            id = R.id.resetIcon
                                                                                            val resetIcon =
                                                                                                ChildViews.find(
                                                                                                    view,
                                                                                                    id
                                                                                                ) as AppCompatImageView?
                                                                                            if (resetIcon != null) {
                                                                                                id = R.id.resetTitle
                                                                                                val resetTitle =
                                                                                                    ChildViews.find(
                                                                                                        view,
                                                                                                        id
                                                                                                    ) as AppCompatTextView?
                                                                                                if (resetTitle != null) {
                                                                                                    // The toolbar is the last lookup, so reaching this
                                                                                                    // line means all earlier views were found.
                                                                                                    id = R.id.toolbar
                                                                                                    val toolbar = ChildViews.find(view, id)
                                                                                                    if (toolbar != null) {
                                                                                                        // Wraps the found toolbar view in its own
                                                                                                        // ToolbarBinding. The fragment reads titleText and
                                                                                                        // toolbar through it.
                                                                                                        val binding = ToolbarBinding.bind(toolbar)
                                                                                                        // Every argument is positional: layout fills the
                                                                                                        // first two, the found views follow in lookup order,
                                                                                                        // and the toolbar binding comes last.
                                                                                                        return FragmentProfileSecurityBinding(
                                                                                                            layout,
                                                                                                            layout,
                                                                                                            faceIdBg,
                                                                                                            faceIdEnabled,
                                                                                                            faceIdExpl,
                                                                                                            faceIdGroup,
                                                                                                            faceIdIcon,
                                                                                                            faceIdSwitch,
                                                                                                            faceIdTitle,
                                                                                                            mfaArrow,
                                                                                                            mfaBg,
                                                                                                            mfaEnabled,
                                                                                                            mfaExpl,
                                                                                                            mfaIcon,
                                                                                                            mfaTitle,
                                                                                                            pinArrow,
                                                                                                            pinBg,
                                                                                                            pinExpl,
                                                                                                            pinIcon,
                                                                                                            pinTitle,
                                                                                                            resetArrow,
                                                                                                            resetBg,
                                                                                                            resetExpl,
                                                                                                            resetIcon,
                                                                                                            resetTitle,
                                                                                                            binding,
                                                                                                        )
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, because every successful path
        // returns above. getResourceName turns the recorded id into its package:type/entry form,
        // for example com.landarix.nagapay:id/mfaBg when mfaBg was the missing view.
        val resourceName = view.resources.getResourceName(id)
        // NullPointerException is thrown directly, so callers get the same exception type
        // whichever view is missing.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
