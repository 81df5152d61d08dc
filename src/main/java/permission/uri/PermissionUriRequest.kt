package permission.uri

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import permission.PermissionRequest
import permission.PermissionResult
import ui.context.findFragmentActivity

@SuppressLint("CheckResult")
class PermissionUriRequest : PermissionRequest<b40.m_2<Uri>>() {

    private var uriSubject: d50.b_2<Uri>? = null
    private var permissionDisposable: f40.b_2? = null

    override fun requestPermissions(context: Context, permissions: List<String>, result: PermissionResult) {

        // The previous permissionDisposable is acted on before the field is overwritten below, so
        // no earlier request is left unreferenced.
        permissionDisposable?.h()

        permissionDisposable = b40.r_2.q0(Object())
                .q(t20.b_2(context.findFragmentActivity()).d(*permissions.toTypedArray()))
                .T0({ result.onResult(it) }, { result.onError(it) })
    }

    override fun createObservable(applyOptions: (Uri) -> Uri): b40.m_2<Uri> {
        // Each call replaces uriSubject, so emitUri and completeStream reach only the most
        // recently created stream.
        uriSubject = d50.b_2.L()

        return uriSubject!!
                .i { _, _ -> disposeOnEvent() }
                .g { disposeOnComplete() }
                .u(c50.a_2.b())
                .t {
                    applyOptions(it)
                }
    }

    /**
     * Does nothing until createObservable has set uriSubject.
     */
    override fun completeStream() {
        uriSubject?.onComplete()
    }

    override fun emitUri(uri: Uri) {
        uriSubject?.b(uri)
    }

    private fun disposeOnEvent() {
        permissionDisposable?.h()
    }

    private fun disposeOnComplete() {
        permissionDisposable?.h()
    }

    class Factory : PermissionRequest.Factory<b40.m_2<Uri>, PermissionUriRequest>() {

        /**
         * All factories share one instance kept in the companion; it is created on the first call
         * and reused afterwards.
         */
        override fun createInstance(): PermissionUriRequest {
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
