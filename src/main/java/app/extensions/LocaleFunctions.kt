package app.extensions

import android.content.Context
import java.util.Locale

/** The helper of LocaleExtensions.kt for callers that pass the context as an argument. */
fun getAppLocale(context: Context): Locale = context.getAppLocale()
