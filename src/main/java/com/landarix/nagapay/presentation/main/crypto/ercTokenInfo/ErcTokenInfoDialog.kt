/*
 * Bottom sheet that renders an HTML-formatted string resource as its note and closes through
 * CloseClickListener; it opts out of fitting its height to content.
 */
package com.landarix.nagapay.presentation.main.crypto.ercTokenInfo

import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogErcTokenInfoBinding
import listeners.CloseClickListener
import app.extensions.setHtmlText
class ErcTokenInfoDialog : BaseBottomSheetFragment() {

    override val isFitToContent: Boolean = false
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding is inflated once on first access and
     * is meant to be read from one thread.
     */
    override val binding: DialogErcTokenInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogErcTokenInfoBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.ercTokenNote.setHtmlText(R.string.erc_token_info_note)
    }

    override fun setupListeners() {
        binding.close.setOnClickListener(CloseClickListener(this))
    }

}
