/*
 * Shows an image inside a placeholder frame. renderPlaceholder draws up to five characters of
 * placeholder text, centred, into a square bitmap that becomes the image view's background. When a
 * URL is given, it then asks for the remote image to be loaded over that background. The text
 * paint is created between the two init blocks and follows declaration order.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import ui.binding.ImageViewBinding
import com.landarix.nagapay.R
import app.ui.util.DisplayUnits
import app.ui.shared.ImageSource
import app.ui.util.getColor
import app.ui.util.loadImageUrl

class NagaImageTextView(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

  private val binding: ImageViewBinding

  init {
    LayoutInflater.from(context).inflate(R.layout.view_image_text, this)
    binding = ImageViewBinding.bind(this)
  }

  private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = this@NagaImageTextView.getColor(R.color.dark_blue_grey)
  }

  init {
    setBackgroundResource(R.drawable.bg_placeholder_light_blue)
  }

  /**
   * Reading this property clears the image view's background and drawable every time, which
   * removes any placeholder drawn earlier.
   */
  val imageView: AppCompatImageView get() {
    binding.imageView.background = null
    binding.imageView.setImageDrawable(null)
    return binding.imageView
  }

  fun renderPlaceholder(item: ImageSource, templatePixelSize: Int) {
    binding.imageView.background = null
    binding.imageView.setImageDrawable(null)
    // slice(0..min(4, lastIndex)) keeps at most the first five characters. An empty string gives
    // the range 0..-1 and an empty result.
    val text = item.placeholderText
      .slice(0..minOf(4, item.placeholderText.lastIndex))
      .trim()
    // Short labels get a larger factor: up to two characters use 0.4375 of the size, and three or
    // more use 0.25.
    textPaint.textSize = DisplayUnits.pxToDp(context, templatePixelSize) *
            (if (text.length > 2) 0.25f else 0.4375f) *
            resources.displayMetrics.scaledDensity
    val drawBounds = Rect(0, 0, templatePixelSize, templatePixelSize)

    val bitmap = Bitmap.createBitmap(templatePixelSize, templatePixelSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val measuredTextBounds = RectF(drawBounds)
    measuredTextBounds.right = textPaint.measureText(text, 0, text.length)
    measuredTextBounds.bottom = textPaint.descent() - textPaint.ascent()
    // right and bottom hold the text width and height here, not coordinates, so this offset
    // centres the text. For example, a 100 px square with 40 px wide text gives left 30.
    measuredTextBounds.left += (drawBounds.width() - measuredTextBounds.right) / 2.0f
    measuredTextBounds.top += (drawBounds.height() - measuredTextBounds.bottom) / 2.0f
    // ascent is negative, so top minus ascent puts the baseline low enough that the tops of the
    // glyphs sit at top.
    canvas.drawText(text, measuredTextBounds.left,
      measuredTextBounds.top - textPaint.ascent(), textPaint
    )
    val drawable = BitmapDrawable(resources, bitmap)
    binding.imageView.background = drawable
    if (item.imageUrl.isNotEmpty()) {
      binding.imageView.loadImageUrl(item.imageUrl, DisplayUnits.dpToPx(context, 80))
    }
  }
}
