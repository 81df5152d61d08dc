package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.SettingsSwitchBinding
import app.entity5.EntryObject
import app.guide.GuideType
import app.launcher.ActivityLauncher
import app.res.LayoutIds
import app.res.StringResources
import app.session.UserManager
import app.state.ComposeState
import app.zalvero.ZalveroApplication

/**
 * The settings component: the language, four switches (push notifications, notifications about
 * events, adding events to the calendar, showing the general calendar) and the guide.
 * A switch change is stored at once; a new language restarts the app.
 */
class SettingsItem(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    private val localSettings: LocalSettings = ZalveroApplication.localSettings()

    private val userManager: UserManager = UserManager.getCurrent()

    val language = ObservableField<LanguageCatalog.Language>()

    val switchOneState = ComposeState(localSettings.pushNotificationsEnabled)

    val switchTwoState = ComposeState(localSettings.eventNotificationsEnabled)

    val switchThreeState = ComposeState(localSettings.eventToCalendarEnabled)

    val switchFourState = ComposeState(userManager.isGeneralCalendarEnabled)

    /** The guide row is enabled only where the settings offer the guide. */
    val detailState = ComposeState(SettingsManager.getCurrent().isShowGuide)

    init {
        switchOneState.addListener { localSettings.pushNotificationsEnabled = it }
        switchTwoState.addListener { localSettings.eventNotificationsEnabled = it }
        switchThreeState.addListener { localSettings.eventToCalendarEnabled = it }
        switchFourState.addListener { enabled ->
            if (enabled != userManager.isGeneralCalendarEnabled) userManager.updateAgreementRemote(enabled)
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        language.set(currentLanguage(ctx))
        val binding = DataBindingUtil.inflate<SettingsSwitchBinding>(
            LayoutInflater.from(ctx), LayoutIds.component_settings, parent, false
        )
        binding.setSettingsItem(this)
        return binding.root
    }

    private fun currentLanguage(ctx: Context): LanguageCatalog.Language =
        LanguageCatalog.getAvailableLanguages(ctx)[localSettings.currentLanguage]
            ?: LanguageCatalog.getAutoLanguage(ctx)

    /** The language row: offers the available languages. */
    fun onFirstAction() = chooseLanguage()

    /** The language title: the same choice as the row. */
    fun onSecondAction() = chooseLanguage()

    /** The guide row: opens the guide. */
    fun onThirdAction() {
        ActivityLauncher.launch(ActionFactory.guideAction(GuideType.ZALVERO), this)
    }

    private fun chooseLanguage() {
        val ctx = getContext()
        val languages = LanguageCatalog.getAvailableLanguages(ctx).values.toList()
        val current = languages.indexOfFirst { it.langCode == localSettings.currentLanguage }
        AlertDialog.Builder(ctx)
            .setTitle(StringResources.component_settings_choose_language)
            .setSingleChoiceItems(languages.map { it.displayName }.toTypedArray(), current) { dialog, which ->
                dialog.dismiss()
                val chosen = languages[which]
                if (chosen.langCode != localSettings.currentLanguage) {
                    language.set(chosen)
                    ZalveroApplication.languageSwitcher().changeLanguage(ctx, chosen.langCode)
                }
            }
            .show()
    }
}
