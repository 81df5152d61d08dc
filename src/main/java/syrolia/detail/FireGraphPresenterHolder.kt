/*
 * Lazily creates and caches one FireGraphPresenter. The first getOrCreatePresenter call builds it
 * from the given vm and listeners. Later calls return the same presenter and ignore their
 * arguments.
 */
package syrolia.detail

import android.content.Context
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import controls.ProgressListener
import controls.TouchDownListener
import controls.TouchUpListener

class FireGraphPresenterHolder {
    /**
     * Public and writable, so setting it to null makes the next call build a new presenter.
     */
    var presenter: FireGraphPresenter? = null

    fun getOrCreatePresenter(
        ctx: Context,
        initialVm: ActFireGraphVm,
        onClusterClickListener: LabelContainer.OnClusterClickListener,
        onLabelClickListener: LabelContainer.OnLabelClickListener,
        onFireGraphTouchDownListener: TouchDownListener,
        onFireGraphTouchUpListener: TouchUpListener,
        onFireGraphProgressChangeListener: ProgressListener
    ): FireGraphPresenter {
        // The local copy lets the null check smart-cast the mutable property.
        var presenter = this.presenter
        if (presenter == null) {
            presenter = FireGraphPresenter(
                initialVm,
                onClusterClickListener,
                onLabelClickListener,
                onFireGraphTouchDownListener,
                onFireGraphTouchUpListener,
                onFireGraphProgressChangeListener
            )
            this.presenter = presenter
        }
        return presenter
    }
}
