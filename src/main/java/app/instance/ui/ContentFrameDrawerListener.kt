/*
 * Abstract drawer listener that privately holds the content frame view and leaves the
 * DrawerListener callbacks to subclasses.
 */
package app.instance.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

abstract class ContentFrameDrawerListener(private val contentFrame: View) : DrawerLayout.DrawerListener
