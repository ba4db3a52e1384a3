/*
 * A country picker row that shows the chosen country's name and flag, an optional hint line, and
 * an arrow shown only while enabled. init inflates the layout, binds its four required children,
 * then applies styled attributes through CountryHintBinder. Assigning country or hintText updates
 * the bound views right away, and setEnabled recolors the title and toggles the arrow.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.util.getColor
import app.ui.util.loadFlag
import app.ui.util.setVisibleOrGone
import app.ui.util.withStyledAttributes
import app.ui.widgets.CountryHintBinder
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.databinding.ViewCountrySpinnerBinding

class NagaCountrySpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    val binding: ViewCountrySpinnerBinding

    /**
     * The initializer writes the backing field directly, so the default empty country is never
     * pushed into the views; only later assignments run this setter, which needs binding to be set
     * already.
     */
    var country: Country = Country.EMPTY_COUNTRY
        set(country) {
            field = country
            binding.titleText.text = country.name
            binding.flagImage.loadFlag(country = country)
        }

    /**
     * There is no backing field: the getter reads the hint view, so the setter's check sees the
     * value just written and hides the hint for an empty string.
     */
    var hintText: String
        get() = binding.hint.text.toString()
        set(value) {
            binding.hint.text = value
            binding.hint.setVisibleOrGone(hintText.isNotEmpty())
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_country_spinner, this@NagaCountrySpinner, false).also { addView(it) }

        binding = run {
            // missingId is moved forward before each lookup, so when one fails, the thrown message
            // names the first absent view.
            var missingId = R.id.arrow
            val arrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.arrow)
            if (arrow != null) {
                missingId = R.id.flagImage
                val flagImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.flagImage)
                if (flagImage != null) {
                    missingId = R.id.hint
                    val hint = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hint)
                    if (hint != null) {
                        missingId = R.id.nameText
                        val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.nameText)
                        if (nameText != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            return@run ViewCountrySpinnerBinding(view as ConstraintLayout, arrow, flagImage, hint, nameText)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Runs after binding is assigned, since the binder is given this spinner.
        withStyledAttributes(attrs, R.styleable.LoadingStyle, CountryHintBinder(this@NagaCountrySpinner))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Disabled greys the title and hides the arrow; enabled restores black text and the arrow.
        binding.titleText.setTextColor(getColor(if (enabled) R.color.black else R.color.dark_blue_grey_50))
        binding.arrow.setVisibleOrGone(enabled)
    }
}
