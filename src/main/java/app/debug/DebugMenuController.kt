/*
 * Builds the debug menu dialog, but only while debug mode is on, and forwards the host screen's
 * lifecycle callbacks to it. show assembles sections for the clock, app reset, a web component
 * launch, debug tools, a request-debug toggle and several info items. It then puts a debug-mode
 * toggle first and builds a MenuDialog from the list. The lifecycle methods do nothing until show
 * has built a dialog.
 */
package app.debug

import app.action2.ActionFactory
import app.dialog.Dialogs
import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.json.DebugToggle
import app.network2.ApiManager
import app.session.ActivityNavigator
import app.session.DebugPrefs
import app.session.ProtobrainSettingsManager
import app.session.UserManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import app.launcher.ActivityLauncher
import common.CacheManager
import debug.DebugMenuDialog
import info.InfoItem
import info.NetworkItem
import info.ScreenItem
import com.readystatesoftware.chuck.Chuck
import item.DebugItem
import menu.MenuDialog
import section.ActionItem
import section.ItemSection
import spacer.SpacerItem

class DebugMenuController(private val screen: ScreenActivity) {

  private var dialog: MenuDialog? = null

  fun show() {
    if (DebugPrefs.isDebugMode) {

      // Clears stored etags, the current user and the cache before restarting the app, so the
      // restart begins without any of them.
      val reset = ActionItem("Reset app") {
        ApiManager.get().clearAllEtags()
        UserManager.get().removeCurrentUser()
        CacheManager.clear()
        ActivityNavigator.restartApplication()
      }

      val protobrainRequestDebug =
        DebugToggle("shouldDebugProtobrainRequests", { checked ->
          ProtobrainSettingsManager.get().isDebugRequests = checked
        }, false)
      // The toggle's checked state is synced with the current setting before the menu is built.
      protobrainRequestDebug.setChecked(ProtobrainSettingsManager.get().isDebugRequests)

      // The index picked in the chooser maps back into this list, and the chosen name is passed to
      // ActionFactory.typedAction.
      val debugComponents =
        listOf("qrScanner", "CHANNEL_CREATE", "settings", "INPUT_CODE", "auth", "MEETING_CREATE", "MEETING_LIST")
      val launch = ActionItem("Launch component directly") {
        // Closes the menu before the chooser opens; the -1 passed below means no item starts
        // selected.
        dialog?.dismiss()
        Dialogs.material(screen).setSingleChoiceItems(debugComponents.toTypedArray(), -1) { dialog, which ->
          dialog.dismiss()
          ActivityLauncher.launch(ActionFactory.typedAction(debugComponents[which]), screen)
        }.show()
      }
      val editSettings = ActionItem("Edit settings") {
        DebugMenuDialog().show(screen.getSupportFragmentManager(), "settings")
      }
      val inspectNetwork = ActionItem("Inspect network requests") {
        screen.startActivity(Chuck.getLaunchIntent(screen))
      }
      val debugSection = ItemSection(launch, editSettings, inspectNetwork)

      // Builds a one-region screen on the fly: a region named "content" holding a "web" query with
      // a link parameter, launched as the next screen.
      val openWebSection = ItemSection(ActionItem("WebComponent") {
        val linksScreen = Screen()
        linksScreen.setType("screen")

        val region = ComponentGroup()
        val query = Query()
        query.setType("web")
        query.putParam("link", "https://google.com/")
        region.setName("content")
        region.addComponent(query)
        linksScreen.addRegion(region)
        ActivityLauncher.launch(ActionFactory.nextScreenAction(linksScreen), screen)
      })

      val itemList = listOf<DebugItem>(
        ClockItem(),
        ItemSection(reset),
        openWebSection,
        debugSection,
        ItemSection(protobrainRequestDebug),
        NetworkItem(screen),
        InfoItem(screen),
        ScreenItem(screen),
        SpacerItem())

      // The copy lets the debug toggle be inserted at index 0, which places it above the clock.
      val menuItems = ArrayList(itemList) // make Immutable list mutable
      if (DebugPrefs.isDebugMode) {
        // Changing the toggle stores the new flag and then restarts the app.
        val debugMode = DebugToggle("Debug enabled", { debug ->
          DebugPrefs.setDebug(debug)
          ActivityNavigator.restartApplication()
        })
        debugMode.setChecked(DebugPrefs.isDebugMode)
        menuItems.add(0, ItemSection(debugMode))
      }

      // Kept so the lifecycle forwarders can reach it; each call to show replaces the previous
      // dialog.
      dialog = MenuDialog.MenuDialogBuilder(screen)
        .setItems(*menuItems.toTypedArray<DebugItem>())
        .build()
    }
  }

  /**
   * Each forwarder is skipped when debug mode is off or when show has not yet built a dialog.
   */
  fun onResume() {
    if (DebugPrefs.isDebugMode) {
      dialog?.onResume()
    }
  }

  fun onPause() {
    if (DebugPrefs.isDebugMode) {
      dialog?.onPause()
    }
  }

  fun onStart() {
    if (DebugPrefs.isDebugMode) {
      dialog?.onStart()
    }
  }

  fun onStop() {
    if (DebugPrefs.isDebugMode) {
      dialog?.onStop()
    }
  }
}
