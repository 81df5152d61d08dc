package loyalty2

/**
 * currentValue and toDelete change in place, so equality and hash change with them.
 */
data class CreateLoyaltySingleData(
    val id: Int,
    val uniqueCode: String,
    val initialValue: String,
    var currentValue: String,
    var toDelete: Boolean
) {

    companion object {

    }

    // записи, добавленные локально и ещё не созданные на сервере
    fun isTemp(): Boolean {
        return uniqueCode.startsWith("temp")
    }


}
