/*
 * A screen component that inflates a plain layout and exposes that layout's content frame as its
 * container, with nothing done in onBind.
 */
package app.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.LayoutIds
import app.res.ResourceIds
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import screen.part.ScreenComponent

class NoneNavigationController(
    screen: ScreenActivity
): ScreenComponent(screen) {

  private lateinit var view: View

  override fun onBind() {
  }

  override fun createView(ctx: Context, parent: ViewGroup): View {
    view = LayoutInflater
        .from(ctx)
        .inflate(LayoutIds.navigation_controller_none, parent, false)

    return view
  }

  /**
   * This reads view, so createView must run before container is used, or the lateinit access
   * throws.
   */
  override val container: ViewGroup
    get() = view.findViewById<FrameLayout>(ResourceIds.content)

}
