/*
 * Receives the tapped row's intent data, which can be null, together with a context.
 */
package app.select

import android.content.Context

interface AppSelectListener {
    fun onAppSelected(context: Context, intentData: IntentData?)
}
