/*
 * Picks and drives the view for one brick: create returns an ImageBlockView when the brick has a
 * positive image width and a CardBlockView otherwise. Each subclass inflates its layout in
 * createView, then wires the click, image and text in bind.
 */
package app.bricks

import android.content.Context
import android.view.Gravity
import android.view.View
import app.component.BaseComponent
import app.filter.arrangement.ArrangementBlock.Alignment
import app.filter.brick.Brick
import app.launcher.ActivityLauncher

abstract class BlockView(
    private val context: BaseComponent,
    val brick: Brick
) {

    /**
     * Set by createView in each subclass; reading it before that throws.
     */
    lateinit var root: View

    companion object {

        fun create(
            context: BaseComponent,
            brick: Brick
        ): BlockView {
            return when {
                brick.imageWidth > 0 -> ImageBlockView(context, brick)
                else -> CardBlockView(context, brick)
            }
        }
    }

    protected val gravity: Int get() {
        val alignment = brick.alignment
        val gravity = when (alignment) {
            Alignment.LEFT ->
                Gravity.LEFT
            Alignment.CENTER ->
                Gravity.CENTER_HORIZONTAL
            Alignment.RIGHT ->
                Gravity.RIGHT
        }

        // Vertical centering is always added, e.g. RIGHT yields Gravity.RIGHT or CENTER_VERTICAL.
        return gravity or Gravity.CENTER_VERTICAL
    }

    protected fun runAction() {
        val action = brick.actionObject
        if (action != null) {
            ActivityLauncher.launch(action, context)
        }
    }

    abstract fun createView(ctx: Context): View

    open fun bind() { }
}
