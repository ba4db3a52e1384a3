/*
 * Builds a labelled text-input group: it inflates a layout, gathers its child views into a
 * binding, then reads a hint, an input hint and a secure flag from XML attributes to set up the
 * inner edit text. Callers drive it through properties and methods that write straight to the
 * bound views: the error state, the corner value, the hint and an optional length-limited symbol
 * counter. The typed text goes into a custom state parcel on save and is written back to the edit
 * text on restore. The binding must be built before the init block, which relies on Kotlin running
 * initializers in declaration order.
 */
package com.landarix.nagapay.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.EditTextGroupBinding
import com.landarix.nagapay.R
import com.landarix.nagapay.R.styleable as Styleable
import app.caltanex.TouchDispatchListener
import app.ui.util.addFilter
import app.ui.util.addTextWatcher
import app.ui.util.getColor
import app.ui.util.getTextString
import app.ui.util.setGone
import app.ui.util.setTextValue
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.withStyledAttributes

@SuppressLint("ClickableViewAccessibility")
open class NagaEditTextGroup @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflates without attaching, then adds the view explicitly, so the layout root becomes a child
   * of this group. Each child is looked up by id, and construction throws if any is absent.
   */
  val binding: EditTextGroupBinding = run {
    val view = LayoutInflater.from(context).inflate(R.layout.view_edit_text_group, this, false)
    addView(view)
    EditTextGroupBinding(
      view as ConstraintLayout,
      view.requireChildView<AppCompatTextView>(R.id.balanceLabel),
      view.requireChildView<AppCompatTextView>(R.id.balanceValue),
      view.requireChildView<AppCompatTextView>(R.id.bottomValueFirst),
      view.requireChildView<AppCompatTextView>(R.id.bottomValueSecond),
      view.requireChildView<AppCompatTextView>(R.id.currencyCode),
      view.requireChildView<View>(R.id.currencyCodeDivider),
      view.requireChildView<AppCompatTextView>(R.id.currencyPickCode),
      view.requireChildView<AppCompatEditText>(R.id.editText),
      view.requireChildView<View>(R.id.errorBg),
      view.requireChildView<AppCompatTextView>(R.id.hint),
      view.requireChildView<View>(R.id.pickerDivider),
      view.requireChildView<AppCompatTextView>(R.id.pickerValue),
      view.requireChildView<AppCompatTextView>(R.id.rateLabel),
      view.requireChildView<AppCompatTextView>(R.id.rateValue),
      view.requireChildView<AppCompatTextView>(R.id.rightCornerValue),
      view.requireChildView<AppCompatTextView>(R.id.symbolsCounter),
    )
  }

  /**
   * True only after setErrorState was called with isError while the text was non-empty; outside
   * code can read it but not set it.
   */
  var showError = false
    private set

  /**
   * The initial true is assigned to the backing field directly, so the setter and its focus
   * request do not run during construction. Each later assignment enables or disables the edit
   * text and moves focus onto it or away from it.
   */
  var unlocked: Boolean = true
    set(value) {
      field = value
      binding.editText.isEnabled = unlocked
      if (field) {
        binding.editText.requestFocus()
      } else {
        binding.editText.clearFocus()
      }
    }

  var onRightDrawableClickListener: () -> Unit = {}

  // Named for Kotlin callers; the JVM name keeps clear of the property setter.
  @JvmName("listenOnRightDrawableClick")
  fun setOnRightDrawableClickListener(listener: () -> Unit) {
    onRightDrawableClickListener = listener
  }

  init {
    withStyledAttributes(attrs, Styleable.EditTextGroup) {
      // Indices 0, 1 and 2 are positions in the EditTextGroup styleable array, not attribute ids.
      // Both strings may be null when the attribute is absent.
      val hint = getString(0)
      val editTextHint = getString(1)
      val isSecure = getBoolean(2, false)
      binding.hint.text = hint
      binding.hint.setVisibleOrGone(hint.isNullOrEmpty().not())
      // Falls back from the dedicated input hint to the label hint, and then to an empty string.
      binding.editText.hint = editTextHint ?: hint ?: ""
      if (isSecure) {
        binding.editText.transformationMethod = PasswordTransformationMethod()
      }
      // The password variation is added only in secure mode, alongside the transformation method
      // set above.
      binding.editText.inputType = if (isSecure) {
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
      } else {
        InputType.TYPE_CLASS_TEXT
      }
      binding.editText.setOnTouchListener(TouchDispatchListener(this@NagaEditTextGroup))
      binding.editText.addTextWatcher(ClearErrorOnTextChange(this@NagaEditTextGroup))
    }
  }

  var text: String
    get() = binding.editText.getTextString()
    set(value) {
      binding.editText.run {
        setText(value)
      }
    }

  /**
   * setCompoundDrawablesWithIntrinsicBounds replaces all four drawables, so setting the left one
   * clears any right drawable, and setRightDrawable likewise clears the left.
   */
  fun setLeftDrawable(@DrawableRes drawableRes: Int) {
    binding.editText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
  }

  fun setRightDrawable(@DrawableRes drawableRes: Int) {
    binding.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
  }

  val editText: AppCompatEditText get() = binding.editText

  var rightCornerValueText: String
    get() = binding.rightCornerValue.text.toString()
    set(value) {
      // The corner value is hidden whenever the new text is empty.
      binding.rightCornerValue.text = value
      binding.rightCornerValue.setVisibleOrGone(value.isNotEmpty())
    }

  var hintText: String
    get() = binding.hint.text.toString()
    set(value) {
      binding.hint.text = value
      binding.hint.setVisibleOrGone(hintText.isNotEmpty())
    }

  /**
   * count is both the maximum length applied through a LengthFilter and the denominator shown in
   * the counter. The counter stays blank while the text is empty.
   */
  fun updateSymbolsCounter(enabled: Boolean, count: Int) {
    binding.symbolsCounter.setVisibleOrGone(enabled)

    if (enabled) {
      binding.symbolsCounter.text = if (text.isEmpty()) {
        ""
      } else {
        resources.getString(R.string.symbol_counter_f, text.length, count)
      }

      binding.editText.addFilter(InputFilter.LengthFilter(count))
      binding.editText.addTextWatcher {
        binding.symbolsCounter.text = if (text.isEmpty()) {
          ""
        } else {
          resources.getString(R.string.symbol_counter_f, text.length, count)
        }
      }
    }
  }
  
  fun setErrorState(isError: Boolean, subtext: String) {
    // An error is shown only when text is present, so with an empty field the background stays
    // hidden and the bottom lines keep their normal colours, even when isError is true.
    showError = isError && text.isNotEmpty()
    binding.errorBg.setVisibleOrGone(showError)
    binding.bottomValueFirst.setTextColor(getColor(if (showError) R.color.bright_red else R.color.dark_blue_grey))
    binding.bottomValueSecond.setTextColor(getColor(if (showError) R.color.bright_red else R.color.black_2))
    if (showError) {
      binding.bottomValueFirst.setVisible()
      binding.bottomValueSecond.setVisible()
      // In the error state the subtext goes into the first bottom line and the second line is
      // emptied.
      binding.bottomValueFirst.text = subtext
      binding.bottomValueSecond.text = ""
    } else {
      binding.bottomValueFirst.setGone()
      binding.bottomValueSecond.setGone()
      binding.bottomValueFirst.text = ""
      binding.bottomValueSecond.text = ""
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    super.onRestoreInstanceState(state)
    // Any other state type, such as a plain superclass state, leaves the text untouched.
    if (state is NagaEditTextGroupState) {
      binding.editText.setTextValue(state.editTextValue)
    }
  }

  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    val editTextValue = binding.editText.getTextString()
    return NagaEditTextGroupState(superState, editTextValue)
  }

  /**
   * Throws NullPointerException with the missing id's resource name, so a layout that lacks a
   * child fails at construction rather than later.
   */
  private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

  class NagaEditTextGroupState(
    val parentState: Parcelable?,
    val editTextValue: String
  ) : BaseSavedState(parentState) {

    override fun describeContents(): Int = 0

    // Writes the parent state first and the text second; createFromParcel reads them in the same
    // order, so the two must change together.
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(parentState, flags)
      out.writeString(editTextValue)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NagaEditTextGroupState> {
        override fun createFromParcel(parcel: Parcel): NagaEditTextGroupState {
          // readString is asserted non-null because writeToParcel writes the non-null
          // editTextValue.
          return NagaEditTextGroupState(
            parcel.readParcelable(NagaEditTextGroupState::class.java.classLoader),
            parcel.readString()!!
          )
        }

        override fun newArray(size: Int): Array<NagaEditTextGroupState?> {
          return arrayOfNulls(size)
        }
      }
    }
  }
}
