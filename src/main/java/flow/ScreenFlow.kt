package flow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.Query
import orientation.PlaybackFragment

/**
 * The playback of the synopsis that [model] holds, shown inside a screen. Deleting the played
 * fragment calls [onRetry], so the screen around it loads again.
 */
class ScreenFlow(
    private val model: Query,
    navigator: BaseComponent,
    private val onRetry: () -> Unit
) : ViewComponent(model, navigator) {

    private val playback = PlaybackFragment(model, this) { onRetry() }.also { addChild(it) }

    override fun createView(ctx: Context, parent: ViewGroup?): View = playback.getOrCreateView(ctx, parent)

    /** The flow's view for [container]; the caller adds it. */
    fun inflate(ctx: Context, container: ViewGroup): View = getOrCreateView(ctx, container)

    /** Called once the view returned by [inflate] is attached. */
    fun onViewCreated(view: View) {
        onViewReady(view)
        playback.onViewReady(view)
    }
}
