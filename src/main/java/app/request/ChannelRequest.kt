/*
 * Sends the channel id under the JSON key "channel".
 */
package app.request

import com.google.gson.annotations.SerializedName

data class ChannelRequest(@SerializedName("channel") private val channelId: Int)
