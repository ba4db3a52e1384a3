/*
 * Sets the notification view's text from the styled attribute at index 0, and uses an empty string
 * when it is absent.
 */
package app.ui.widgets

import android.content.res.TypedArray
import androidx.appcompat.widget.AppCompatTextView
import com.landarix.nagapay.presentation.ui.BottomNotificationView

class NotificationTextBinder(val notificationView: BottomNotificationView) : (TypedArray) -> Unit {
    override fun invoke(attrs: TypedArray) {
        (notificationView.binding.notificationText as AppCompatTextView).text = attrs.getString(0) ?: ""
    }
}
