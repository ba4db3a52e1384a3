package app.extensions

import android.content.Context
import java.util.Locale

/**
 * The locale the app shows its texts in (the resources pick the supported language for the
 * device), sent to the backend as the profile language.
 */
fun Context.getSupportedLocale(): Locale = getAppLocale()
