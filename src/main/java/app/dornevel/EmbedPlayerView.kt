/*
 * Runs an inflated embedded-player layout made of a player container, a pager container, a
 * controls container and a minimize button. The companion binder inflates the layout, finds those
 * four views by id and builds the controller from them. On construction the minimize button is
 * shown only when picture-in-picture is supported, and its clicks run the replaceable onMinimize
 * callback. execute hides the pager and stretches the player container over its parent, while
 * updateForOrientation hides the controls in picture-in-picture.
 */
package app.dornevel

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.LayoutIds
import app.res.ResourceIds
import app.tasks.Task
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import app.ui.extensions.editLayoutParams
import app.view.ViewVisibility
import app.util.AppUtils

class EmbedPlayerView(
    root: View,
    val playerWrapper: ViewGroup,
    val pagerWrapper: ViewGroup,
    private val controlsWrapper: ViewGroup,
    private val minimizeBtn: View
) :
    BaseViewController(root), Task {
    /**
     * Starts as a no-op, so minimize clicks do nothing until a caller assigns a handler.
     */
    var onMinimize: () -> Unit = {}

    init {
        val ctx = root.context
        ViewVisibility.setVisible(minimizeBtn, AppUtils.isPipSupported(ctx));
        minimizeBtn.setOnClickListener { onMinimizeClicked(it) }
    }

    private fun onMinimizeClicked(view: View) {
        onMinimize.invoke()
    }

    fun updateForOrientation(inPip: Boolean, newConfig: Configuration) {
        // Controls are hidden while in picture-in-picture and shown otherwise.
        ViewVisibility.setVisible(controlsWrapper, !inPip);
    }

    override fun execute() {
        ViewVisibility.setVisible(pagerWrapper, false)
        // Stretch the player over the whole parent
        playerWrapper.editLayoutParams {
            // The cast needs the player wrapper's parent to be a ConstraintLayout; any other
            // parent makes it throw ClassCastException.
            val lp = it as ConstraintLayout.LayoutParams
            // Zero serves both roles: as a size it is MATCH_CONSTRAINT, and as a constraint target
            // it equals PARENT_ID, so all four edges attach to the parent.
            val pSize = 0;

            lp.width = pSize;
            lp.height = pSize;

            lp.bottomToBottom = pSize;
            lp.leftToLeft = pSize;
            lp.rightToRight = pSize;
            lp.topToTop = pSize;
            // Clearing the ratio lets width and height both follow the edge constraints instead of
            // one being derived from the other.
            lp.dimensionRatio = null
        }
    }

    companion object Factory : ViewBinder<EmbedPlayerView>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx)
                .inflate(LayoutIds.view_translation_embed_player, parent, false)
        }

        override fun bind(v: View): EmbedPlayerView {
            val playerWrapper = v.findViewById<FrameLayout>(ResourceIds.player_wrapper);
            val pagerWrapper = v.findViewById<FrameLayout>(ResourceIds.pager_wrapper);
            val minimizeButton = v.findViewById<ImageView>(ResourceIds.minimize);
            val controlsWrapper = v.findViewById<ConstraintLayout>(ResourceIds.controls_wrapper);
            return EmbedPlayerView(
                root = v,
                playerWrapper = playerWrapper,
                pagerWrapper = pagerWrapper,
                controlsWrapper = controlsWrapper,
                minimizeBtn = minimizeButton
            );
        }
    }
}
