/*
 * Keeps an Android Context privately and exposes nothing.
 */
package app.context

import android.content.Context

class ContextHolder(private val ctx: Context)
