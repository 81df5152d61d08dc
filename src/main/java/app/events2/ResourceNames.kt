package app.events2

/** The drawable name an asset file name stands for (see [AppUtils.toResourceName]). */
fun String.toResourceName(): String = AppUtils.toResourceName(this)
