/*
 * Decorates a PushApi by delegating each of its five calls to the wrapped instance, changing
 * nothing but the scheduler.
 */
package app.push3

import app.data.ItemResponse
import app.data.ResourceResponse
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import push3.CreateOrUpdatePushRequest

// Subscribes every call of the wrapped API on the IO scheduler.
class PushApiScheduler(private val api: PushApi) : PushApi {

    /**
     * subscribeOn only moves where the request starts; callers still need observeOn to receive
     * results on the main thread.
     */
    override fun createPush(request: CreateOrUpdatePushRequest): Single<ItemResponse> {
        return api.createPush(request).subscribeOn(Schedulers.io())
    }

    override fun deletePush2(pushId: Int): Completable {
        return api.deletePush2(pushId).subscribeOn(Schedulers.io())
    }

    override fun getPush(pushId: Int): Single<ResourceResponse> {
        return api.getPush(pushId).subscribeOn(Schedulers.io())
    }

    override fun deletePush(pushId: Int): Completable {
        return api.deletePush(pushId).subscribeOn(Schedulers.io())
    }

    /**
     * Arguments pass through as given, so the path and body are exactly those of the wrapped call.
     */
    override fun updatePush(pushId: Int, request: CreateOrUpdatePushRequest): Completable {
        return api.updatePush(pushId, request).subscribeOn(Schedulers.io())
    }
}
