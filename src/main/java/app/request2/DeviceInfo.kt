/*
 * Builds the device description that is serialized under a device key, nesting a fingerprint, the
 * app version and device data with OS and screen details. Construction runs from DeviceInfo.create
 * through Device.create and DeviceData.create down to Screen.create, and each factory passes the
 * Context and token one level deeper. Build constants, the default locale and the clock are read
 * when the objects are created, so each call reflects the state at that moment.
 */
package app.request2

import android.content.Context
import android.os.Build
import app.paging.getCurrentScreen
import app.ui.extensions.DefaultBackground
import app.json.JsonParser
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class DeviceInfo(
    @SerializedName("device") val device: Device
) {
    data class Device(
        @SerializedName("fingerprint") val fingerprint: String,
        @SerializedName("application") val application: ApplicationInfo = ApplicationInfo(),
        @SerializedName("data") val data: DeviceData
    ) {
        data class ApplicationInfo(
            @SerializedName("version") val version: Int = getCurrentScreen().zalveroConfig.versionCode
        )

        data class DeviceData(
            @SerializedName("push_token") val pushToken: String?,
            @SerializedName("name") val name: String,
            @SerializedName("firebase_token") val firebaseToken: String?,
            @SerializedName("push_service_provider") val pushServiceProvider: String,
            @SerializedName("language") val language: String,
            @SerializedName("timestamp") val timestamp: Long,
            @SerializedName("os") val os: OS,
            @SerializedName("screen") val screen: Screen
        ) {
            /**
             * The defaults come from android.os.Build at construction time, and the OS name is
             * fixed to Android.
             */
            data class OS(
                @SerializedName("manufacturer") val manufacturer: String = Build.MANUFACTURER,
                @SerializedName("name") val name: String = "Android",
                @SerializedName("version") val version: String = Build.VERSION.RELEASE
            )

            data class Screen(
                @SerializedName("resolution") val resolution: String,
                @SerializedName("aspect_ratio") val aspectRatio: String
            ) {
                companion object ScreenFactory {
                    fun create(ctx: Context): Screen {
                        val point = DefaultBackground.getScreenSize(ctx)
                        val width = point.x
                        // Here x holds point.y, so the resolution string puts point.y before
                        // point.x, and the ratio puts aspectY before aspectX.
                        val x = point.y
                        // Reduce both sides by their greatest common divisor to get the aspect ratio
                        val gcd = JsonParser.gcd(width, x)
                        val aspectX = point.x / gcd
                        val aspectY = point.y / gcd
                        // For a point of 1080 by 2400 and a divisor of 120, aspectX is 9 and
                        // aspectY is 20, so resolution is 2400x1080 and aspectRatio is 20:9.
                        val resolution: String = "${x}x$width"
                        val aspectRatio = "$aspectY:$aspectX"
                        return Screen(resolution, aspectRatio)
                    }
                }
            }

            companion object DeviceDataFactory {
                /**
                 * The pushToken argument is stored as firebaseToken, the pushToken field is always
                 * null, and the provider is fixed to gcm.
                 */
                fun create(ctx: Context, pushToken: String): DeviceData {
                    return DeviceData(
                        name = Build.MODEL,
                        pushToken = null,
                        firebaseToken = pushToken,
                        language = Locale.getDefault().language,
                        os = OS(),
                        pushServiceProvider = "gcm",
                        timestamp = System.currentTimeMillis() / 1000L,
                        screen = Screen.create(ctx)
                    )
                }
            }
        }

        companion object DeviceFactory {
            fun create(ctx: Context, fingerprint: String, pushToken: String): Device {
                return Device(
                    fingerprint = fingerprint,
                    data = DeviceData.create(ctx, pushToken)
                )
            }
        }
    }

    companion object DeviceInfoFactory {
        fun create(ctx: Context, fingerprint: String, pushToken: String): DeviceInfo {
            return DeviceInfo(
                device = Device.create(ctx, fingerprint, pushToken)
            )
        }
    }
}
