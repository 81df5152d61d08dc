/*
 * Defines a screen that adds nothing to the base entity screen component.
 */
package app.screens

import app.entity5.Screen
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class EmptyScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen)
