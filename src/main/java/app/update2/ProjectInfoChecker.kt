package app.update2

import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance
import io.reactivex.Maybe

/**
 * Алгоритм по получению и проверки данных об инстансе.
 */
interface ProjectInfoChecker {

    /**
     * Emits the new settings when project info changed, or completes empty.
     */
    fun resolveUpdateByInstance(instance: ZalveroInstance): Maybe<SettingsResponse>
}
