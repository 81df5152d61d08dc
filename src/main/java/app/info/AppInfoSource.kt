package app.info

import android.content.Context
import app.json.StandardImage

interface AppInfoSource
{
    fun getFontName(ctx: Context): Int

    fun getAppLabel(ctx: Context): String

    fun getStandardImageRes(ctx: Context, standardImage: String): Int

    /**
     * Resolves the image resource id by passing the machine name of [standardImage] to [getStandardImageRes].
     */
    fun resolveImage(ctx: Context, standardImage: StandardImage): Int =
        getStandardImageRes(ctx, standardImage.machineName)

    fun getFontRes(ctx: Context): Int = getFontName(ctx)

    companion object DEFAULT : AppInfoSource by AppInfoProvider.instance
    {
        // Always returns the one shared AppInfoProvider instance; no new object is created per
        // call.
        fun getDefault(): AppInfoSource = AppInfoProvider.instance

        // The names the callers use for getDefault().
        val current: AppInfoSource get() = getDefault()
        fun getInstance(): AppInfoSource = getDefault()
        fun get(): AppInfoSource = getDefault()
        val appInfo: AppInfoSource get() = getDefault()
    }
}
