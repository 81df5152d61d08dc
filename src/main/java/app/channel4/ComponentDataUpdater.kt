package app.channel4

import app.component.BaseComponent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * A data binder which prevents requesting of data more often than needed.
 *
 */
abstract class ComponentDataUpdater<Data : Any>(private val updateThresholdSeconds: Long) {

    private var subscription: Disposable? = null
    private var lastUpdateSeconds: Long = 0L
    private var forceUpdateTrigger = PublishSubject.create<Long>()
    private var dataSubject = BehaviorSubject.create<Data>()

    protected open fun buildUpdateTrigger(): Observable<Long> {
        return Observable.merge(
            Observable.merge(Observable.just(1L), Observable.interval(3L, TimeUnit.SECONDS))
                .filter { needsUpdate() }, forceUpdateTrigger
        )
    }

    private val components = mutableListOf<BaseComponent>()
    private val updatedComponents = mutableListOf<BaseComponent>()

    /**
     * Resets the updater to force new data creation on the next request.
     * It's going to replace the data subject and cancel the subscription.
     * No events are emitted.
     *
     */
    fun reset() {
        cancelSubscription()
        // A new subject is created, so streams returned by earlier observe calls get no further
        // data.
        dataSubject = BehaviorSubject.create()
        lastUpdateSeconds = 0L
    }

    /**
     * Forces a data update without waiting for the next interval.
     */
    fun forceUpdate() {
        // The needsUpdate check is attached only to the timed source, not to forceUpdateTrigger.
        forceUpdateTrigger.onNext(1L)
    }

    /**
     * Adds a component to the pending list. Will be added only id is registered to the updater.
     *
     */
    fun addPendingComponent(component: BaseComponent) {
        // Only registered components can be pending, and a component is never listed twice.
        synchronized(components) {
            if (components.contains(component) && !updatedComponents.contains(component)) updatedComponents.add(component)
        }
    }

    /**
     * Registers the component to the updater and returns the data subject.
     *
     */
    fun observe(component: BaseComponent): Observable<Data> {
        // The pipeline starts for the first component, or when the subscription is null or f() is
        // not false. Otherwise callers share the current dataSubject. The emptiness check has to
        // run before the add below.
        val r = if (components.isEmpty() || subscription?.isDisposed() != false) startUpdates()
        else dataSubject
        synchronized(components) { components.add(component) }
        return r
    }

    /** [observe] under the name list screens call it. */
    fun registerSubscriber(component: BaseComponent): Observable<Data> = observe(component)

    /** A stopped component waits in the pending list ([addPendingComponent]). */
    fun pause(component: BaseComponent) = addPendingComponent(component)

    /** A resumed component leaves the pending list ([removePendingComponent]). */
    fun resume(component: BaseComponent) = removePendingComponent(component)

    /**
     * Removes a component from the pending list. Will be removed only id is registered by the updater.
     *
     */
    fun removePendingComponent(component: BaseComponent) {
        synchronized(components) {
            if (updatedComponents.contains(component) && components.contains(component)) updatedComponents.remove(component)
        }
    }

    /**
     * Starts the data emissions and returns the data subject.
     *
     */
    fun startUpdates(): Observable<Data> = buildUpdateTrigger()
        .doOnNext { lastUpdateSeconds = getCurrentSeconds() }
        .switchMapSingle { createDataSource() }
        .doOnNext { dataSubject.onNext(it) }
        .doOnError { dataSubject.onNext(emptyData()) }
        .retry()
        .subscribe({}, timber.log.Timber::e)
        .also {
            // Kept so cancelSubscription and unregister can stop the pipeline.
            subscription = it
        }.let {
            dataSubject
        }

    /**
     * Cancels the current subscription if it exists.
     *
     */
    fun cancelSubscription() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * Removes a registered component from the updater. If no component remains will cancel the automatic update.
     *
     */
    fun unregister(component: BaseComponent) {
        synchronized(components) {
            components.remove(component)
            updatedComponents.remove(component)
        }
        // Removing the last component stops the automatic updates.
        if (components.isEmpty()) cancelSubscription()
    }

    /**
     * Checks if enough time has elapsed and updated is requested.
     *
     */
    private fun needsUpdate(): Boolean {
        val current = getCurrentSeconds()
        val pendingComponentsUpdating = synchronized(components) {
            if (components.isEmpty()) false else
                components.intersect(updatedComponents).size != components.size
        }
        // lastUpdateSeconds of 0 means never updated or just reset, so the elapsed-time check is
        // skipped. abs keeps a backwards clock step from blocking updates. Example: threshold 30,
        // last 100, now 125 gives 25, so no update yet.
        val passThreshold = if (lastUpdateSeconds == 0L) 0L else abs(current - lastUpdateSeconds)
        return pendingComponentsUpdating && (
                passThreshold >= updateThresholdSeconds ||
                        lastUpdateSeconds == 0L
                )
    }

    abstract fun emptyData(): Data

    protected abstract fun createDataSource(): Single<Data>

    /**
     * Whole seconds. 0 is reserved as the never-updated marker.
     */
    private fun getCurrentSeconds() = System.currentTimeMillis() / 1000

}
