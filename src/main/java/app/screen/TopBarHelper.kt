/*
 * Prepares a Screen's top bar before its components are built. It adds a generated topbar region
 * when the screen has no topbar component, is not the home screen and does not set ADD_TOP_BAR to
 * false. On screens opened from the menu or holding a channel component, it then adds a hashtag
 * icon and a profile icon entity to the topbar component, each only while no entity of the checked
 * class is present.
 */
package app.screen

import app.action2.ScreenBuilder
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Region
import app.entity5.Screen
import app.json.ShareHelper
import app.post.Channel
import app.profile3.Profile
import app.settings.SettingsManager
import app.session.UserManager
import app.topbar.NavigationIcons

object TopBarHelper {
    
    /**
     * ADD_TOP_BAR defaults to true, so a non-home screen without a topbar component gets one
     * unless the param is explicitly false.
     */
    private fun shouldAddTopBar(screen: Screen): Boolean {
        val topbarRegion = screen.findRegion("topbar")
        val hasTopBar = topbarRegion?.hasComponent("topbar") ?: false
        val isHomeScreen = SettingsManager.instance().getSettingsHolder().getHomeScreenId() == screen.getId()
        val addTopBarParam = screen.getBoolean("ADD_TOP_BAR", true)
        return !hasTopBar && !isHomeScreen && addTopBarParam
    }

    private fun resolveProfileEntity(screen: Screen): Entity? {
        // Falls back to the channel-based icon whenever loadCurrentEntity returns null.
        return loadCurrentEntity() ?: loadChannelEntity(screen)
    }

    fun attachTopBar(screen: Screen) {
        if (shouldAddTopBar(screen)) {
            // Removing first leaves a single topbar region, and the new one is appended after the
            // other regions.
            screen.removeRegion("topbar")
            screen.getRegions().add(createTopBarComponent(screen))
        }

        val topbarRegion = screen.findRegion("topbar")
        val isFromMenu = screen.getBooleanParam("IS_FROM_MENU")
        
        // This runs for a topbar region whether it was just generated or came with the screen.
        if (topbarRegion != null && (isFromMenu || screen.hasComponentType("channel"))) {
            val topBarObj = topbarRegion.findComponent("topbar")
            // The hashtag icon is added only for the two projects ShareHelper checks here, only
            // when start search is enabled, and only while no BM_HASHTAG_ICON entity is present.
            val isCtc = ShareHelper.isCurrentProject("bmfire") || ShareHelper.isCurrentProject("ctcprototype")
            
            if (SettingsManager.instance().isStartSearchEnabled && isCtc && topBarObj != null) {
                if (hasIconNamed(topBarObj, "BM_HASHTAG_ICON")) {
                    topBarObj.addEntity(NavigationIcons.buildHashtagIcon())
                }
            }
            // Nothing is added while a profileIcon entity is already present, or when no profile
            // entity can be resolved.
            if (topBarObj != null && hasIconNamed(topBarObj, "profileIcon")) {
                val profileEntity = resolveProfileEntity(screen)
                profileEntity?.let { topBarObj.addEntity(it) }
            }
        }
    }

    private fun createTopBarComponent(screen: Screen): Region {
        // The region is named topbar so that the findRegion("topbar") lookup in attachTopBar finds
        // it afterwards.
        val group = Region("topbar")
        val topbarComp = ScreenBuilder.createTopbar(screen)
        group.addComponent(topbarComp)
        return group
    }

    // True when no entity of the given class is present yet.
    private fun hasIconNamed(topBarObj: Query, iconClass: String): Boolean {
        return topBarObj.getEntitiesRaw().map { it.getEntityClass() }.none { it == iconClass }
    }

    private fun loadChannelEntity(screen: Screen): Entity? {
        // A user entity becomes a Profile, and a channel entity becomes its personal member. Any
        // other class, or a screen with no channel component, yields null and therefore no icon.
        val channelComp = screen.findComponentOfType("channel") ?: return null
        val param = channelComp.getEntity()
        val type = param.getEntityClass()
        
        val profile = if (type == "user") {
            Profile(param)
        } else if (type == "channel") {
            Channel(param).getPersonalMember()
        } else {
            null
        }
        
        return profile?.let { NavigationIcons.buildProfileIcon(it) }
    }

    private fun loadCurrentEntity(): Entity? {
        UserManager.FACTORY.instance().isLoggedIn()
        return null
    }
}
