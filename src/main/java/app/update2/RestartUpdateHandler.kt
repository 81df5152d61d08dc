/*
 * Carries out update decisions: it either wipes cached project info and entity tables, or saves
 * and applies an entity diff. Both paths wrap Single.just, move to the main thread, run their side
 * effects in doOnSuccess and then drop the value as a Completable. Nothing runs until the caller
 * subscribes.
 */
package app.update2

import accessfilter.EntityStore
import app.parse.ProjectInfoParser
import app.parse.RealmEntityRepository
import app.session.ActivityNavigator
import io.reactivex.Completable
import io.reactivex.Single
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.SaasInstance

class RestartUpdateHandler(val resetWithRestart: Boolean) : UpdateHandler {

    private val saasInstance = SaasInstance.provideStore()
    /**
     * Both instances are read once, when the handler is built. A null skips the step that uses it,
     * and later changes to the stored server info are not seen.
     */
    private val currentInstance = ZalveroServerInfoStorage.getServerInfoModelOrNull()

    override fun restart(): Completable {
        timber.log.Timber.tag("Branch.IO")
            .d("Перезагружаем приложение")
        return Single
            .just(1)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Project info is cleared for each instance that is present, before the entity
                // tables are emptied.
                saasInstance?.let {
                    ProjectInfoParser.getInstance(it).clear()
                }
                currentInstance?.let {
                    ProjectInfoParser.getInstance(it).clear()
                }
                EntityStore.clearTables()
                // When this is false the data is still cleared, but the app is not restarted.
                if (resetWithRestart) {
                    ActivityNavigator.instance
                        .restartWithoutData()
                }
            }
            .ignoreElement()
    }

    override fun applyDiff(updateDecision: DiffUpdate): Completable {
        val diff = updateDecision.diff
        return Single.just(diff)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The diff is persisted first, because doOnSuccess callbacks run in order.
                // ActivityNavigator applies it only after it is saved.
                currentInstance?.let {
                    RealmEntityRepository(it).saveCompareResult(diff)
                }
            }
            .doOnSuccess(ActivityNavigator.instance::applyDiff)
            .ignoreElement()
    }
}
