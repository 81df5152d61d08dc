/*
 * Poll state as parsed from JSON, with derived views for display and voting. visibleChoices
 * filters choices by their access rules against the user from UserManager and sorts them by
 * weight, while sortedChoices sorts all choices. displayInfo picks the description text through a
 * fallback order and the default locale. ChoiceInfo.matches links a choice to a
 * PollVoteBody.Choice by key.
 */
package poll

import model.AccessRule
import model.FieldAccess
import app.user2.Relationship
import com.google.gson.annotations.SerializedName
import app.session.UserManager
import java.util.Locale

data class PollInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("is_multiple")
    val isMultiple: Boolean = false,
    @SerializedName("weight") val weight: Int = 0,
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("max_choices")
    val maxChoices: Int? = null,
    @SerializedName("question") val question: String = "",
    @SerializedName("choices") val choices: List<ChoiceInfo> = listOf(),
    @SerializedName("created") val created: Long = 0,
    @SerializedName("votes") val votes: Int = 0,
    @SerializedName("voted") val voted: Boolean = false,
    @SerializedName("viewmode") val viewMode: ChoiceType = ChoiceType.TEXT,
    @SerializedName("info") val info: String = "",
    @SerializedName("info_ru") val infoRu: String = "",
    @SerializedName("info_en") val infoEn: String = "",
    @SerializedName("relationships") val relationships: List<Relationship> = listOf(),
    @SerializedName("impossibility_skip_poll")
    val impossibilitySkipPoll: Boolean = false
) {

    val visibleChoices: List<ChoiceInfo>
        get() {
            // Looked up on each read, so the result follows the current user; with no user, the
            // read check runs without one.
            val userInfoManager = UserManager.FACTORY.getInstance()
            val user = userInfoManager.getUser()
            return choices
                .filter { choice ->
                    val accesses = choice.accesses
                    // True when the choice has at least one access rule.
                    val noAccessRulesSet = { accesses.isNotEmpty() }
                    // Evaluated only for choices that have rules. It reads as the current user if
                    // there is one, else through canRead().
                    val isAccessGranted = {
                        val fieldAccess = FieldAccess("dummy", accesses)
                        user?.let { fieldAccess.canReadAsMe(it) } ?: fieldAccess.canRead()
                    }
                    // A choice without access rules is always shown
                    val isVisible = { !noAccessRulesSet() || isAccessGranted() }
                    isVisible()
                }
                .sortedBy { it.weight }

        }

    val sortedChoices: List<ChoiceInfo>
        get() =
            choices.sortedBy { it.weight }

    /**
     * Order is info, then the locale text, then the first non-blank of info, infoEn and infoRu.
     * For example, blank info, a ru_RU locale, blank infoRu and infoEn "x" give "x".
     */
    val displayInfo: String
        get() =
            info.takeIf { it.isNotBlank() }
                ?: localizedInfo().takeIf { it.isNotBlank() }
                ?: firstNonBlankInfo()

    private fun firstNonBlankInfo(): String =
        listOf(info, infoEn, infoRu).firstOrNull { it.isNotBlank() } ?: ""

    /**
     * Exact Locale match: only ru_RU picks infoRu, while plain "ru" or en_US fall to the else
     * branch and pick infoEn.
     */
    private fun localizedInfo(): String =
        Locale.getDefault().let { locale ->
            if (locale == Locale.ENGLISH) {
                infoEn
            } else if (locale == Locale("ru", "RU")) {
                infoRu
            } else {
                infoEn
            }
        }

    /**
     * Open for voting only when active and not yet voted.
     */
    val isVotable: Boolean
        get() =
            active && !voted


    data class ChoiceInfo(
        @SerializedName("key") val key: String = "",
        @SerializedName("choice") val choice: String = "",
        @SerializedName("image") val image: String = "",
        @SerializedName("write_in") val writeIn: Boolean = false,
        @SerializedName("write_in_limit") val writeInLimit: Int = 0,
        @SerializedName("voted") val voted: Boolean = false,
        @SerializedName("amount") val amount: Int = 0,
        @SerializedName("color") val color: ColorInfo? = null,
        @SerializedName("weight") val weight: Int = 0,
        @SerializedName("access") val accesses: List<AccessRule> = listOf(),
        @SerializedName("relationships") val relationships: List<Relationship> = listOf(),
    ) {
        /**
         * A vote choice refers to this choice when its choiceId equals key.
         */
        fun matches(choice: PollVoteBody.Choice): Boolean =
            key == choice.choiceId

    }

    data class ColorInfo(
        @SerializedName("HEX")
        val HEX: String? = null
    )

    /**
     * Display mode; toString gives the wire name, e.g. "text_with_image".
     */
    enum class ChoiceType(private val jsonName: String) {
        @SerializedName("slider") SLIDER("slider"),
        @SerializedName("stars") STARS("stars"),
        @SerializedName("text_with_image") TEXT_WITH_IMAGE("text_with_image"),
        @SerializedName("image") IMAGE("image"),
        @SerializedName("text") TEXT("text");


        override fun toString(): String =
            jsonName
    }
}
