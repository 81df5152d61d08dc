package syrolia.detail

/**
 * Immutable; presenter actions replace it with copy(). Its equality decides whether FireGraphItem
 * instances are equal.
 */
data class ActFireGraphVm(
    val fires: Int,
    val authors: Int,
    val fireGraphInfoDetailed: ActFireGraphDetailed,
    val expandedFireGraph: Boolean,
    val uiEnabled: Boolean,
    val passedMillis: Long,
    val durationMillis: Long
) {
    companion object {
        /**
         * Empty fire graph data, zero counts and times, expanded and enabled.
         */
        fun createDefault(): ActFireGraphVm {
            return ActFireGraphVm(
                fires = 0,
                authors = 0,
                fireGraphInfoDetailed = ActFireGraphDetailed(
                    emptyList(),
                    emptyList(),
                    emptyList()
                ),
                expandedFireGraph = true,
                uiEnabled = true,
                passedMillis = 0,
                durationMillis = 0
            )
        }
    }
}
