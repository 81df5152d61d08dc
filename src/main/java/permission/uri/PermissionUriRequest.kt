/*
 * Requests runtime permissions through RxPermissions and exposes a picked Uri as a Maybe. The
 * Factory hands out one instance cached in the companion, so callers share its subject and its
 * permission subscription. createObservable must run before emitUri or completeStream, which do
 * nothing otherwise, and each call replaces the subject. Once the Maybe succeeds, fails or
 * completes, the pending permission subscription is disposed. applyOptions then runs on the io
 * scheduler.
 */
package permission.uri

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import permission.PermissionRequest
import permission.PermissionResult
import ui.context.findFragmentActivity

@SuppressLint("CheckResult")
class PermissionUriRequest : PermissionRequest<io.reactivex.Maybe<Uri>>() {

    private var uriSubject: io.reactivex.subjects.MaybeSubject<Uri>? = null
    private var permissionDisposable: io.reactivex.disposables.Disposable? = null

    override fun requestPermissions(context: Context, permissions: List<String>, result: PermissionResult) {

        // Cancels any earlier request so only one result callback is active at a time.
        permissionDisposable?.dispose()

        // ensure emits a single Boolean for the whole list, which is true only if every permission
        // is granted.
        permissionDisposable = io.reactivex.Observable.just(Object())
                .compose(com.tbruyelle.rxpermissions2.RxPermissions(context.findFragmentActivity()).ensure(*permissions.toTypedArray()))
                .subscribe({ result.onResult(it) }, { result.onError(it) })
    }

    override fun createObservable(applyOptions: (Uri) -> Uri): io.reactivex.Maybe<Uri> {
        uriSubject = io.reactivex.subjects.MaybeSubject.create()

        return uriSubject!!
                .doOnEvent { _, _ -> disposeOnEvent() }
                .doOnComplete { disposeOnComplete() }
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map {
                    applyOptions(it)
                }
    }

    override fun completeStream() {
        uriSubject?.onComplete()
    }

    override fun emitUri(uri: Uri) {
        uriSubject?.onSuccess(uri)
    }

    private fun disposeOnEvent() {
        permissionDisposable?.dispose()
    }

    private fun disposeOnComplete() {
        permissionDisposable?.dispose()
    }

    class Factory : PermissionRequest.Factory<io.reactivex.Maybe<Uri>, PermissionUriRequest>() {

        override fun createInstance(): PermissionUriRequest {
            // The local shadows the companion field, hence the explicit Companion.instance write
            // that caches the first instance.
            var instance = instance
            if (instance == null) {
                instance = PermissionUriRequest()
                Companion.instance = instance
            }
            return instance
        }
    }

    companion object {

        private var instance: PermissionUriRequest? = null

        fun newFactory() = Factory()
    }
}
