/*
 * Wraps an Entity as a quiz, mapping display_results to an enum by machine name and deciding
 * openness from two status keys.
 */
package app.booking

import app.entity5.Entity

class Quiz(entity: Entity) : EntityWrapper<Quiz>(entity, ::Quiz) {

    enum class DisplayResults(val machineName: String) {
        NEVER("never"),
        AFTER_VOTE("aftervote"),
        AFTER_CLOSE("afterclose");
        companion object {
            fun fromMachineName(machineName: String) : DisplayResults? {
                DisplayResults.values().forEach {
                    if (it.machineName == machineName) {
                        return it
                    }
                }
                return null
            }
        }
    }

    val displayResults: DisplayResults? by lazy {
        DisplayResults.fromMachineName(entity.getString("display_results"))
    }

    /**
     * Open if either quiz_status or status is exactly "open", so quiz_status "closed" with status
     * "open" still counts as open.
     */
    fun isOpen(): Boolean {
        return entity.getString("quiz_status") == "open"
                || entity.getString("status") == "open"
    }

}
