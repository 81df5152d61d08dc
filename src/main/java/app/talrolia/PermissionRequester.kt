/*
 * Starts a permission request on a FragmentActivity with a completion callback; results arrive as
 * an Observable.
 */
package app.talrolia

import androidx.fragment.app.FragmentActivity
import deeplink.DeepLink as Result
import io.reactivex.Observable

interface PermissionRequester {
    fun requestPermission(facade: FragmentActivity, requestCode: Int, completeListener: CompletionListener)
    fun observeResults(): Observable<Result>
}
