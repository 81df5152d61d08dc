package link

import com.google.gson.annotations.SerializedName

/** The referring parameters Branch hands over when the app is opened from one of its links. */
data class BranchIoReferringParams(
    @SerializedName("+clicked_branch_link") val clickedBranchLink: Boolean? = null,
    @SerializedName("eventCode") val eventCode: String? = null,
    @SerializedName("application") val application: String? = null,
    @SerializedName("domainCode") val domainCode: String? = null
)
