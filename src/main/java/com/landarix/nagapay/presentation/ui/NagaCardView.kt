/*
 * Draws a payment card face that can switch to a blocked-card or delivery layout and can be
 * covered by a frosted "frozen" image. setCardMode sets the scale factor that applyCardScale and
 * inflateBlockedCard later read, so it must run before them. setCard fills the face, and setCVV
 * replaces the blurred placeholder code. showFreezeOverlay defers FreezeOverlayTask to the next
 * pre-draw, which renders the face plus frost into one bitmap and sets frozen;
 * updateFreezeOverlay, reset and applyCardScale clear it again.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.databinding.BlockCardBinding
import com.landarix.nagapay.databinding.LayoutCardDeliveryBinding
import com.landarix.nagapay.databinding.ViewCardBinding
import app.extensions.applyTint as withTint
import app.extensions.getScreenWidth
import app.extensions.setHtmlText
import app.extensions.setTextSizeSp
import app.ui.util.DisplayUnits
import app.ui.util.getColor
import app.ui.util.getDrawable
import app.ui.util.setGone as gone
import app.ui.util.setInvisible as invisible
import app.ui.util.setVisible as visible
import app.ui.util.setVisibleOrGone as visibleOrGone

class NagaCardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Bound in init to the inflated view_card child; every front-face view is reached through its
     * cardFront.
     */
    private val binding: ViewCardBinding
    /**
     * Null until inflateBlockedCard first inflates the stub, so setCard can only set the blocked
     * background after that call.
     */
    private var blockedBinding: BlockCardBinding? = null
    private var deliveryBinding: LayoutCardDeliveryBinding? = null

    /**
     * setCvvBlur reads this to choose the blur alpha, so it must be set before blurring.
     */
    private var card: Card = Card.EMPTY_CARD
    var frozen = false
    /**
     * Starts at 0, so text sizes set by applyCardScale are 0 until setCardMode has run.
     */
    private var cardScale = DEFAULT_VALUE.toFloat()
    private var cardMode : Boolean = false
    var hasCVV = false
    /**
     * Receives the digit string without spaces, e.g. "1234567890123456", not the grouped display
     * text.
     */
    var copyTextListener: ((text: String) -> Unit) = {}
    var cvvCardListener: (() -> Unit) = {}

    /**
     * Views hidden here are only hidden; neither branch makes the other mode's views visible
     * again.
     */
    fun setCardMode(cardMode: Boolean) {
        this.cardMode = cardMode
        if (this.cardMode) {
            val itemWidth = (getScreenWidth() * 0.85).toInt()
            // Scale is the item width in dp divided by 319; e.g. 918px at density 2.75 is about
            // 333.8dp, giving a scale near 1.046.
            cardScale = DisplayUnits.pxToDp(context, itemWidth) / 319
            binding.cardFront.lastDigits.gone()
        } else {
            val itemWidth = (getScreenWidth() * 0.54).toInt()
            cardScale = DisplayUnits.pxToDp(context, itemWidth) / 319

            binding.cardFront.cardNumber.gone()
            binding.cardFront.cardExpiry.gone()
            binding.cardFront.cardExpiryLabel.gone()
            binding.cardFront.cardCvv.gone()
            binding.cardFront.cardCvvLabel.gone()
            binding.cardFront.cardNumberCopy.gone()
            binding.cardFront.cardCvvEye.gone()
            binding.cardFront.logo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.5f
                verticalBias = 0.058f
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, then added explicitly, so the binding wraps exactly this one
        // child.
        val view = inflater.inflate(R.layout.view_card, this, false)
        addView(view)
        binding = ViewCardBinding.bind(view)
    }
    fun setCard(newCard: Card) {
        card = newCard
        // A blocked card only swaps the blocked background and returns, leaving the front face
        // with its previous content.
        if (card.isBlocked) {
            blockedBinding?.blockedCardBg
                ?.setImageResource(
                    if (card.isPhysicalCard)
                        R.drawable.bg_physical_card_blocked
                    else
                        R.drawable.bg_virtual_card_blocked
                )
            return
        }
        // Physical cards get a white logo and no tint on the background; all others get a black
        // logo on a bright red tint.
        val binaryColor = if (card.isPhysicalCard) {
            android.R.color.white
        } else {
            android.R.color.black
        }
        binding.cardFront.logo.drawable
            .withTint(binding.cardFront.logo.getColor(binaryColor))

        binding.cardFront.virtualLabel.visibleOrGone(card.isVirtualCard)
        if (card.isPhysicalCard) {
            binding.cardFront.frontCardBg.colorFilter = null
        } else {
            binding.cardFront.frontCardBg
                .drawable
                .withTint(binding.cardFront.frontCardBg.getColor(R.color.bright_red))
        }
        // The plain number is preferred; the other field is used only when the number is empty.
        val number = if (card.number.isNotEmpty()) {
            card.number
        } else {
            card.ibscuredNumber
        }
        // Only digits and '*' are kept, so masked numbers keep their mask characters through
        // grouping and copy.
        val digits = number.filter { it.isDigit() || it == '*' }
        if (digits.isNotEmpty()) {
            val formatted = buildString {
                // Groups of four with a space only when at least one more digit follows; 16 digits
                // give "1234 5678 9012 3456" because at i=12, 15 < 15 fails.
                for (i in digits.indices step 4) {
                    append(digits.substring(i..minOf(i + 3, digits.lastIndex)))
                    if (i + 3 < digits.lastIndex) {
                        append(" ")
                    }
                }
            }
            binding.cardFront.cardNumber.text = formatted
            binding.cardFront.cardNumberCopy.setOnClickListener { copyTextListener(digits) }
            binding.cardFront.lastDigits.text = digits.takeLast(4)
        }
        binding.cardFront.cardExpiry.text = "${card.expirationMonth}/${card.expirationYear}"
        binding.cardFront.cardExpiryLabel.setHtmlText(R.string.card_details_exp_date)

        binding.cardFront.cardCvvLabel.setHtmlText(R.string.card_details_security_code)
        binding.cardFront.cardCvv.text = "000" // placeholder CVV, shown blurred

        binding.cardFront.cardCvvEye.setOnClickListener { cvvCardListener() }
        // Every new card starts with the code hidden and the eye unselected until setCVV supplies
        // a real value.
        hasCVV = false
        binding.cardFront.cardCvvEye.isSelected = false
        setCvvBlur(true)
    }

    fun setCVV(value: String) {
        hasCVV = true
        binding.cardFront.cardCvv.text = value
        setCvvBlur(false)
        binding.cardFront.cardCvvEye.isSelected = true
    }

    private fun setCvvBlur(blur: Boolean) {
        if (blur) {
            val blurRadius = 18f
            val blurMaskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
            // BlurMaskFilter is not drawn on a hardware-accelerated canvas, so the view needs a
            // software layer while blurred.
            binding.cardFront.cardCvv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.cardFront.cardCvv.paint.maskFilter = blurMaskFilter
            // Physical cards fade the blurred text further, to 0.3, versus 0.8 for the others.
            binding.cardFront.cardCvv.alpha = if (card.isPhysicalCard) 0.3f else 0.8f
        } else {
            // Returning to no layer drops the offscreen software buffer once the blur is gone.
            binding.cardFront.cardCvv.setLayerType(View.LAYER_TYPE_NONE, null)
            binding.cardFront.cardCvv.paint.maskFilter = null
            binding.cardFront.cardCvv.alpha = 1f
        }
    }

    fun showFreezeOverlay(show: Boolean) {
        // An invisible face has been reset or replaced by the blocked or delivery layout;
        // applyCardScale shows it and hides those layouts first.
        if (binding.cardFront.root.visibility == View.INVISIBLE) {
            applyCardScale()
        }
        val overlay = binding.cardFront.frontFreezeCard
        // Clearing the image makes the task below rebuild the bitmap instead of reusing a stale
        // one.
        overlay.setImageDrawable(null)
        // Deferred to pre-draw so the face has a measured size; a zero width or height would make
        // Bitmap.createBitmap throw.
        OneShotPreDrawListener.add(overlay, FreezeOverlayTask(overlay, this, show))
    }

    // Renders the card face with a frost layer into the freeze image once it is laid out
    private class FreezeOverlayTask(
        view: View,
        private val cardView: NagaCardView,
        private val show: Boolean,
    ) : Runnable {
        override fun run() {
            // The frozen image is built from the current face each time showFreezeOverlay runs.
            if (cardView.binding.cardFront.frontFreezeCard.drawable == null) {
                val cardBg = cardView.binding.cardFront.root
                val bmp = Bitmap.createBitmap(
                    cardBg.width,
                    cardBg.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bmp)

                // The face is drawn as it looks now, including number text and the blurred or
                // revealed code.
                cardBg.draw(canvas)
                canvas.save()
                val frostPaint = Paint()
                val frostMode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.SCREEN)
                frostPaint.xfermode = frostMode
                val frost = cardView.getDrawable(R.drawable.freeze_overlay)!!
                // The frost bitmap is as wide as the view and 0.67 of that tall; CLAMP repeats its
                // edge pixels over any area beyond that height.
                val frostBmp = frost.toBitmap(cardView.getWidth(), (cardView.getWidth() * 0.67f).toInt())
                val frostShader = BitmapShader(
                    frostBmp,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                frostPaint.shader = frostShader
                val cardCanvas = Canvas(bmp)
                val width = cardView.width.toFloat()
                val height = cardView.height.toFloat()
                // The corner radius scales with the card; e.g. 16dp at density 3 is 48px, times
                // 1.05 gives 50.4px.
                val bcRadius = DisplayUnits.dpToPx(cardView.context, 16).toFloat()
                // SCREEN blending only lightens, so the face stays visible under a brighter frost
                // layer clipped to rounded corners.
                cardCanvas.drawRoundRect(
                    0f,
                    0f,
                    width,
                    height,
                    bcRadius * cardView.cardScale,
                    bcRadius * cardView.cardScale,
                    frostPaint
                )
                cardView.binding.cardFront.frontFreezeCard.setImageBitmap(bmp)
                frostPaint.reset()
            }
            // Both branches leave the overlay fully opaque; show only chooses a 400ms fade-in over
            // an instant switch.
            if (show) {
                cardView.binding.cardFront.frontFreezeCard.alpha = 0f
                cardView.binding.cardFront.frontFreezeCard.animate()
                    .alpha(1f)
                    .setDuration(400)
                    .start()
            } else {
                cardView.binding.cardFront.frontFreezeCard.alpha = 1f
            }
            // Set after the overlay is visible, so applyCardScale will see the card as frozen.
            cardView.frozen = true
        }

    }

    fun reset() {
        card = Card.EMPTY_CARD
        frozen = false
        // Invisible rather than gone, so the face keeps its layout space while empty.
        binding.cardFront.root.invisible()
        blockedBinding?.root?.gone()
        deliveryBinding?.root?.gone()
        if (binding.cardFront.frontFreezeCard != null) {
            // Hides the frost instantly and clears frozen without releasing the rendered bitmap.
            updateFreezeOverlay(false)
        }
        binding.cardFront.cardNumber.text = ""
        binding.cardFront.cardExpiry.text = ""
        binding.cardFront.cardCvv.text = ""
    }

    fun applyCardScale() {
        binding.cardFront.root.visible()
        blockedBinding?.root?.gone()
        deliveryBinding?.root?.gone()
        // Each size is a base value times cardScale; e.g. at 1.05 the number becomes 22.05sp.
        binding.cardFront.virtualLabel.setTextSizeSp( cardScale * 17)
        binding.cardFront.lastDigits.setTextSizeSp( cardScale * 21)
        binding.cardFront.cardNumber.setTextSizeSp( cardScale * 21)
        binding.cardFront.cardExpiry.setTextSizeSp( cardScale * 18)
        binding.cardFront.cardExpiryLabel.setTextSizeSp( cardScale * 7.826087f)
        binding.cardFront.cardCvv.setTextSizeSp( cardScale * 18)
        binding.cardFront.cardCvvLabel.setTextSizeSp( cardScale * 7.826087f)
        binding.cardFront.cardNumberCopy.updateLayoutParams<ViewGroup.LayoutParams> {
            width = DisplayUnits.dpToPx(context, cardScale * 21f)
            height = DisplayUnits.dpToPx(context, 21f * cardScale)
        }
        binding.cardFront.cardCvvEye.updateLayoutParams<ViewGroup.LayoutParams> {
            width = DisplayUnits.dpToPx(context, cardScale * 18f)
            height = DisplayUnits.dpToPx(context, 18f * cardScale)
        }
        // A frozen card has its overlay faded out here and frozen cleared, so a later
        // showFreezeOverlay is needed to show it again.
        if (frozen) {
            updateFreezeOverlay(true)
        }
    }

    fun inflateBlockedCard() {
        binding.cardFront.root.invisible()
        deliveryBinding?.root?.gone()
        // A ViewStub can be inflated only once, so later calls just make the existing layout
        // visible.
        if (blockedBinding == null) {
            blockedBinding = BlockCardBinding.bind(binding.cardBlockStub.inflate())
        } else {
            blockedBinding?.root?.visible()
        }
        blockedBinding?.blockedCard?.setTextSizeSp( cardScale * 14)
    }

    fun inflateDeliveryCard() {
        binding.cardFront.root.invisible()
        blockedBinding?.root?.gone()
        if (deliveryBinding == null) {
            deliveryBinding = binding.cardDeliveryStub
                .inflate()
                .run(LayoutCardDeliveryBinding::bind)
        } else {
            deliveryBinding?.root?.visible()
        }

        // The 20dp top margin is applied only in card mode and is never removed by this view.
        if (cardMode) {
            deliveryBinding?.root?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = DisplayUnits.dpToPx(context, 20)
            }
        }
    }

    fun updateFreezeOverlay(animate: Boolean) {
        if (animate) {
            // frozen becomes false immediately, even while the 400ms fade is still running.
            binding.cardFront.frontFreezeCard.animate()
                .alpha(0f)
                .setDuration(400)
                .start()
        } else {
            binding.cardFront.frontFreezeCard.alpha = 0f
        }
        frozen = false
    }

    // Own JVM name: the public `frozen` property already compiles to setFrozen(boolean).
    @JvmName("updateFrozen")
    fun setFrozen(isFrozen: Boolean) {
        // Only the flag changes; the overlay is not touched until applyCardScale or
        // showFreezeOverlay reads it.
        frozen = isFrozen
    }
}
