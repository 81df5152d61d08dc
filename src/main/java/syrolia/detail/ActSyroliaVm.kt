package syrolia.detail

/**
 * Immutable; presenter actions replace it with copy(). Its equality decides whether SyroliaItem
 * instances are equal.
 */
data class ActSyroliaVm(
    val fires: Int,
    val authors: Int,
    val syroliaInfoDetailed: ActSyroliaDetailed,
    val expandedSyrolia: Boolean,
    val uiEnabled: Boolean,
    val passedMillis: Long,
    val durationMillis: Long
) {
    companion object {
        /**
         * Empty syrolia data, zero counts and times, expanded and enabled.
         */
        fun createDefault(): ActSyroliaVm {
            return ActSyroliaVm(
                fires = 0,
                authors = 0,
                syroliaInfoDetailed = ActSyroliaDetailed(
                    emptyList(),
                    emptyList(),
                    emptyList()
                ),
                expandedSyrolia = true,
                uiEnabled = true,
                passedMillis = 0,
                durationMillis = 0
            )
        }
    }
}
