/*
 * Shows SpinnerItem texts as tappable rows with single selection. Setting items rebuilds one
 * item_radio row per item and selects the first. A tap selects its row and then calls
 * onItemSelectedListener with the index. Selection made from code, through setSelectedItem or
 * selectItemByValue, does not call the listener. selectedIndex holds the choice, and
 * RowSelection.setSelected marks only that row.
 */
package app.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.res.Styleable
import app.ui.util.withStyledAttributes
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SpinnerItem
import ui.binding.RecoveryCodeItemBinding
import java.util.Objects

@SuppressLint("ClickableViewAccessibility")
open class RadioGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without attaching and then added by hand. Its root must be a
     * LinearLayout, and binding.textView holds the rows.
     */
    val binding = LayoutInflater.from(context).inflate(R.layout.view_item_radio_group, this, false).run {
        this@RadioGroupView.addView(this)
        Objects.requireNonNull(this, "rootView")
        val layout = this as LinearLayout
        RecoveryCodeItemBinding(layout, layout)
    }

    private var selectedIndex: Int = -1

    /**
     * Reads -1 until an item has been selected.
     */
    val selectedItem: Int get() = selectedIndex

    var items: ArrayList<SpinnerItem> = arrayListOf()
    set(value) {
        field = value
        rebuildItems()
        if (value.size > 0) setSelectedItem(0)
    }

    private var itemViews = arrayListOf<ViewGroup>()

    var onItemSelectedListener: (Int) -> Unit = IgnoreNumberAction

    /**
     * This runs after the property initializers above, so binding, items and itemViews already
     * exist when the binder rebuilds rows.
     */
    init {
        withStyledAttributes(attrs, Styleable.radioGroup, RadioGroupAttrsBinder(this))
    }

    internal fun setSelectedItem(item: Int) {
        // An index at or past the end is ignored, and a negative index unmarks every row.
        if (items.size > item) {
            selectedIndex = item
            itemViews.forEachIndexed { id, v ->
                RowSelection.setSelected(v, id == item)
            }
        }
    }

    fun rebuildItems() {
        (binding.textView as LinearLayout).removeAllViews()
        itemViews.clear()

        items.forEachIndexed { index, item ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_radio, null, false).run frameLayout@ {
                // A row layout without itemText throws, naming the missing view's resource.
                val text = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.itemText) ?: run {
                    val resName = this.resources.getResourceName(R.id.itemText)
                    throw NullPointerException("Missing required view with ID: ".plus(resName))
                }

                val layout = this@frameLayout as FrameLayout
                // Rows start unselected, so after rebuildItems the caller has to call
                // setSelectedItem again.
                RowSelection.setSelected(layout, false)

                text.text = item.text

                layout.apply {
                    setOnClickListener {
                        // The captured index is the row's position at build time.
                        setSelectedItem(index)
                        onItemSelectedListener(index)
                    }
                }
            }

            itemViews.add(view)
            (binding.textView as LinearLayout).addView(view)
        }
    }

    fun selectItemByValue(value: String) {
        // The first item with that value wins, and an unknown value leaves the selection
        // unchanged.
        val itemIndex = items.indexOfFirst { it.value == value }
        if (itemIndex >= 0) setSelectedItem(itemIndex)
    }

}
