package app.main

import android.content.Context
import app.zalvero.ZalveroApplication

/**
 * The running application, as activities see it.
 */
object MainApplication {

    fun getInstance(): MainApplication = this

    /**
     * The context in the language the user chose.
     */
    fun wrapContext(ctx: Context): Context = ZalveroApplication.current().wrapBaseContext(ctx)
}
