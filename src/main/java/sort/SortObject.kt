/*
 * A persisted sort description that also acts as a comparator. It picks a date, participant or
 * field comparator from its stored values. On a tie it defers to next, a SortObject built from the
 * model's parent, so saved descriptions form a chain.
 */
package sort

import app.entity5.Entity
import app.entity5.ParamHolder
import model.SortModel
import app.database.repository.RealmRepository

class SortObject(model: SortModel? = null) : ParamHolder<SortModel, SortObject>(model), Sorter {

    companion object {
        private val dateFields =
            listOf("date", "dateStart", "dateEnd", "publicationDate")
    }

    override val modelClass: Class<SortModel> = SortModel::class.java

    override var next: SortObject? = model?.parent?.let(::SortObject)

    /**
     * Reads the value stored under the key named by type; for SortFactory objects, type is "key",
     * so this yields the field name.
     */
    private val fieldName by lazy { getString(type) }

    private val dateSorter by lazy { PublicationSorterChain(fieldName) }

    private val comparator by lazy { resolveComparator() }

    private val isDescending by lazy { getBoolean("descending", false) }
    private val isReversed get() = getBoolean("descending", false)

    override val repository: RealmRepository<SortModel, SortObject>
            get() = RealmRepository(objFactory = ::SortObject, modelClass = modelClass)

    private fun resolveComparator(): Comparator<Entity> {
        return when {
            dateFields.contains(fieldName) -> dateSorter
            type == "PARTICIPANT_SORTER" -> ParticipantSorter.fromModel(this)
            else -> FieldSorter(fieldName)
        }
    }

    override fun compare(lhs: Entity, rhs: Entity): Int {
        val c = comparator.compare(lhs, rhs)
        // c == 0 is a tie at this level, and only then is the next sorter consulted.
        val notEqual = c == 0
        val nextSort = next
        return if (notEqual && nextSort != null)
            nextSort.compare(lhs, rhs)
        else c
    }

    override fun toString(): String {

        return "${resolveComparator()} ${if (isReversed) "в обратном порядке" else "в прямом порядке"}"
    }

    override fun sortAll(entities: List<Entity>): List<Entity> = entities
            .sortedWith(this)
            .let {
                // The whole sorted list is reversed, so the order of ties broken by chained
                // sorters is reversed too.
                if (isDescending)
                    it.reversed()
                else it
            }
}
