/*
 * Gives callers one FireGraphPresenter per provider instance, kept in a private
 * FireGraphPresenterHolder. Both create methods go through the holder. The first call therefore
 * fixes the starting vm and listeners, and later calls return that same presenter. getPresenter
 * returns null until a create method has run.
 */
package syrolia.detail

import android.content.Context
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import controls.ProgressListener
import controls.TouchDownListener
import controls.TouchUpListener

class FireGraphDetailProvider {
    /**
     * Owns the cached presenter, which is not shared with other provider instances.
     */
    private val presenterHolder = FireGraphPresenterHolder()

    /**
     * Reads the holder without creating anything, so it gives null before the first create call.
     */
    fun getPresenter() = presenterHolder.presenter

    /**
     * Starts from ActFireGraphVm.createDefault(). If a presenter already exists, it is returned
     * unchanged and these listeners are not used.
     */
    fun createPresenter(
        ctx: Context,
        onClusterClickListener: LabelContainer.OnClusterClickListener,
        onLabelClickListener: LabelContainer.OnLabelClickListener,
        onFireGraphTouchDownListener: TouchDownListener,
        onFireGraphTouchUpListener: TouchUpListener,
        onFireGraphProgressChangeListener: ProgressListener
    ): FireGraphPresenter {
        return createPresenterWithVm(
            ctx,
            ActFireGraphVm.createDefault(),
            onClusterClickListener,
            onLabelClickListener,
            onFireGraphTouchDownListener,
            onFireGraphTouchUpListener,
            onFireGraphProgressChangeListener
        )
    }

    /**
     * Same as createPresenter, but with a starting vm from the caller. That vm is ignored if a
     * presenter already exists.
     */
    fun createPresenterWithVm(
        ctx: Context,
        initialVm: ActFireGraphVm,
        onClusterClickListener: LabelContainer.OnClusterClickListener,
        onLabelClickListener: LabelContainer.OnLabelClickListener,
        onFireGraphTouchDownListener: TouchDownListener,
        onFireGraphTouchUpListener: TouchUpListener,
        onFireGraphProgressChangeListener: ProgressListener
    ): FireGraphPresenter {
        return presenterHolder.getOrCreatePresenter(
            ctx,
            initialVm,
            onClusterClickListener,
            onLabelClickListener,
            onFireGraphTouchDownListener,
            onFireGraphTouchUpListener,
            onFireGraphProgressChangeListener
        )
    }
}
