package app.extensions

import android.content.Context
import android.content.Intent
import org.jetbrains.anko.fillIntentArguments

/** An explicit intent for [target] carrying [params] as extras (each under its key, by its type). */
fun newIntent(context: Context, target: Class<*>, vararg params: Pair<String, Any?>): Intent =
    fillIntentArguments(Intent(context, target), params)
