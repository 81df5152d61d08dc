/*
 * Builds a screen titled with the access settings string and using the content template. Its
 * content region holds one default container of type access_settings, the same type string that
 * AccessSettingsView.buildSettings writes into its query.
 */
package app.access

import app.entity5.Screen
import app.paging.addDefaultContainer
import app.paging.region
import app.paging.screenComponent
import app.paging.setTemplateName
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class AccessSettingsScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    init {
        screenComponent {
            setValue("name", screen.getString(StringResources.component_access_settings_title))
            setTemplateName(TEMPLATE_NAME)

            region(TEMPLATE_REGION) {
                addDefaultContainer(TYPE_ACCESS_SETTINGS)
            }
        }
    }

    companion object {

        private const val TEMPLATE_NAME = "content"

        private const val TEMPLATE_REGION = "content"

        private const val TYPE_ACCESS_SETTINGS = "access_settings"
    }
}
