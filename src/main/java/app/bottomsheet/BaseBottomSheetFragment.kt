/*
 * Gives subclasses a bottom-sheet dialog whose theme depends on isFitToContent and which expands
 * when shown. onCreate picks the style, onCreateDialog builds a BottomSheetDialog with it and
 * attaches BottomSheetShowListener, and onCreateView returns the subclass's binding root.
 * onViewCreated then calls setupViews, setupObservers and setupListeners in that order.
 */
package app.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landarix.nagapay.R

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read in onCreate to pick the theme and read again by BottomSheetShowListener when the dialog
     * shows, so an override should return the same value both times.
     */
    open val isFitToContent = true

    companion object {
        const val DEFAULT_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, if (isFitToContent) R.style.BottomDialogFitToContentTheme else R.style.BottomDialogFitFullScreenTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        setupListeners()
    }

    open fun setupObservers() {}

    open fun setupListeners() {}

    abstract val binding: ViewBinding

    abstract fun setupViews()

}
