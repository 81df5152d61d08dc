/*
 * Gson-mapped texts and flags for the ask-question form. Every parameter has a default, so absent
 * keys stay as empty strings or false, and the delegate treats a blank text as "use the built-in
 * resource string".
 */
package askquestion

import com.google.gson.annotations.SerializedName

data class AskQuestionSettings(
        @SerializedName("name") val name: String = "",
        @SerializedName("question") val question: String = "",
        @SerializedName("success") val success: String = "",
        @SerializedName("authorPlaceholder") val authorPlaceholder: String = "",
        @SerializedName("questionTitle") val questionTitle: String = "",
        @SerializedName("questionError") val questionError: String = "",
        @SerializedName("authorsError") val authorsError: String = "",
        @SerializedName("uploadAvailable") val uploadAvailable: UploadAvailability = UploadAvailability()
) {
    /**
     * Each false flag hides its control: document picker, image picker or authors field.
     */
    class UploadAvailability(
            @SerializedName("document") val document: Boolean = false,
            @SerializedName("assetImage") val assetImage: Boolean = false,
            @SerializedName("authorsEnabled") val authorsEnabled: Boolean = false
    )
}
