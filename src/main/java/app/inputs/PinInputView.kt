/*
 * Base class for a four-digit PIN entry widget with error, loading and resend-code states.
 * Subclasses create the views in initViews, which the init block calls first. The lateinit fields
 * and the digits, frames and digitLayouts lists must therefore be filled there before tinting and
 * listeners are applied. Each digit field gets a filter, a text watcher, a touch listener and a
 * key listener that receive this view and the digit's index. A 60-second countdown drives the
 * resend text, and from the fifth failed attempt a too-many-attempts message takes its place.
 */
package app.inputs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.caltanex.TouchDispatchListener
import app.ui.util.addFilter
import app.ui.util.addTextWatcher
import app.ui.util.focusAndMoveCursorToEnd
import app.ui.util.getColor
import app.ui.util.getTextString
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setTextValue
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.setVisibleOrInvisible
import app.ui.widgets.PinKeyListener
import com.landarix.nagapay.R
import app.kyc.CountdownTimer
import java.util.ArrayList

@SuppressLint("ClickableViewAccessibility")
abstract class PinInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    
    /**
     * These must be assigned in initViews, because init reads root, counterText and resendText,
     * and reading an unset lateinit throws.
     */
    lateinit var root: View
    lateinit var counterText: TextView
    lateinit var resendText: TextView
    lateinit var errorText: TextView
    /**
     * Optional; setLoading skips it when it is null.
     */
    var loadingView: View? = null

    /**
     * Runs from the base init block before the subclass's own property initializers, so it must
     * not depend on them.
     */
    abstract fun initViews()
    
    var onPinEntered: ((Boolean) -> Unit) = BooleanIgnoreFunction
    var onResendCode: (() -> Unit) = UnitFunction
    
    /**
     * Only setError changes it, and setError returns early when the value is unchanged.
     */
    var error = false
        private set
    private var loading = false
    /**
     * Raised by onAttemptFailed. At five or more, the resend countdown is no longer started and
     * the counter text keeps the too-many-attempts message.
     */
    var failedAttempts = 0
    var pinEntered = false
    
    /**
     * Starts as four spaces, so pin reads "    " until digits are stored; pin builds a new String
     * on each read.
     */
    val pinDigits = charArrayOf(' ', ' ', ' ', ' ')
    val pin: String get() = String(pinDigits)
    
    /**
     * Filled by initViews. focusAndShowKeyboard calls digits.last(), which throws if digits is
     * empty.
     */
    val digitLayouts = ArrayList<View>()
    val digits = ArrayList<EditText>()
    val frames = ArrayList<View>()
    
    /**
     * These are read during init, so changing them later does not retint views that are already
     * set up. setError reads color again on each change.
     */
    var color = getColor(R.color.light_blue)
    var colorBg = getColor(R.color.white)
    var colorText = getColor(R.color.dark_blue_grey)
    var colorTextAccent = getColor(R.color.black)
    var colorDigits = getColor(R.color.black)
    
    /**
     * Once every digit is empty, focusAndShowKeyboard lands on the first one.
     */
    fun clearDigits() {
        digits.forEach { it.setTextValue("") }
        focusAndShowKeyboard()
    }
    
    val resendTimer = CountdownTimer(60 * 1000L, 1000L)
    
    /**
     * Ends loading, counts the failure and hides the resend text. Failures one to four start the
     * resend countdown, while the fifth and later ones show the too-many-attempts message instead.
     */
    fun onAttemptFailed() {
        setLoading(false)
        failedAttempts++
        resendText.setInvisible()
        if (failedAttempts < 5) {
            resendTimer.start()
        } else {
            counterText.setVisible()
            counterText.setText(R.string.chat_pin_to_many_attempts)
        }
    }

    /**
     * Needs at least as many characters as there are digit fields, since a shorter string throws
     * on indexing. Any extra characters are ignored.
     */
    fun fillDigits(singleDigits: String) {
        digits.forEachIndexed { i, it ->
            it.setTextValue(singleDigits[i].toString())
        }
    }
    
    fun focusAndShowKeyboard() {
        // Focus the first empty digit, or the last one when all are filled
        val inputView = digits.find { it.getTextString().isEmpty() } ?: digits.last()
        inputView.focusAndMoveCursorToEnd()
        
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
    }
    
    /**
     * Stops the countdown so its tick and finish handlers do not run after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        resendTimer.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * When the error clears below five failures, the counter shows only while the timer is idle
     * and the resend text only while it runs. From five failures on, only the counter shows.
     */
    fun setError(error: Boolean) {
        if (this.error == error) {
            return
        }
        this.error = error
        if (error) {
            errorText.setVisible()
            counterText.setGone()
            resendText.setInvisible()
        } else {
            errorText.setGone()
            if (failedAttempts < 5) {
                counterText.setVisibleOrGone(!resendTimer.isRunning)
                resendText.setVisibleOrInvisible(resendTimer.isRunning)
            } else {
                counterText.setVisible()
                resendText.setInvisible()
            }
        }
        frames.forEach { it.background.setTint(if (error) getColor(R.color.bright_red) else color) }
    }

    /**
     * Loading hides the keyboard and removes focus from each digit. Turning loading off leaves
     * focus where it is.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        loadingView?.setVisibleOrGone(loading)
        if (this.loading) {
            digits.forEach {
                (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
                it.clearFocus()
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the colors and
     * resendTimer above already exist here.
     */
    init {
        initViews()
        root.setOnClickListener(PinViewClickListener(this, 0))
        
        frames.forEach { it.background.setTint(color) }
        digitLayouts.forEach { it.background.setTint(colorBg) }
        
        digits.forEach {
            it.addFilter(DigitTextWatcher(it, this))
            it.setTextColor(colorDigits)
            it.background.setTint(color)
        }
        
        digits.forEachIndexed { i, it ->
            it.addTextWatcher(DigitInputHandler(this, i))
            it.setOnTouchListener(TouchDispatchListener(this))
            
            it.setOnKeyListener(PinKeyListener(this, i))
        }
        setError(false)
        
        // Focus and the keyboard are requested at once only when a layout pass has finished;
        // otherwise the request waits for the next layout change.
        if (isLaidOut && !isLayoutRequested) {
            // layout has happened
            focusAndShowKeyboard()
        } else {
            // layout has not happened yet
            addOnLayoutChangeListener(ShowKeyboardOnLayout(this))
        }
        
        counterText.setTextColor(colorText)
        
        // The timer handlers are attached last, after initViews has set resendText.
        resendTimer.onTick = ResendTimerUpdate(this, context)
        resendTimer.onFinish = ShowResendAction(this)
        resendText.setOnClickListener(PinViewClickListener(this, 1))
    }
    
    companion object {
        const val DEFAULT_STATE = 0
    }
}
