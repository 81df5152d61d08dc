package app.context

import android.content.Context

/** The application context, as a property. */
val appContext: Context get() = app.paging.appContext()
