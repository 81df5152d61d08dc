package app.settings

import app.entity5.Screen
import app.paging.addDefaultContainer
import app.paging.region
import app.paging.screenComponent
import app.paging.setTemplateName
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

/**
 * The settings screen: its title and one settings component in the "content" region.
 */
class SettingsScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    init {
        screenComponent {
            setValue("name", screen.getString(StringResources.settings))
            setTemplateName(TEMPLATE_NAME)

            region(TEMPLATE_REGION) {
                addDefaultContainer(TYPE_SETTINGS)
            }
        }
    }

    companion object {

        private const val TEMPLATE_NAME = "content"

        private const val TEMPLATE_REGION = "content"

        /** The component type that ScreenComponentFactory builds a SettingsItem for. */
        private const val TYPE_SETTINGS = "settings"
    }
}
