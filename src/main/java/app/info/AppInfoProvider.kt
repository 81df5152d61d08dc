/*
 * Serves app lookups from one shared instance: resource ids found by name through AppUtils, and
 * the app's label.
 */
package app.info

import android.content.Context
import app.events2.AppUtils

internal class AppInfoProvider private constructor() : AppInfoSource
{
    companion object
    {
        val instance = AppInfoProvider()
    }

    override fun getFontName(ctx: Context): Int = AppUtils.getResourceId(ctx, "font", "default_font")

    override fun getAppLabel(ctx: Context): String
    {
        val labelRes = ctx.applicationInfo.labelRes
        // Id 0 means no label resource is set, so this returns an empty string rather than calling
        // getString.
        return if (labelRes == 0) "" else ctx.getString(labelRes)
    }

    override fun getStandardImageRes(ctx: Context, standardImage: String): Int = AppUtils.getDrawableId(ctx, standardImage)
}
