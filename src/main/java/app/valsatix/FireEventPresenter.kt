/*
 * Reports a fire event to the backend in two steps. start creates a STARTED record and publishes
 * the server's model, and later refreshTime marks that model FINISHED with the current network
 * time and sends an update. The two subjects are joined in init, so refreshTime does nothing
 * before the first successful start.
 */
package app.valsatix

import app.events3.FireEventModel
import app.network2.ProtobrainRepository
import app.session.NetworkTime
import app.session.ProtobrainSettingsManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class FireEventPresenter {
    private val modelSubject = PublishSubject.create<FireEventModel>()
    private val timeSubject = PublishSubject.create<Long>()

    private val protobrainApi = ProtobrainRepository.FACTORY3.getInstance()
    private val protoSettings = ProtobrainSettingsManager.getInstance()

    init {
        subscribe()
    }

    fun start(profileId: Int) {
        val currentProfileId = protoSettings.profileId
        // The profileId argument is stored as streamId, while the model's own profileId comes from
        // settings.
        val model = FireEventModel(
            id = null, type = FireEventModel.EventType.STARTED, profileId = currentProfileId,
            streamId = profileId, startedOn = NetworkTime.instance.currentTrueTimeSeconds(), finishedOn = null
        )

        (if (currentProfileId == null) {
            // With no stored profile id, the account info is fetched first and both the client and
            // profile ids are stored. If the response has no profile, the !! throws and the error
            // is only logged.
            protobrainApi.getInfoAboutMe()
                .doOnSuccess { response ->
                    response.platformClient?.let { protoSettings.platformClientId = it.id }
                    response.profile?.let { protoSettings.profileId = it.id }
                }
                .map { protoSettings.profileId!! }
                .doOnSuccess { model.profileId = it }
                .map { model }
        } else Single.just(model))
            .flatMap { protobrainApi.createBmFireEvent(it) }
            .subscribe(Consumer { modelSubject.onNext(it) }, Consumer { Timber.e(it) })
    }

    fun refreshTime() {
        timeSubject.onNext(NetworkTime.instance.currentTrueTimeSeconds())
    }

    private fun subscribe() {
        // withLatestFrom pairs each time value with the most recently created model. That model is
        // mutated in place, so repeated refreshes update the same record.
        timeSubject.hide().withLatestFrom(modelSubject.hide(),
            BiFunction<Long, FireEventModel, FireEventModel> { finish, model ->
                model.finishedOn = finish
                model.type = FireEventModel.EventType.FINISHED
                model
            }
        ).flatMapSingle {
            // A model without an id is sent with id 0.
            protobrainApi.updateBmFireEvent(it.id ?: 0, it)
        }.subscribe({ }, {
            // The new chain has no latest model yet, so refreshTime calls are ignored until start
            // emits again.
            Timber.e(it)
            // resubscribe so later events are still reported after a failure
            subscribe()
        })
    }
}
