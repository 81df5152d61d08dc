package app.filter2

import com.mikepenz.fastadapter.adapters.ModelAdapter

/** Holds the rows of one filter section. */
interface FilterListManager {
    val adapter: ModelAdapter<*, *>

    /** The rows' adapter, as the filter panel adds it to its list. */
    fun toItemAdapter(): ModelAdapter<*, *> = adapter
}
