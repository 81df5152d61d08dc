package app.actinfo

import app.model3.PlayablePart
import app.model3.ScenizedActPayload

class ActInfoPresenter(initialVm: ActInfoVm) {
    private var vm: ActInfoVm = initialVm

    /**
     * State adapter: current ActInfoItem(s)
     */
    @get:JvmName("stateValue") val state = com.mikepenz.fastadapter.adapters.ItemAdapter<ActInfoItem>()

    /**
     * Click hooks:
     *  - act description expand/collapse
     */
    @get:JvmName("itemsValue") val items = listOf(
        ExpandToggleItem(
            initialExpanded = initialVm.isExpandedDescription(),
            expandListener = ::onExpandedChanged
        )
    )

    /**
     * Runs after state and items are initialized, so setVm can fill state before first use.
     */
    init {
        setVm(vm)
    }

    fun getState() = state

    fun getItems() = items

    /** [state] and [items] as the online broadcast screen adds them to its list. */
    val adapter get() = state

    val eventHook get() = items

    /**
     * Update title and description from the act info and the current part
     */
    fun updateFrom(
        sceneInfo: ScenizedActPayload?,
        part: PlayablePart?
    ) {
        // A missing description is passed as null and clears the previous one. It doesn't keep it.
        setVm(
            vm.copyWith(
                title = titleOf(sceneInfo, part) ?: "",
                description = sceneInfo?.act?.actData?.description
            )
        )
    }

    /**
     * Rebuild item adapter(called on Vm changed)
     */
    private fun setVm(newVm: ActInfoVm) {
        vm = newVm
        // State always holds exactly one item. The diff decides between full rebind and payload.
        ActInfoItem(vm).let { listOf(it) }.run {
            com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(
                state,
                this,
                ActInfoDiffCallback()
            )
        }
    }

    /**
     * Receives the flipped value from ExpandToggleItem.
     */
    private fun onExpandedChanged(expanded: Boolean) {
        updateExpanded(expanded)
    }

    /**
     * Update expanded state
     */
    private fun updateExpanded(expanded: Boolean) {
        setVm(
            vm.copyWith(
                expandedDescription = expanded,
            ))
    }

    companion object {
        /**
         * Part comment if present, otherwise the act title
         */
        private fun titleOf(
            actInfo: ScenizedActPayload?,
            part: PlayablePart?
        ): String? {
            // Example: part comment "Intro" wins over act title "Act 1". If both are null,
            // updateFrom uses "".
            return part?.comment ?: actInfo?.act?.actData?.title
        }
    }
}
