/*
 * Runs when a BaseBottomSheetFragment dialog is shown: it finds the sheet view inside the dialog
 * and forces its behavior to the expanded state. For fragments that do not fit to content, it also
 * stretches the sheet to its parent's height and sets a bottom padding from a dimension resource.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.landarix.nagapay.R

class BottomSheetShowListener(val dialog: Dialog, val fragment: BaseBottomSheetFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // Looks up the sheet through the constructor's dialog, not the parameter; the non-null
        // cast throws if no view has this id.
        val bottomSheet = this.dialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Full-screen sheets stretch to the parent and keep a bottom offset
        if (!fragment.isFitToContent) {
            val layoutParams = bottomSheet.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val offsetInPx = bottomSheet.context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_expanded_offset)
            bottomSheet.setPadding(bottomSheet.paddingLeft, bottomSheet.paddingTop, bottomSheet.paddingRight, offsetInPx)
            // Assigning the params back makes the view lay out again with the new height.
            bottomSheet.layoutParams = layoutParams
        }
    }
}
