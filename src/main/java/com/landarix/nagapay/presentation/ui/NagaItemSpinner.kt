/*
 * A tap-to-pick field that shows the text of the selected SpinnerItem and keeps its index.
 * Assigning items selects the first entry, and selecting by index or by value updates the
 * displayed text. Click handling goes to MultiClickListener and XML attributes to
 * SpinnerAttrsBinder.
 */
package com.landarix.nagapay.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.landarix.nagapay.databinding.ViewItemSpinnerBinding
import app.pay.otp.MultiClickListener
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SpinnerItem
import com.landarix.nagapay.R.styleable as Styleable
import app.ui.util.setVisibleOrGone
import app.ui.util.withStyledAttributes
import app.ui.widgets.SpinnerAttrsBinder

@SuppressLint("ClickableViewAccessibility")
open class NagaItemSpinner @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Stays at -1 until an item is selected; getSelectedItem returns this index, not the item.
   */
  private var selectedIndex = -1

  var items = ArrayList<SpinnerItem>()
    /**
     * Runs only when a new list is assigned, so changing the list in place does not reselect. An
     * empty list leaves the previous text and index as they were.
     */
    set (value) {
      field = value
      if (field.size > 0) {
        setSelectedItem(DEFAULT_INDEX)
      }
    }

  /**
   * Neither setSelectedItem nor the items setter in this class invokes this listener.
   */
  var onItemSelectedListener: (index: Int) -> Unit = {}

  val binding: ViewItemSpinnerBinding

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_item_spinner, this, false)
    addView(view)
    binding = ViewItemSpinnerBinding(
      view as ConstraintLayout,
      view.requireChildView<AppCompatTextView>(R.id.spinnerHintText),
      view.requireChildView<AppCompatTextView>(R.id.spinnerText),
    )
    withStyledAttributes(attrs, Styleable.ItemSpinner, SpinnerAttrsBinder(this))
    binding.spinnerText.setOnClickListener(MultiClickListener(this))
  }

  var hintText: String
    get() = binding.spinnerHintText.text.toString()
    set(value) {
      binding.spinnerHintText.text = value
      binding.spinnerHintText.setVisibleOrGone(hintText.isNotEmpty())
    }

  fun getSelectedItem() = selectedIndex

  fun setSelectedItem(index: Int) {
    // Indices at or past the end are ignored, which keeps the current selection.
    if (items.size > index) {
      binding.spinnerText.text = items[index].text
      selectedIndex = index
    }
  }

  fun selectItemByValue(value: String) {
    // With duplicate values the first match wins; no match gives -1 and changes nothing.
    val index = items.indexOfFirst { it.value == value }
    if (index >= 0) {
      setSelectedItem(index)
    }
  }

  /**
   * Throws with the missing id's resource name if the layout lacks a required child.
   */
  private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
