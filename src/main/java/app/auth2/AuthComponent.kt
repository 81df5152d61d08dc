/*
 * Shows the sign-in screen as a tab strip over a view pager, with one page per allowed sign-in
 * method. createView inflates the binding and must run before onViewReady, because binding is
 * lateinit. onViewReady then calls setupTabs, which turns the result of collectAuthTypes into
 * TabItems and hands them to AuthPagerAdapter. Each tab gets returnToPreviousComponent as its
 * return listener, so a page that finishes sign-in triggers the menu update and the navigation
 * away from this screen.
 */
package app.auth2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.component.ComponentContainer
import app.component.ViewComponent
import app.databinding.ComponentAuthBinding
import app.dialog.SaasReplaceDialog
import app.entity5.EntryObject
import app.entity5.Screen
import app.entity5.getBoolean
import app.instance.AppInstanceHolder
import app.json.ScreenAccessRules
import app.json.ShareHelper
import app.paging.actionBack
import app.paging.addComponent
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.getRootContext
import app.paging.inflater
import app.paging.setTemplateName
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringResources
import app.session.ScreenManager
import app.session.UserManager
import app.settings.SettingsManager
import app.view.setVisible
import io.reactivex.Single
import events2.EventFactory

internal class AuthComponent(obj: EntryObject<*, *>, parent: ComponentContainer?) :
  ViewComponent(obj, parent) {

  private lateinit var binding: ComponentAuthBinding
  private val userManager = UserManager.FACTORY.create()

  /**
   * Picks the methods in priority order. The "fmsh" project check wins first, then a missing
   * user-data agreement forces JWT, and only after that do the component flags count. Flag order
   * sets tab order, with EMAIL last. For example, phoneLogin and emailLogin both true gives
   * [PHONE, EMAIL], and no flag set falls back to [EMAIL].
   */
  private fun collectAuthTypes(): List<AuthType> = when {
    ShareHelper.isCurrentProject("fmsh") -> listOf(AuthType.PHONE)
    !userManager.isAgreementUserData() -> listOf(AuthType.JWT)
    else -> {
      val isEmailCodeAuth = componentObject.getBoolean("isEmailCodeAuth")
      val phoneLogin = componentObject.getBoolean("phoneLogin")
      val flashCallLogin = componentObject.getBoolean("flashCallLogin")
      val emailLogin = componentObject.getBoolean("emailLogin")
      val magicLogin = componentObject.getBoolean("magicLogin")
      val spbilfLogin = componentObject.getBoolean("spbilfLogin")
      val redirectLogin = componentObject.getBoolean("redirectLogin")
      val university2035Login = componentObject.getBoolean("university2035Login")
      val isUsernameLogin = componentObject.getBoolean("isUsernameLogin")
      val isCodeLogin = componentObject.getBoolean("isCodeLogin")
      listOfNotNull(
        AuthType.EMAIL_CODE.takeIf { isEmailCodeAuth },
        AuthType.MAGIC_LINK.takeIf { magicLogin },
        AuthType.PHONE.takeIf { phoneLogin },
        AuthType.FLASH_CALL.takeIf { flashCallLogin },
        AuthType.SPBILF.takeIf { spbilfLogin },
        AuthType.WEB.takeIf { redirectLogin },
        AuthType.OSTROV.takeIf { university2035Login },
        AuthType.USERNAME.takeIf { isUsernameLogin },
        AuthType.CODE.takeIf { isCodeLogin },
        AuthType.EMAIL.takeIf { emailLogin }
      ).ifEmpty { listOf(AuthType.EMAIL) }
    }
  }

  /**
   * Only USERNAME, CODE and EMAIL get a "type" entry, because TabItem.create builds the same
   * AuthEmailFragment for all three and this key tells them apart. Every other method starts from
   * an empty Bundle.
   */
  private fun buildTypeBundle(authType: AuthType): Bundle = when (authType) {
    AuthType.USERNAME -> Bundle().apply {
      putString("type", "username")
    }
    AuthType.CODE -> Bundle().apply {
      putString("type", "code")
    }
    AuthType.EMAIL -> Bundle().apply {
      putString("type", "email")
    }
    else -> Bundle()
  }

  /**
   * A new Bundle per tab keeps one page's extras out of another. textOnTop, textOnBottom and email
   * are copied only when present, and pos becomes the tab position, so only the first tab is
   * marked for focus.
   */
  private fun buildTabs(authTypes: List<AuthType>): List<TabItem> =
    authTypes.mapIndexed { pos, authType ->
      val bundle = buildTypeBundle(authType)
      componentObject.getStringOrNull("textOnTop")?.let {
        bundle.putString("textOnTop", it)
      }
      componentObject.getStringOrNull("textOnBottom")?.let {
        bundle.putString("textOnBottom", it)
      }
      componentObject.getStringOrNull("email")?.let {
        bundle.putString("email", it)
      }
      TabItem.create(
        position = pos,
        type = authType,
        returnListener = { returnToPreviousComponent() },
        bundle = bundle
      )
    }

  private fun exitClicked() {
    val rootContext = binding.getRootContext()
    SaasReplaceDialog.showReplaceDialog(rootContext)
  }

  private fun setupTabs() {
    val authTypes = collectAuthTypes()
    val tabs = buildTabs(authTypes)
    binding.viewPager.adapter = AuthPagerAdapter.create(
      activity = currentActivity,
      authTypes = tabs
    )
    binding.tabs.setupWithViewPager(binding.viewPager)
    // With a single method the tab strip is hidden and only the page shows.
    binding.tabs.setVisible(tabs.size > 1)
  }

  /**
   * Both settings are read when a tab calls back, not when the screen opens. If either flag is
   * set, nothing navigates and no success message is shown, but userManager.init still runs.
   */
  private fun returnToPreviousComponent() {
    val settingsManager = SettingsManager.getInstance()
    val needAuthOnStart = settingsManager.isNeedAuthOnStart
    val userProfileRequiredSetData = settingsManager.isUserProfileRequiredSetData
    // Single value of 1, observed on the main thread, then subscribed with success and error handlers
    val disposable = Single.just(1)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(
        {
          if (!needAuthOnStart && !userProfileRequiredSetData) {
            ScreenManager.sendToAllComponents(EventFactory.createUpdateMenuEvent())
            // Screens opened from the menu are replaced with the default screen; all others simply
            // go back.
            if (fetchCurrentScreen().componentObject.getBoolean("IS_FROM_MENU")) {
              ScreenManager.replaceWithDefaultScreen().execute()
            } else
              actionBack().execute()
            success(StringResources.authorization_success)
          }
          userManager.init()
        },
        ::error
      )
    addToComposite(disposable)
  }

  override fun createView(ctx: Context, parent: ViewGroup?): View {
    val dataBinding = DataBindingUtil.inflate<ComponentAuthBinding>(
      ctx.inflater,
      LayoutIds.component_auth,
      parent,
      false
    )
    binding = dataBinding
    binding.component = this
    return binding.root
  }

  override fun onViewReady(v: View) {
    super.onViewReady(v)
    // The instance name is visible only for the "ditis" project, though its text is always set.
    binding.instanceName.setVisible(ShareHelper.isCurrentProject("ditis"))
    binding.instanceName.text = AppInstanceHolder.instance().getInstanceInfo().name
    setupTabs()
    // The logout icon is added only when both access checks pass; if topBar is null, nothing is
    // added.
    if (ScreenAccessRules.shouldHideScreen(fetchCurrentScreen()) && ScreenAccessRules.isAvailableForUser()) {
      fetchCurrentScreen().topBar?.addLogoutIcon(DrawableIds.ic_logout_profile, ::exitClicked)
    }
  }

  companion object {
    /**
     * Builds a screen definition with the "content" template, the authorization title as its name,
     * and a content region holding one "auth" component.
     */
    fun createScreen(ctx: Context): Screen {
      return createScreen {
        setTemplateName("content")
        setValue("name", ctx.getString(StringResources.component_zalvero_auth_authorization_title))
        findOrCreateComponentRegion("content") {
          addComponent("auth")
        }
      }
    }
  }
}
