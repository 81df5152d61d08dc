/*
 * Gives ScreenComponentBase a concrete class built from a Screen and its activity.
 */
package app.component

import app.entity5.Screen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class ScreenComponent(obj: Screen, screen: ScreenActivity) : ScreenComponentBase(obj, screen)
