package app.component

import app.entity5.Screen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

/**
 * The "hamburger_menu" screen (outside SaaS mode): built from its regions like any screen. The
 * factories give the lists and images inside it their menu forms.
 */
class HamburgerMenuScreen(obj: Screen, screen: ScreenActivity) : ScreenComponentBase(obj, screen)
