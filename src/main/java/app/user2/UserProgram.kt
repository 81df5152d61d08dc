/*
 * Gson model linking one program id to the user's role ids there.
 */
package app.user2

import com.google.gson.annotations.SerializedName

data class UserProgram(
    @SerializedName("programId") val programId: Int = 0,
    @SerializedName("roles") val roles: MutableList<Int> = arrayListOf(),
)
