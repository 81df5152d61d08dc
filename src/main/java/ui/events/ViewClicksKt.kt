/*
 * Extension that gives any view a click stream backed by ClickObservable, compiled into the shared
 * ViewEvents class.
 */
@file:JvmName("ViewEvents")
@file:JvmMultifileClass

package ui.events

import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.Observable

@CheckResult
fun View.clicks(): Observable<Unit> {
   return ClickObservable(this)
}
