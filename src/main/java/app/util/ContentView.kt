package app.util

import android.app.Activity
import android.view.View

/** The activity's content frame (android.R.id.content), the view a snackbar attaches to. */
fun contentView(activity: Activity): View = activity.findViewById(android.R.id.content)
