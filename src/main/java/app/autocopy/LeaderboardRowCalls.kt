package app.autocopy

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.ui.util.getColor as colorOf
import app.ui.util.getDrawable as drawableOf
import app.ui.util.loadImageUrl as loadUrl
import app.ui.util.setVisibleOrGone as showOrGone

// LeaderboardAdapter (decompiled) calls these view helpers in their static form,
// getColor(binding, id) for binding.getColor(id); they forward to the app.ui.util extensions.

internal fun getColor(binding: ViewBinding, res: Int): Int = binding.colorOf(res)

internal fun getDrawable(binding: ViewBinding, res: Int): Drawable? = binding.drawableOf(res)

internal fun setTint(drawable: Drawable, color: Int) = drawable.setTint(color)

/** [defaults] is the compiled default-argument mask of the call; the given size and placeholder are used as passed. */
internal fun loadImageUrl(view: ImageView, url: String, size: Int, placeholderId: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    view.loadUrl(url, size, placeholderId)

internal fun setVisibleOrGone(view: View, visible: Boolean) = view.showOrGone(visible)
