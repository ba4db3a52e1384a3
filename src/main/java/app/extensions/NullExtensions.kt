package app.extensions

/** true when the value is not null. */
fun Any?.isNotNull(): Boolean = this != null
