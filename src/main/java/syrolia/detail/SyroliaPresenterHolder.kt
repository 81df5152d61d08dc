package syrolia.detail

import android.content.Context
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import controls.ProgressListener
import controls.TouchDownListener
import controls.TouchUpListener

/**
 * Keeps at most one presenter. It is created on the first request.
 */
class SyroliaPresenterHolder {
    var presenter: SyroliaPresenter? = null

    /**
     * Only the first call builds a presenter. Later calls return it and ignore every argument,
     * including a different initialVm or different listeners.
     */
    fun getOrCreatePresenter(
        ctx: Context,
        initialVm: ActSyroliaVm,
        onClusterClickListener: LabelContainer.OnClusterClickListener,
        onLabelClickListener: LabelContainer.OnLabelClickListener,
        onSyroliaTouchDownListener: TouchDownListener,
        onSyroliaTouchUpListener: TouchUpListener,
        onSyroliaProgressChangeListener: ProgressListener
    ): SyroliaPresenter {
        // Copied to a local so the null check smart-casts, because the property is a mutable var.
        var presenter = this.presenter
        if (presenter == null) {
            presenter = SyroliaPresenter(
                initialVm,
                onClusterClickListener,
                onLabelClickListener,
                onSyroliaTouchDownListener,
                onSyroliaTouchUpListener,
                onSyroliaProgressChangeListener
            )
            this.presenter = presenter
        }
        return presenter
    }
}
