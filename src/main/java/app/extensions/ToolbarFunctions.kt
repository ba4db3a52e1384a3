package app.extensions

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar

/** The helper of ToolbarExtensions.kt for callers that pass the toolbar as an argument. */
fun setupToolbarImageButton(toolbar: Toolbar, @DrawableRes icon: Int, onClick: () -> Unit) =
    toolbar.setupToolbarImageButton(icon, onClick)
