/*
 * Animates RecyclerView items with a vertical slide of one item height combined with a fade.
 * prepareForAdd must run first, placing the item one height low and transparent, so animateAdd can
 * bring it back to zero offset and full opacity; animateRemove runs the reverse. Timing,
 * interpolator and end listeners come from BaseItemAnimator.
 */
package ui.animation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewUtils

class FadeSlideItemAnimator : BaseItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        ViewUtils.animate(holder.itemView)
            .translationY(0f)
            .alpha(1f)
            .setDuration(getAddDuration())
            .setInterpolator(interpolator)
            .setListener(AddAnimationListener(holder))
            .setStartDelay(getAddStartDelay(holder))
            .start()
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        ViewUtils.animate(holder.itemView)
            .translationY(holder.itemView.height.toFloat())
            .alpha(0f)
            .setDuration(getRemoveDuration())
            .setInterpolator(interpolator)
            .setListener(RemoveAnimationListener(holder))
            .setStartDelay(getRemoveStartDelay(holder))
            .start()
    }

    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        val view: View = holder.itemView
        view.setTranslationY(view.getHeight().toFloat())
        holder.itemView.setAlpha(0f)
    }
}
