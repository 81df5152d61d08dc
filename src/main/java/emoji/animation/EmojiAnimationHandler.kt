package emoji.animation

import android.view.View
import com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler

/**
 * The emoji menu's open/close animation, which also counts as animating while a clicked emoji
 * is fading, so the menu is not opened or closed over a running fade.
 */
class EmojiAnimationHandler : DefaultAnimationHandler() {
    private val fadingViews = HashSet<View>()

    fun onFadeStarted(view: View) {
        fadingViews.add(view)
    }

    fun onFadeFinished(view: View) {
        fadingViews.remove(view)
    }

    override fun isAnimating(): Boolean = super.isAnimating() || fadingViews.isNotEmpty()
}
