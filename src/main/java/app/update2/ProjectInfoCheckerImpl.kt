/*
 * Loads an instance's project info through its store and turns the response into a Maybe. A null
 * body gives an empty Maybe. Any other body has its ETag saved and is stored as that instance's
 * temporary instance in TemporaryInstanceStorage before it is emitted.
 */
package app.update2

import app.config.SettingsResponse
import app.instance2.TemporaryInstanceStorage
import app.network2.ApiManager
import zalvero.instance.ZalveroInstance
import io.reactivex.Maybe
import retrofit2.Response
import timber.log.Timber

class ProjectInfoCheckerImpl : ProjectInfoChecker {

    override fun resolveUpdateByInstance(instance: ZalveroInstance): Maybe<SettingsResponse> {
        val api = instance.provideStore()
        Timber.tag("UpdateStrategy")
            .d("Проверяем project/info инстанса $instance")
        return api
            .loadProjectInfo()
            .flatMapMaybe { handleInstanceResponse(instance, api, it) }
    }

    private fun handleInstanceResponse(
        instance: ZalveroInstance,
        api: ApiManager,
        response: Response<SettingsResponse>
    ): Maybe<SettingsResponse> {
        // Only the body decides the outcome; the status code is not checked here.
        val newInstance = response.body()
        return if (newInstance == null) {
            Timber.tag("UpdateStrategy")
                .d("Инстанс $instance не обновился")
            Maybe.empty()
        } else {
            Timber.tag("UpdateStrategy")
                .d("Инстанс $instance обновился")
            api.saveEtagForResponse(response)
            TemporaryInstanceStorage.getBy(instance).temporaryInstance = newInstance
            Maybe.just(newInstance)
        }
    }
}
