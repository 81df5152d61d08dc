/*
 * Sends an update decision to restart or applyDiff. A no-update decision completes at once without
 * calling either of them.
 */
package app.update2

import io.reactivex.Completable

interface UpdateHandler {

    fun handleDecision(updateDecision: UpdateResult): Completable {
        return when (updateDecision) {
            NeedNoUpdate -> Completable.complete()
            RestartUpdate -> restart()
            is DiffUpdate -> applyDiff(updateDecision)
        }
    }

    fun restart(): Completable

    fun applyDiff(updateDecision: DiffUpdate): Completable
}
