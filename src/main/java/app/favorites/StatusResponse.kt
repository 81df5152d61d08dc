/*
 * Holds the boolean status field of a server response.
 */
package app.favorites

import com.google.gson.annotations.SerializedName

data class StatusResponse(@SerializedName("status") val status: Boolean)
