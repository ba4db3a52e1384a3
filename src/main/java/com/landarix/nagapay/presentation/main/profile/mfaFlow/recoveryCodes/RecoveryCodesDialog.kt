/*
 * Shows the recovery codes from the navigation arguments in a bottom sheet, split across two
 * columns. While it fills the columns it also builds one text that the copy button puts on the
 * clipboard. Both the close control and the saved-codes button just dismiss the sheet.
 */
package com.landarix.nagapay.presentation.main.profile.mfaFlow.recoveryCodes

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.databinding.DialogRecoveryCodesBinding
import com.landarix.nagapay.databinding.ItemRecoveryCodeBinding
import kotlin.LazyThreadSafetyMode
import app.recovery.RecoveryCodesDialogArgs

class RecoveryCodesDialog : BaseBottomSheetFragment() {

    override val isFitToContent: Boolean = false

    /**
     * Created on first access without synchronisation, so it should only be touched from the main
     * thread.
     */
    override val binding: DialogRecoveryCodesBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogRecoveryCodesBinding.inflate(
            layoutInflater
        )
    }

    private val navArgs by navArgs<RecoveryCodesDialogArgs>()

    override fun setupViews() {
        // Built in the same pass that fills the columns, so the copied text keeps the on-screen
        // order.
        val all = StringBuilder()

        // Codes alternate between the two columns.
        navArgs.recoveryCodes.forEachIndexed { index, item ->
            val itemBinding = ItemRecoveryCodeBinding.inflate(LayoutInflater.from(requireContext()))

            itemBinding.root.text = item

            // Codes [a, b, c] put a and c on the left and b on the right, and give the text
            // "a\tb\nc\t". An odd count leaves a trailing tab.
            if (index % 2 == 0) {
                binding.containerOne.addView(itemBinding.root)
                all.append(item + "\t")
            } else {
                binding.containerTwo.addView(itemBinding.root)
                all.append(item + "\n")
            }
        }

        binding.copyButton.setOnClickListener {
            // The loop has finished before any click, so the builder is complete. If the service
            // is missing, the ?. call skips copying.
            requireContext().getSystemService(ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(null, all.toString()))
        }
    }

    override fun setupListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.savedCodes.setOnClickListener {
            dismiss()
        }
    }

    private companion object {
        const val DEFAULT_STEP = 0
    }
}
