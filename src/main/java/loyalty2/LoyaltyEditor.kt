/*
 * Keeps an in-memory, editable list of a profile's loyalty relationships and applies user actions
 * to it. Entries are loaded once, at construction, from relationships of type "loyalty".
 * addLoyalty appends placeholder entries whose codes start with "temp", and toggleDelete and
 * updateValue change entries looked up by code. save passes the current list to LoyaltySync and
 * getDiff passes it to LoyaltyValidator, so both see every pending addition, edit and deletion
 * mark.
 */
package loyalty2

import app.profile3.Profile
import io.reactivex.Single

/**
 * Класс для работы с редактированием лояльностей
 */


class LoyaltyEditor(private val user: Profile) {

    private val loyalties = loadLoyalties(user).toMutableList()

    /**
     * Increases with each added entry, so placeholder codes such as "temp_1" and "temp_2" stay
     * distinct within one editor.
     */
    private var tempCounter: Int = 1

    private fun loadLoyalties(user: Profile): List<CreateLoyaltySingleData> {
        return user.advancedRelationships
            .filter { r  -> r.type == "loyalty" }
            .map { r ->
                CreateLoyaltySingleData(
                    id = r.id,
                    uniqueCode = r.name,
                    currentValue = r.name,
                    initialValue = r.name,
                    toDelete = false
                )
            }
    }

    private fun createTempLoyalty(): CreateLoyaltySingleData {
        val temp = "temp_${tempCounter++}"
        return CreateLoyaltySingleData(
            id = 0,
            initialValue = "",
            uniqueCode = temp,
            currentValue = "",
            toDelete = false
        )
    }

    fun addLoyalty() {
        val loyalty = createTempLoyalty()
        loyalties.add(loyalty)
    }

    fun toggleDelete(uniqueCode: String) {
        val loyalty = findByCode(uniqueCode)
        if (loyalty.toDelete) {
            restore(loyalty)
        } else {
            removeOrMarkDelete(loyalty)
        }
    }

    /**
     * An unsaved placeholder is simply dropped because the server has nothing to delete; a
     * persisted entry is only flagged so LoyaltySync deletes it on save.
     */
    private fun removeOrMarkDelete(loyalty: CreateLoyaltySingleData) {
        if (loyalty.isTemp()) {
            loyalties.remove(loyalty)
        } else {
            loyalty.toDelete = true
        }
    }

    fun updateValue(uniqueCode: String, newValue: String) {
        val loyalty = findByCode(uniqueCode)
        loyalty.currentValue = newValue
    }

    fun getLoyalties(): List<CreateLoyaltySingleData> {
        // Returns the live backing list, so callers see later changes made through this editor.
        return loyalties
    }

    private fun findByCode(uniqueCode: String): CreateLoyaltySingleData {
        // Throws NoSuchElementException when no entry has the code; if codes repeat, the first
        // match is used.
        return loyalties.first { it.uniqueCode == uniqueCode }
    }


    fun save(): Single<List<Int>> {
        return LoyaltySync(user.id).sync(loyalties)
    }

    fun restore(loyalty: CreateLoyaltySingleData) {
        loyalty.toDelete = false
    }

    fun getDiff(): LoyaltyValidateResult {
        return LoyaltyValidator(loyalties).validate()
    }
}
