package app.json

import android.content.Context
import app.events2.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * The app's one Gson, and small helpers around it.
 */
object JsonParser {

    val gson: Gson = Gson()

    val instance: JsonParser
        get() = this

    fun toJson(value: Any?): String = gson.toJson(value)

    fun serialize(value: Any?): String = toJson(value)

    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> fromJson(json: JsonElement?, cls: Class<T>): T = gson.fromJson(json, cls)

    operator fun <T> get(json: String, cls: Class<T>): T = fromJson(json, cls)

    /**
     * Greatest common divisor, e.g. 120 for 1080 and 1920.
     */
    tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)

    /**
     * Mixes two colours channel by channel: fraction 0 gives [from], 1 gives [to].
     */
    fun blendColors(fraction: Float, from: Int, to: Int): Int {
        fun mix(shift: Int): Int {
            val a = (from shr shift) and 0xFF
            val b = (to shr shift) and 0xFF
            return ((a + (b - a) * fraction).toInt() and 0xFF) shl shift
        }
        return mix(24) or mix(16) or mix(8) or mix(0)
    }

    /**
     * 0 when the package has no such resource.
     */
    fun getResourceIdentifier(ctx: Context, type: String, name: String): Int =
        AppUtils.getResourceId(ctx, type, name)

    /**
     * The drawable named after a media file name, e.g. "Icon-Big.png" gives icon_big; 0 if there is
     * none.
     */
    fun parseIconId(ctx: Context, mediaName: String): Int = AppUtils.getDrawableId(ctx, mediaName)
}

val gson: Gson
    get() = JsonParser.gson
