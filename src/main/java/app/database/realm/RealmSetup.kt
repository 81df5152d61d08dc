package app.database.realm

import android.content.Context
import biz.i20.data.database.ZalveroDataModule
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * Настройка Realm в приложении
 */
object RealmSetup {

    /**
     * Инициализировать Realm и задать конфигурацию с модулем данных и миграцией
     *
     * [context] - контекст приложения
     */
    fun initialize(context: Context) {
        Realm.init(context)
        // Schema version 35 must equal the highest step handled in DatabaseMigration, or newer
        // steps never run.
        val config = RealmConfiguration.Builder()
            .schemaVersion(35L)
            .modules(ZalveroDataModule())
            .migration(DatabaseMigration())
            .build()
        Realm.setDefaultConfiguration(config)
    }

}
