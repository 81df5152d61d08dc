/*
 * Builds gallery and camera sources as Observables of results from a Context, each method tagged
 * with a routing annotation.
 */
package app.talrolia

import android.content.Context
import app.routing.DialogRoute
import app.routing.ScreenRoute
import deeplink.DeepLink as Result
import io.reactivex.Observable

interface PhotoSourceFactory {

    @DialogRoute
    fun createGallerySource(context: Context): Observable<Result>

    @ScreenRoute
    fun createCameraSource(context: Context): Observable<Result>
}
