/*
 * Supplies the API key from the app's string resources.
 */
package app.api

import android.content.Context
import app.R

class ApiKeyResource(private val ctx: Context) : ApiKeyHolder {
    override val apiKey: String
        get() = ctx.getString(R.string.api_key)
}
