package viewutil

import android.content.Context
import android.view.View
import app.R
import app.ui.extensions.UiUtils
import io.reactivex.Observable

/** View helpers of the online broadcast screen. */
object ViewUtil {

    /** Disables [view] for [seconds]; the returned stream enables it again. */
    fun disableViewForAFewSeconds(view: View, seconds: Int): Observable<View> = UiUtils.disableForSeconds(view, seconds)

    /** Tells the user the act has started (its stream is on). */
    fun showActMessage(ctx: Context) = UiUtils.showToast(ctx, R.string.component_media_box_list_stream_started)
}
