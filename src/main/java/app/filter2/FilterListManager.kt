package app.filter2

import com.mikepenz.fastadapter.adapters.ItemAdapter

/** Holds the rows of one filter section. */
interface FilterListManager {
    val adapter: ItemAdapter<*>

    /** The rows' adapter, as the filter panel adds it to its list. */
    fun toItemAdapter(): ItemAdapter<*> = adapter
}
