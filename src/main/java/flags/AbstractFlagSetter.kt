/*
 * Applies a boolean flag to a model at once and then mirrors it through a remote call, keyed by a
 * per-model tag. Subclasses supply the tag, the local change and the remote Single.
 */
package flags

import app.disposable.Trackable
import app.disposable.addToWithTag
import io.reactivex.Single
import timber.log.Timber

abstract class AbstractFlagSetter<Model>(private val rxTrackable: Trackable): Trackable by rxTrackable {
    fun  setFlag(model: Model, flagState: Boolean) {
        val tag = getTag(model)

        // Performing changes locally
        applyFlagLocally(model, flagState)
        Timber.d("Flag with tag " + tag + " set to " + flagState + " locally")

        // Starting remote set action
        if (subscriptions[tag] == null) {
            // Runs only when no request is tracked under this tag; the subscription is stored
            // under the tag and disposed on success or error, which frees the tag for the next
            // call.
            setFlagRemote(model, flagState)
                .doOnSuccess {
                    Timber.d("Flag with tag " + tag + " set to " + flagState + " remotely")
                }
                .doOnError {
                    Timber.d("Failed to set flag with tag " + tag + " to " + flagState + " remotely")
                    dispose(tag)
                }
                .subscribe(
                    { dispose(tag) },
                    Timber::e
                )
                .addToWithTag(tag, this)
        }
        // Canceling ongoing remote set action
        else {
            // A second call while one is pending sends nothing remote: true then false in quick
            // succession leaves only the local change.
            dispose(tag)
            Timber.d("Canceled remote set flag with tag " + tag + " to " + flagState + " remotely")
        }
    }

    abstract fun getTag(model: Model): String
    abstract fun applyFlagLocally(model: Model, flagState: Boolean): Model
    abstract fun setFlagRemote(model: Model, flagState: Boolean): Single<Model>
}
