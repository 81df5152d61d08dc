package app.state

/**
 * The load state of a list's data: loading the first time, refreshing, or ready with the data.
 */
sealed class ComponentState {

    object LOADING : ComponentState()

    object REFRESHING : ComponentState()

    /** The data is ready; it carries what was loaded (the collection or the computed items). */
    data class DataReady(val data: Any) : ComponentState()

    companion object {
        fun ITEMS_READY(data: Any): ComponentState = DataReady(data)
    }
}

/** The load state as list sections name it. */
typealias LoadState = ComponentState
