package app.storage

import com.chibatching.kotpref.KotprefModel

/**
 * A storage object kept in its own preferences file (a Kotpref model named after the class). Its
 * JSON properties commit their writes at once, as [syncFlag] tells them.
 */
abstract class ComponentHost : KotprefModel() {

    override val commitAllPropertiesByDefault: Boolean = true

    fun syncFlag(): Boolean = commitAllPropertiesByDefault

    val syncPreferences: Boolean get() = commitAllPropertiesByDefault
}
