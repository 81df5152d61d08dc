package app.picker

import android.content.Context
import android.net.Uri
import app.select.IntentData

/**
 * A pick in progress, as the picker screens report to it: launch opens the picker, then a
 * delivered result, a completion or a cancel ends it. T is the kind of item picked.
 */
interface RealmFactory<T> {
    fun launch(context: Context, intentData: IntentData?)
    fun deliverResult(uri: Uri?)
    fun complete()
    fun cancel()
}
