/*
 * Runs a four-slot PIN keypad inside a FrameLayout by inflating view_pin_keyboard and binding its
 * buttons, four marks, header and error text. Each button's click goes to a
 * PinKeyboardClickListener that holds this view. appendDigit writes digits into the pin array,
 * refreshMarks shows each filled slot as a selected mark, and the fourth digit fires onPinEntered
 * with the joined string. A non-empty errorText shows the error, clears the pin and disables the
 * marks; the next digit or an empty errorText hides it. blocked dims and disables every button and
 * makes appendDigit ignore input.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.landarix.nagapay.databinding.ViewPinKeyboardBinding
import com.landarix.nagapay.R
import app.ui.util.setGone
import app.ui.util.setVisible
import app.ui.util.setVisibleOrInvisible
import app.ui.widgets.NoOpDefaultAction
import app.ui.widgets.PinKeyboardClickListener
import app.ui.widgets.noOp

class NagaPinKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
  // -1 marks an empty digit slot
  @JvmField var pin = ByteArray(4, { -1 })

  /**
   * Both arrays stay empty until the end of init, so setters that loop over them before then
   * change nothing.
   */
  private var markViews = arrayOf<View>()
  private var buttonViews = arrayOf<View>()

  /**
   * Swaps in a fresh array rather than editing the old one, so any caller still holding the
   * previous pin array keeps the old digits.
   */
  fun clearPin() {
    pin = ByteArray(4, { -1 })
    markViews.forEach { it.isSelected = false }
    refreshMarks()
  }

  var blocked = false
    set(value) {
      field = value
      // Both the digit buttons and the back and biometric controls are disabled, so nothing on the
      // keypad reacts while blocked.
      buttonViews.forEach {
        it.alpha = if (field) 0.3f else 1f
        it.isEnabled = !value
      }
    }
  private val binding: ViewPinKeyboardBinding

  /**
   * Returns -1 for an empty pin and 3 for a full one.
   */
  fun lastFilledIndex() :Int = pin.indexOfLast { it.toInt() >= 0 }

  fun appendDigit(byte: Byte) {
    if (blocked) return
    // Any digit press dismisses a visible error and re-enables the marks, so the user can start
    // over without the caller clearing the error.
    if (binding.error.visibility == View.VISIBLE) {
      setGone(binding.error)
      markViews.forEach { it.isEnabled = true }
    }
    val lastFilledIndex = lastFilledIndex()

    // A full pin gives 3 here, so extra presses are dropped until clearPin. From empty, digits 1,
    // 2, 3, 4 fill slots 0 to 3 in turn.
    if (lastFilledIndex < 3) {
      pin[lastFilledIndex + 1] = byte
      refreshMarks()
      // Index 2 means this press filled the last slot. With digits 1, 2, 3, 4 the callback
      // receives "1234".
      if (lastFilledIndex == 2) {
        val result:String = pin.joinToString("")
        onPinEntered(result)
      }
    }
  }

  fun refreshMarks() {
    markViews.forEachIndexed { index, view ->
      view.isSelected = pin[index].toInt() >= 0
    }
  }

  var errorText: String
    get() = binding.error.text.toString()
    set(value) {
       binding.error.text = value
      // Setting an empty string is the way to hide the error and re-enable the marks.
      if (value.isEmpty()) {
        setGone(binding.error)
        markViews.forEach { it.isEnabled = true }
      } else {
        // The pin is cleared only when the error first appears. Changing the text of an error that
        // is already shown leaves the pin as it is.
        if ((binding.error.visibility == View.VISIBLE).not()) {
          setVisible(binding.error)
          clearPin()
          markViews.forEach { it.isEnabled = false }
        }
      }
    }

  var headerText: String
    get() = binding.header.text.toString()
    set(value) {
       binding.header.text = value
    }

  var showBiometric: Boolean
    get() = binding.biometric.visibility == View.VISIBLE
    set(value) {
      binding.biometric.setVisibleOrInvisible(value)
    }

  var onPinEntered: (String) -> Unit = noOp

  var onBioMetric:() -> Unit = NoOpDefaultAction

  internal companion object {
    const val initialValue = 0
  }

  init {
    // attachToRoot is false so inflate returns the layout's own root, which the binding below
    // casts to ConstraintLayout. With true it would return this FrameLayout.
    val view = LayoutInflater.from(context).inflate(R.layout.view_pin_keyboard, this, false)
    addView(view)
    // Fails like a generated view binding when the layout lacks a required view
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    binding = with(view) {
      ViewPinKeyboardBinding(
        this as ConstraintLayout,
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.biometric) ?: missingView(R.id.biometric),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button0) ?: missingView(R.id.button0),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button1) ?: missingView(R.id.button1),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button2) ?: missingView(R.id.button2),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button3) ?: missingView(R.id.button3),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button4) ?: missingView(R.id.button4),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button5) ?: missingView(R.id.button5),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button6) ?: missingView(R.id.button6),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button7) ?: missingView(R.id.button7),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button8) ?: missingView(R.id.button8),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.button9) ?: missingView(R.id.button9),
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.buttonBack) ?: missingView(R.id.buttonBack),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.error) ?: missingView(R.id.error),
        ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.header) ?: missingView(R.id.header),
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.mark1) ?: missingView(R.id.mark1),
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.mark2) ?: missingView(R.id.mark2),
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.mark3) ?: missingView(R.id.mark3),
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.mark4) ?: missingView(R.id.mark4)
      )
    }

    // Each button gets its own code, and no two buttons share one.
    binding.button0.setOnClickListener(PinKeyboardClickListener(this, 0))
    binding.button1.setOnClickListener(PinKeyboardClickListener(this, 3))
    binding.button2.setOnClickListener(PinKeyboardClickListener(this, 4))
    binding.button3.setOnClickListener(PinKeyboardClickListener(this, 5))
    binding.button4.setOnClickListener(PinKeyboardClickListener(this, 6))
    binding.button5.setOnClickListener(PinKeyboardClickListener(this, 7))
    binding.button6.setOnClickListener(PinKeyboardClickListener(this, 8))
    binding.button7.setOnClickListener(PinKeyboardClickListener(this, 9))
    binding.button8.setOnClickListener(PinKeyboardClickListener(this, 10))
    binding.button9.setOnClickListener(PinKeyboardClickListener(this, 11))
    binding.buttonBack.setOnClickListener(PinKeyboardClickListener(this, 2))
    binding.biometric.setOnClickListener(PinKeyboardClickListener(this, 1))
    // Mark order matches pin indices, which refreshMarks relies on.
    markViews = arrayOf<View>(binding.mark1, binding.mark2, binding.mark3, binding.mark4)
    buttonViews = arrayOf<View>(binding.button0, binding.button1, binding.button2, binding.button3, binding.button4, binding.button5, binding.button6, binding.button7, binding.button8, binding.button9, binding.buttonBack, binding.biometric)
  }

}
