package app.update2

import io.reactivex.Single

/**
 * Сборщик всех проверок на обновление в приложении.
 */
interface UpdateResolver {

    /**
     * Emits one combined result from all update checks.
     */
    fun resolveUpdate(): Single<UpdateResult>
}
