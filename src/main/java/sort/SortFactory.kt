/*
 * Builds SortObject descriptions of type "key" whose "key" value names the field to sort by.
 * byDateDescending also sets "descending", which makes SortObject.sortAll reverse its result.
 */
package sort

object SortFactory {

    fun byField(field: String = "name"): SortObject = SortObject().apply {
        type = "key"
        putValue("key", field)
    }

    fun byDateStart(): SortObject = SortObject().apply {
        type = "key"
        putValue("key", "dateStart")
        putValue("type", "key")
    }

    fun byDateDescending(): SortObject = SortObject().apply {
        type = "key"
        putValue("key", "date")
        putValue("type", "key")
        putValue("descending", true)
    }

    fun byWeight(): SortObject = SortObject().apply {
        type = "key"
        putValue("key", "weight")
        putValue("type", "key")
    }
}
