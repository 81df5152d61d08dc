/*
 * Abstracts the RxJava schedulers used for main-thread and background work, so callers don't
 * depend on concrete ones.
 */
package scheduler

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun mainThread(): Scheduler

    fun io(): Scheduler
}
