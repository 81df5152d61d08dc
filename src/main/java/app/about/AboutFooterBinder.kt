/*
 * Adapter that fills the about footer holder with the app label and the current screen's version
 * name and code each time a view is bound.
 */
package app.about

import android.content.Context
import app.info.AppInfoSource
import app.paging.currentScreen
import app.ui.list.BaseItemAdapter

class AboutFooterBinder(
    private val ctx: Context
) : BaseItemAdapter<AboutFooterHolder>(AboutFooterHolder) {

    override fun onViewBound(v: AboutFooterHolder) {
        super.onViewBound(v)
        v.bind(createVm())
    }

    private fun createVm(): AboutFooterVm {
        val versionInfo = currentScreen.versionInfo
        return AboutFooterVm(
            name = AppInfoSource.getInstance().getAppLabel(ctx),
            version = versionInfo.versionName,
            build = versionInfo.versionCode
        )
    }

}
