package app.extensions

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.landarix.nagapay.R

/**
 * Shows the toolbar's image button (R.id.toolbarImageButton) with [icon] and runs [onClick] on a
 * tap; nothing happens on a toolbar without that button.
 */
fun Toolbar.setupToolbarImageButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    val button = findViewById<ImageView>(R.id.toolbarImageButton) ?: return
    button.setImageResource(icon)
    button.visibility = View.VISIBLE
    button.setOnClickListener { onClick() }
}
