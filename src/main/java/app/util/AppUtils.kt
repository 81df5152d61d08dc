/*
 * Groups stateless helpers for date formatting, URL and resource URI building, drawable-to-bitmap
 * conversion, device and store lookups, timing logs, random strings, asset reading and main-thread
 * posting. The timing helpers chain together: measureTime reads currentNanos and runs the block,
 * then logElapsed passes the start and a fresh reading to logTiming.
 */
package app.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppUtils {

    fun formatMillis(millis: Long, pattern: String): String {
        return formatDate(Date(millis), pattern)
    }

    /**
     * Uses the default locale and time zone, and a new formatter is built on each call, so no
     * formatter is shared between threads.
     */
    fun formatDate(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    fun resolveUrl(url: String, baseUrl: String): String {
        return if (!url.contains("://")) {
            baseUrl + (if (baseUrl.endsWith("/")) "" else "/") + url
        } else {
            url
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap, and any other drawable is drawn into a new one.
     * A missing drawable throws NullPointerException.
     */
    fun loadBitmap(context: Context, drawableId: Int): Bitmap {
        return when (val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId)) {
            is BitmapDrawable -> drawable.bitmap
            else -> drawableToBitmap(drawable!!)
        }
    }

    /**
     * Sizes the bitmap from the intrinsic dimensions, so a drawable that reports -1 makes
     * createBitmap throw IllegalArgumentException.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        // The filter clears the anti-alias flag on every paint drawn through this canvas and sets
        // no flags.
        canvas.drawFilter = PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, 0)
        drawable.draw(canvas)
        return bitmap
    }

    fun getAndroidId(ctx: Context): String {
        return Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getPlayStoreUrl(ctx: Context): String {
        return "https://play.google.com/store/apps/details?id=${ctx.packageName}"
    }

    fun getResourceUri(ctx: Context, resourceId: Int): Uri {
        val r = ctx.resources
        return Uri.parse(
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${r.getResourcePackageName(resourceId)}/"
                .plus("${r.getResourceTypeName(resourceId)}/${r.getResourceEntryName(resourceId)}")
        )
    }

    fun isPipSupported(ctx: Context): Boolean {
        return false
    }

    fun isInPipMode(activity: Activity): Boolean {
        // Since isPipSupported returns false, this returns false without querying the activity.
        return isPipSupported(activity) && activity.isInPictureInPictureMode
    }

    fun <T> measureTime(name: String, toExecute: () -> T): T {
        val start = currentNanos()
        val result = toExecute()
        logElapsed(name, start)
        return result
    }

    fun logElapsed(
        name: String,
        start: Long
    ) {
        logTiming(name, start, currentNanos())
    }

    fun logTiming(
        prefix: String,
        start: Long,
        end: Long
    ) {
        // toMillis truncates, so 1.9 ms is logged as 1 millis.
        timber.log.Timber.tag("Timing").d(prefix + ": " + TimeUnit.NANOSECONDS.toMillis(end - start) + " millis")
    }

    fun parseUri(string: String?): Uri? {
        // Null in gives null out; non-null strings are parsed without validation.
        return string?.let { Uri.parse(it)}
    }

    fun randomLetters(lettersAmount: Int): String {
        val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        // Each character is picked independently from the 52 ASCII letters, and a zero or negative
        // amount gives an empty string.
        return (1..lettersAmount).map { alphabet.random() }.joinToString("")
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped. After an IOException the
     * stack trace is printed and the text read before the failure is returned, which may be empty.
     */
    fun readAssetFile(ctx: Context, filename: String): String {
        val assetManager = ctx.assets
        val builder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(assetManager.open(filename)))
            var line = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * Always posts toRun to the main thread through a one-item Single, even when the caller is
     * already on it. The returned Disposable can cancel the call before it runs.
     */
    fun runOnMainThread(toRun: () -> Unit): io.reactivex.disposables.Disposable {
        return io.reactivex.Single.just(1)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { runAction(toRun, it) }
            .subscribe()
    }

    private fun runAction(toRun: () -> Unit, i: Int) {
        toRun.invoke()
    }

    fun currentNanos(): Long {
        return System.nanoTime()
    }
}
