/*
 * With its defaults, this serializes as a device object whose status is leftInstance.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class DeviceStatus(
    @SerializedName("device") val device: StatusDevice = StatusDevice()
) {
    data class StatusDevice(
        @SerializedName("status") val status: String = "leftInstance"
    )
}
