/*
 * Shows a bottom sheet with four example images and four captions on how to photograph a document,
 * picked by the document type passed in the navigation arguments. The view binding is built by
 * hand on first access: each child view is looked up in a fixed order, and the first missing one
 * ends construction with an exception that names it. setupViews fills every image and text slot
 * from a per-type table, and setupListeners makes both the close icon and the confirm button
 * dismiss the sheet. Both methods read binding and args, and each is resolved only once, when
 * first used.
 */
package com.landarix.nagapay.presentation.auth.info

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.databinding.DialogDocInfoBinding
import app.nav.args.InfoDocumentDialogArgs
import app.ui.util.loadImageRes as bindImage

class InfoDocumentDialog : BaseBottomSheetFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The lazy mode does no locking, so binding must only be touched from one thread. Inflating
     * with a null parent and attachToRoot false gives a detached root that the base sheet can
     * place itself.
     */
    override val binding: DialogDocInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.dialog_doc_info, null, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.close
        // Each lookup first records its id in missingId and returns from this labelled block when
        // the view is absent, so the throw below reports the view that failed. For example, if
        // image3 is missing, missingId is left as R.id.image3 and the message ends with that
        // resource's name.
        run findViews@{
            val close = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close) ?: return@findViews
            missingId = R.id.gotItButton
            val gotItButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.gotItButton) ?: return@findViews
            missingId = R.id.image1
            val image1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image1) ?: return@findViews
            missingId = R.id.image2
            val image2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image2) ?: return@findViews
            missingId = R.id.image3
            val image3 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image3) ?: return@findViews
            missingId = R.id.image4
            val image4 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image4) ?: return@findViews
            missingId = R.id.text1
            val text1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text1) ?: return@findViews
            missingId = R.id.text2
            val text2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text2) ?: return@findViews
            missingId = R.id.text3
            val text3 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text3) ?: return@findViews
            missingId = R.id.text4
            val text4 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text4) ?: return@findViews
            // return@lazy hands the finished binding straight out of the lazy block, so the throw
            // below is skipped whenever every view was found. The cast requires the layout root to
            // be a ConstraintLayout; any other root type fails here with a ClassCastException.
            return@lazy DialogDocInfoBinding(
                view as ConstraintLayout, close, gotItButton, image1, image2,
                image3, image4, text1, text2, text3, text4
            )
        }
        // Only reached when a lookup returned null and the labelled block exited early.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * The arguments are parsed on first access; if the fragment was opened without an arguments
     * bundle, that first access throws IllegalStateException.
     */
    private val args: InfoDocumentDialogArgs by NavArgsLazy(InfoDocumentDialogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun setupViews() {
        // Each branch sets all four images and all four texts. PASSPORT, ID_FRONT and ID_BACK
        // share the doc_info_id captions and differ only in their images, while SELFIE_ID and
        // SELFIE_PASSPORT share the selfie captions. Any other type falls through to the else
        // branch and keeps whatever the layout itself provides.
        when (args.docType) {
            DocumentType.PASSPORT -> {
                binding.image1.bindImage(R.drawable.doc_passport_show_all_corners)
                binding.image2.bindImage(R.drawable.doc_passport_not_be_covered)
                binding.image3.bindImage(R.drawable.doc_passport_blurry)
                binding.image4.bindImage(R.drawable.doc_passport_right)
                binding.text1.setText(R.string.doc_info_id_one)

                binding.text2.setText(R.string.doc_info_id_two)
                binding.text3.setText(R.string.doc_info_id_three)
                binding.text4.setText(R.string.doc_info_id_four)
            }

            DocumentType.ID_FRONT -> {
                binding.image1.bindImage(R.drawable.doc_id_front_show_all_corners)
                binding.image2.bindImage(R.drawable.doc_id_front_not_be_covered)
                binding.image3.bindImage(R.drawable.doc_id_front_blurry)
                binding.image4.bindImage(R.drawable.doc_id_front_right)
                binding.text1.setText(R.string.doc_info_id_one)

                binding.text2.setText(R.string.doc_info_id_two)
                binding.text3.setText(R.string.doc_info_id_three)
                binding.text4.setText(R.string.doc_info_id_four)
            }

            DocumentType.ID_BACK -> {
                binding.image1.bindImage(R.drawable.doc_id_back_show_all_corners)
                binding.image2.bindImage(R.drawable.doc_id_back_not_be_covered)
                binding.image3.bindImage(R.drawable.doc_id_back_blurry)
                binding.image4.bindImage(R.drawable.doc_id_back_right)
                binding.text1.setText(R.string.doc_info_id_one)

                binding.text2.setText(R.string.doc_info_id_two)
                binding.text3.setText(R.string.doc_info_id_three)
                binding.text4.setText(R.string.doc_info_id_four)
            }

            DocumentType.SELFIE_ID -> {
                binding.image1.bindImage(R.drawable.doc_selfie_id_face_visible)
                binding.image2.bindImage(R.drawable.doc_selfie_id_document_visible)
                binding.image3.bindImage(R.drawable.doc_selfie_id_not_blurry)
                binding.image4.bindImage(R.drawable.doc_selfie_id_right)
                binding.text1.setText(R.string.doc_info_selfie_one)

                binding.text2.setText(R.string.doc_info_selfie_two)
                binding.text3.setText(R.string.doc_info_selfie_three)
                binding.text4.setText(R.string.doc_info_selfie_four)
            }

            DocumentType.SELFIE_PASSPORT -> {
                binding.image1.bindImage(R.drawable.doc_selfie_passport_face_visible)
                binding.image2.bindImage(R.drawable.doc_selfie_passport_document_visible)
                binding.image3.bindImage(R.drawable.doc_selfie_passport_not_blurry)
                binding.image4.bindImage(R.drawable.doc_selfie_passport_right)
                binding.text1.setText(R.string.doc_info_selfie_one)

                binding.text2.setText(R.string.doc_info_selfie_two)
                binding.text3.setText(R.string.doc_info_selfie_three)
                binding.text4.setText(R.string.doc_info_selfie_four)
            }

            // In this branch the images run name, date, not covered and correct, matched with the
            // four address captions in slot order.
            DocumentType.ADDRESS -> {
                binding.image1.bindImage(R.drawable.doc_por_name)
                binding.image2.bindImage(R.drawable.doc_por_date)
                binding.image3.bindImage(R.drawable.doc_por_not_be_covered)
                binding.image4.bindImage(R.drawable.doc_por_right)
                binding.text1.setText(R.string.doc_info_address_one)

                binding.text2.setText(R.string.doc_info_address_two)
                binding.text3.setText(R.string.doc_info_address_three)
                binding.text4.setText(R.string.doc_info_address_four)
            }

            else -> Unit
        }
    }

    /**
     * Both controls only dismiss the sheet, and no result is passed back to the screen that opened
     * it.
     */
    override fun setupListeners() {
        binding.close.setOnClickListener { dismiss() }
        binding.gotItButton.setOnClickListener { dismiss() }
    }
}
