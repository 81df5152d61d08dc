/*
 * Adapts one ActFireGraphVm into a single fast-adapter row backed by a data-binding layout.
 * createHolder wraps the binding in a FireGraphViewHolder and attaches the five listeners given at
 * construction. The bars and label container then report touches, progress and clicks to whoever
 * built the item. Equality depends only on vm, which lets the diff callback skip rebinding when
 * the presenter produces an unchanged state.
 */
package syrolia.detail

import adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.R
import app.binding.FirePanelBaseBinding
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import controls.ProgressListener
import controls.TouchDownListener
import controls.TouchUpListener

/**
 * A single list row for one ActFireGraphVm. fireBar and sceneBar share the same touch and progress
 * listeners.
 */
class FireGraphItem(
    val vm: ActFireGraphVm,
    onClusterClickListener: LabelContainer.OnClusterClickListener,
    onLabelClickListener: LabelContainer.OnLabelClickListener,
    onFireGraphTouchDownListener: TouchDownListener,
    onFireGraphTouchUpListener: TouchUpListener,
    onFireGraphProgressChangeListener: ProgressListener
) : BindingAdapter<ActFireGraphVm, FireGraphViewHolder>(
    vm
) {

    /**
     * Kept so createHolder can attach them later, once the view has been inflated.
     */
    private val clusterClickListener = onClusterClickListener
    private val labelClickListener = onLabelClickListener
    private val touchDownListener = onFireGraphTouchDownListener
    private val touchUpListener = onFireGraphTouchUpListener
    private val progressChangeListener = onFireGraphProgressChangeListener


    override fun getLayoutId(): Int {
        return R.layout.item_act_info2
    }

    override fun createHolder(binding: ViewDataBinding): FireGraphViewHolder {
        // This throws ClassCastException if the binding created for getLayoutId is not a
        // FirePanelBaseBinding.
        binding as FirePanelBaseBinding

        val holder = FireGraphViewHolder(binding)

        binding.fireBar.setOnProgressChanged(progressChangeListener)
        binding.fireBar.setOnTouchDownListener(touchDownListener)
        binding.fireBar.setOnTouchUpListener(touchUpListener)

        binding.sceneBar.setOnProgressChanged(progressChangeListener)
        binding.sceneBar.setOnTouchDownListener(touchDownListener)
        binding.sceneBar.setOnTouchUpListener(touchUpListener)

        binding.labelContainer.setOnClusterClickListener(clusterClickListener)
        binding.labelContainer.setOnLabelClickListener(labelClickListener)

        return holder
    }

    /**
     * Listeners are not compared, so two items with equal vm count as equal even when their
     * listeners differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is FireGraphItem && other.vm == vm
    }

    /**
     * Stays at 300 until setItemId is called. Items that keep this value all compare as equal in
     * FireGraphItemDiffCallback.a.
     */
    private var itemId: Long = 300

    override fun getItemId(): Long {
        return itemId
    }

    override fun setItemId(id: Long) {
        this.itemId = id
    }
}
