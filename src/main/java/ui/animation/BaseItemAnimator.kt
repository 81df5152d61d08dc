/*
 * Holders enter the pending lists through animateAppearance and animateDisappearance and move to
 * the running lists in runPendingAnimations. They leave those lists when a listener's
 * onAnimationEnd calls finishRunning. isRunning is true while any of the four lists holds a
 * holder. Every holder that leaves is passed to finish, which resets the view and then dispatches
 * its end, and dispatchAnimationsFinished is sent once all four lists are empty.
 */
package ui.animation

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator for lists whose rows come and go with a view animation of their own: subclasses
 * set the start state of an added row in prepareForAdd and run the animations in animateAdd and
 * animateRemove, ending them with AddAnimationListener and RemoveAnimationListener. Added rows
 * wait for the removals of the same pass; moves and changes are not animated.
 */
abstract class BaseItemAnimator : RecyclerView.ItemAnimator() {

    var interpolator: Interpolator = DecelerateInterpolator()

    private val pendingAdds = ArrayList<RecyclerView.ViewHolder>()
    private val pendingRemoves = ArrayList<RecyclerView.ViewHolder>()
    private val runningAdds = ArrayList<RecyclerView.ViewHolder>()
    private val runningRemoves = ArrayList<RecyclerView.ViewHolder>()

    protected abstract fun animateAdd(holder: RecyclerView.ViewHolder)

    protected abstract fun animateRemove(holder: RecyclerView.ViewHolder)

    protected open fun prepareForAdd(holder: RecyclerView.ViewHolder) {}

    /**
     * runningRemoves only holds removals still animating; for example, with one removal running
     * and removeDuration 120 ms an add waits 120 ms, and with none running it starts at once.
     */
    protected fun getAddStartDelay(holder: RecyclerView.ViewHolder): Long =
        if (runningRemoves.isEmpty()) 0L else removeDuration

    protected fun getRemoveStartDelay(holder: RecyclerView.ViewHolder): Long = 0L

    override fun animateDisappearance(
        holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?
    ): Boolean {
        // Cancels the view's animation and finishes the holder if it was still pending, so it is
        // never queued twice.
        endAnimation(holder)
        pendingRemoves.add(holder)
        // Returning true asks RecyclerView to call runPendingAnimations later.
        return true
    }

    override fun animateAppearance(
        holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo
    ): Boolean {
        endAnimation(holder)
        // The start state is set while queuing, before runPendingAnimations starts the add
        // animation.
        prepareForAdd(holder)
        pendingAdds.add(holder)
        return true
    }

    override fun animatePersistence(
        holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // Rows that stay are finished at once, and returning false requests no pending run for
        // them.
        dispatchAnimationFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo
    ): Boolean {
        dispatchAnimationFinished(oldHolder)
        // When a change reuses the same holder, it is reported only once.
        if (newHolder !== oldHolder) dispatchAnimationFinished(newHolder)
        return false
    }

    override fun runPendingAnimations() {
        // Removals start first, so getAddStartDelay sees them running.
        val removes = ArrayList(pendingRemoves)
        pendingRemoves.clear()
        // Each holder joins runningRemoves before animateRemove runs, so a listener that ends at
        // once still finds it in the list.
        removes.forEach { runningRemoves.add(it); animateRemove(it) }
        val adds = ArrayList(pendingAdds)
        pendingAdds.clear()
        adds.forEach { runningAdds.add(it); animateAdd(it) }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        // Only pending holders are finished here; a running holder stays in its running list until
        // its listener's onAnimationEnd calls finishRunning.
        item.itemView.animate().cancel()
        if (pendingRemoves.remove(item)) finish(item)
        if (pendingAdds.remove(item)) finish(item)
    }

    override fun endAnimations() {
        (pendingRemoves + pendingAdds + runningRemoves + runningAdds).forEach { it.itemView.animate().cancel() }
        (pendingRemoves + pendingAdds).forEach { finish(it) }
        pendingRemoves.clear()
        pendingAdds.clear()
        // Running animations may still be in their lists, and then the last finishRunning sends
        // the finished signal instead.
        if (!isRunning()) dispatchAnimationsFinished()
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() || runningAdds.isNotEmpty() || runningRemoves.isNotEmpty()

    /** A row that is recycled or stays must not keep the animated alpha or offset. */
    private fun finish(holder: RecyclerView.ViewHolder) {
        ViewTransformReset.resetViewState(holder.itemView)
        dispatchAnimationFinished(holder)
    }

    private fun finishRunning(holder: RecyclerView.ViewHolder, running: MutableList<RecyclerView.ViewHolder>) {
        // The holder is removed before the isRunning check, so when it was the last one the check
        // sees every list empty.
        running.remove(holder)
        finish(holder)
        if (!isRunning()) dispatchAnimationsFinished()
    }

    /**
     * The class is inner so it can reach the running lists, and open so subclasses can override
     * the start and cancel callbacks.
     */
    open inner class AddAnimationListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {}

        override fun onAnimationEnd(view: View) = finishRunning(holder, runningAdds)

        /**
         * Cancel does nothing here, so a holder leaves its running list only through
         * onAnimationEnd.
         */
        override fun onAnimationCancel(view: View) {}
    }

    open inner class RemoveAnimationListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {}

        override fun onAnimationEnd(view: View) = finishRunning(holder, runningRemoves)

        override fun onAnimationCancel(view: View) {}
    }
}
