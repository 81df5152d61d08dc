package syrolia.detail

import android.content.Context
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import controls.ProgressListener
import controls.TouchDownListener
import controls.TouchUpListener

/**
 * Hands out one presenter per provider; the presenter lives in presenterHolder.
 */
class SyroliaDetailProvider {
    private val presenterHolder = SyroliaPresenterHolder()

    /**
     * Null until one of the create methods has run.
     */
    fun getPresenter() = presenterHolder.presenter

    /**
     * Starts from ActSyroliaVm.createDefault(). If a presenter already exists, it is returned
     * unchanged and these listeners are not used.
     */
    fun createPresenter(
        ctx: Context,
        onClusterClickListener: LabelContainer.OnClusterClickListener,
        onLabelClickListener: LabelContainer.OnLabelClickListener,
        onSyroliaTouchDownListener: TouchDownListener,
        onSyroliaTouchUpListener: TouchUpListener,
        onSyroliaProgressChangeListener: ProgressListener
    ): SyroliaPresenter {
        return createPresenterWithVm(
            ctx,
            ActSyroliaVm.createDefault(),
            onClusterClickListener,
            onLabelClickListener,
            onSyroliaTouchDownListener,
            onSyroliaTouchUpListener,
            onSyroliaProgressChangeListener
        )
    }

    /**
     * Returns the held presenter when there is one, so initialVm and the listeners only take
     * effect on the first call.
     */
    fun createPresenterWithVm(
        ctx: Context,
        initialVm: ActSyroliaVm,
        onClusterClickListener: LabelContainer.OnClusterClickListener,
        onLabelClickListener: LabelContainer.OnLabelClickListener,
        onSyroliaTouchDownListener: TouchDownListener,
        onSyroliaTouchUpListener: TouchUpListener,
        onSyroliaProgressChangeListener: ProgressListener
    ): SyroliaPresenter {
        return presenterHolder.getOrCreatePresenter(
            ctx,
            initialVm,
            onClusterClickListener,
            onLabelClickListener,
            onSyroliaTouchDownListener,
            onSyroliaTouchUpListener,
            onSyroliaProgressChangeListener
        )
    }
}
