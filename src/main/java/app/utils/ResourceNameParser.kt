package app.utils

import app.events2.AppUtils

/** The drawable name that an image path stands for (see [AppUtils.toResourceName]). */
fun parseResourceName(path: String): String = AppUtils.toResourceName(path)
