/*
 * Keeps the current ActFireGraphVm and publishes it as a one-item list in items. Each action
 * copies vm with some fields changed and calls updateState. updateState builds a fresh
 * FireGraphItem and diffs it into the adapter on the main thread. Because the whole list is
 * replaced, the diff callback chooses between no change, a payload update or a full rebind. The
 * constructor publishes the initial vm at once.
 */
package syrolia.detail

import app.model3.ActPayload
import app.model3.Marker
import app.util.AppUtils
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import controls.ProgressListener
import controls.TouchDownListener
import controls.TouchUpListener
import model.Label

class FireGraphPresenter(
    initialVm: ActFireGraphVm,
    onClusterClickListener: LabelContainer.OnClusterClickListener,
    onLabelClickListener: LabelContainer.OnLabelClickListener,
    onFireGraphTouchDownListener: TouchDownListener,
    onFireGraphTouchUpListener: TouchUpListener,
    onFireGraphProgressChangeListener: ProgressListener
) {

    private var vm = initialVm
    /**
     * Filled with the single item on the main thread after each updateState.
     */
    val items = com.mikepenz.fastadapter.adapters.ItemAdapter<FireGraphItem>()

    private val clusterClickListener = onClusterClickListener
    private val labelClickListener = onLabelClickListener
    private val touchDownListener = onFireGraphTouchDownListener
    private val touchUpListener = onFireGraphTouchUpListener
    private val progressChangeListener = onFireGraphProgressChangeListener

    init {
        updateState(vm)
    }

    private fun updateState(newVm: ActFireGraphVm) {
        // vm is set before the adapter update is handed to the main thread, so the next action
        // builds on this state.
        vm = newVm
        val item = FireGraphItem(
            vm,
            clusterClickListener,
            labelClickListener,
            touchDownListener,
            touchUpListener,
            progressChangeListener
        )
        AppUtils.runOnMainThread {
            com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(
                items,
                listOf(item),
                FireGraphItemDiffCallback()
            )
        }
    }

    // region actions

    fun setExpanded(expanded: Boolean) {
        updateState(vm.copy(expandedFireGraph = expanded))
    }

    fun addLabel(label: Label) {
        // A label equal to one already present is dropped by toSet, which keeps first-seen order.
        // A new vm is still pushed even then.
        vm.fireGraphInfoDetailed.let {
            updateState(
                vm.copy(
                    fireGraphInfoDetailed = it.copy(labels = (it.labels + label).toSet().toList())
                )
            )
        }
    }

    fun setActInfo(actInfo: ActPayload, marker: Marker?) {
        val (fires, authors) = computeProgressPair(actInfo, marker)
        updateState(vm.copy(fires = fires, authors = authors))
    }

    fun setDuration(duration: Long) {
        updateState(vm.copy(durationMillis = duration))
    }

    fun setFireGraphInfoDetailed(fireGraphInfoDetailed: ActFireGraphDetailed) {
        updateState(vm.copy(fireGraphInfoDetailed = fireGraphInfoDetailed))
    }

    fun setFiresAndAuthors(fires: Int, authors: Int) {
        updateState(vm.copy(fires = fires, authors = authors))
    }

    fun setPassedMillis(passedMillis: Long) {
        updateState(vm.copy(passedMillis = passedMillis))
    }

    fun setUiEnabled(enabled: Boolean) {
        updateState(vm.copy(uiEnabled = enabled))
    }


    companion object {
        /**
         * With a marker, counts come from its meta, or (0, 0) when meta is null. Without a marker,
         * they come from the act's data. Example: a marker whose meta has fireCount 5 and
         * fireAuthorsCount 2 gives (5, 2).
         */
        private fun computeProgressPair(actInfo: ActPayload, part: Marker?): Pair<Int, Int> {
            return if (part != null) {
                part.meta?.let { meta ->
                    Pair(meta.fireCount, meta.fireAuthorsCount)
                } ?: Pair(0, 0)
            } else {
                actInfo.act.actData.let {
                    Pair(it.firesCount, it.firesAuthorsCount)
                }
            }
        }
    }

// endregion
}
