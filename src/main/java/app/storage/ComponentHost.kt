package app.storage

import app.paging.appContext
import com.chibatching.kotpref.ContextProvider
import com.chibatching.kotpref.KotprefModel

/**
 * A storage object kept in its own preferences file (a Kotpref model named after the class). Its
 * JSON properties commit their writes at once, as [syncFlag] tells them. It reads the app context,
 * so it works before Kotpref.init (the start reads the server storage in attachBaseContext).
 */
abstract class ComponentHost : KotprefModel(object : ContextProvider {
    override fun getApplicationContext() = appContext
}) {

    override val commitAllPropertiesByDefault: Boolean = true

    fun syncFlag(): Boolean = commitAllPropertiesByDefault

    val syncPreferences: Boolean get() = commitAllPropertiesByDefault
}
