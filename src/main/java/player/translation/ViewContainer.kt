/*
 * Wraps a root view; create builds a FrameLayout whose only child at creation is a progress bar
 * made by BadgeUtils with that layout as parent.
 */
package player.translation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.json.BadgeUtils

class ViewContainer (
        val root: View
) {
    companion object ViewContainerFactory {

        fun create(ctx: Context): ViewContainer {
            val root = FrameLayout(ctx)
            root.addView(BadgeUtils.instance.createProgressBar(ctx, root))
            return ViewContainer(root)
        }
    }
}
