/*
 * Decides whether favorites are shown, or can be added, on a given screen or list item, and
 * collects the user's bookmarked entities. Each check combines global permissions from
 * PermissionChecker, the favorite types configured on the favorites screen, and an exact match of
 * the component's class against a fixed list. Bookmarks come from UserTagManager as type-and-id
 * pairs and are turned into entities through EntityCache.
 */
package app.favorites

import accessfilter.EntityStore
import app.channel.ui.ChannelWorkshopPart
import app.component.EntityComponent
import app.component.EntityDetailComponent
import app.component.ViewComponent
import app.database.repository.EntityCache
import app.database.repository.ScreenComponentCache
import app.entity5.Entity
import app.event.EventFragment
import app.event.list.BaseListItem
import app.exhibit.ExhibitItemComponent
import app.exhibit.ExhibitListItem
import app.meeting.view.MeetingDetailComponent
import app.meeting3.MeetingDetailsScreen
import app.model2.Entity as RealmEntity
import app.news2.NewsFragment
import app.permissions.PermissionChecker
import app.product2.ProductComponent
import app.profile.ProfileFragment
import app.session.UserTagManager
import app.settings.SettingsManager
import app.slide.ExhibitSlide
import company.CompanyListItem
import contest.ContestDetailView
import exhibit.ExhibitComponent
import group.ui.GroupEntityFragment

object FavoriteManager {
    // Screens from which an entity can be added to favorites
    private val addableClasses = listOf<Class<out EntityComponent>>(
        ProfileFragment::class.java, EventFragment::class.java,
        MeetingDetailsScreen::class.java, ContestDetailView::class.java,
        NewsFragment::class.java, ChannelWorkshopPart::class.java,
        ExhibitComponent::class.java, GroupEntityFragment::class.java,
        MeetingDetailComponent::class.java,
        EntityDetailComponent::class.java, ExhibitSlide::class.java
    )

    // List items that show the favorite flag
    private val favoriteClasses = listOf<Class<out BaseListItem>>(
        CompanyListItem::class.java, ExhibitItemComponent::class.java,
        ExhibitListItem::class.java, ProductComponent::class.java
    )

    private var favoritesOverride = false

    /**
     * Returns true when the screen, its favorite component or a non-empty favoriteTypes value is
     * missing, so an unconfigured app allows every type; only a configured list can exclude a
     * type.
     */
    private fun isTypeInFavoriteList(type: String): Boolean {
        var isTypeEnabledOnList = true
        val favoriteScreenId = SettingsManager.instance.favoriteScreenId2
        val loadedParser = ScreenComponentCache().findScreenById(favoriteScreenId)
        val favoritesList = loadedParser?.findFirstComponent("favorite")
        val enabledFavoriteTypes = favoritesList?.let { FavoritesListEntity.parseFavoriteTypes(it) }
        if (enabledFavoriteTypes != null) {
            isTypeEnabledOnList = enabledFavoriteTypes.contains(type)
        }
        return isTypeEnabledOnList
    }

    private fun isSelfProfileFavoriteEnabled(): Boolean {
        val checker = PermissionChecker
        return checker.allowsGlobalFunction("showFavoriteOnSelfProfile") || favoritesOverride
    }

    private fun isFavoriteAllowed(c: ViewComponent): Boolean {
        // && binds before ||. Any component that is not a ProfileFragment passes. Another user's
        // profile passes; the user's own profile passes only with self-profile favorites enabled.
        return c !is ProfileFragment || !c.user.isCurrentUser || isSelfProfileFavoriteEnabled()
    }

    /**
     * Bookmarks are grouped by type in first-seen order. One lookup per type then runs inside a
     * single executeInRealm call, and the results are wrapped in Entity inside that block.
     * Example: (event,3), (user,5), (event,7) give {event: [3, 7], user: [5]}, so event results
     * come before user results.
     */
    fun getFavoriteLists(): List<Entity> {
        val usertags = UserTagManager.instance.bookmarkedEntries
        val saved = LinkedHashMap<String, MutableList<Pair<String, Int>>>()
        for (bookmark in usertags)
            saved.getOrPut(bookmark.first, { mutableListOf<Pair<String, Int>>() }).add(bookmark)
        val ids = LinkedHashMap<String, List<Int>>(saved.size)
        for ((entityType, versions) in saved) {
            ids[entityType] = versions.map { it.second }
        }
        return EntityStore.executeInRealm { realm ->
            val entities = mutableListOf<RealmEntity>()
            ids.forEach {
                entities += EntityCache.findAllByTypeAndIds(realm, it.key, it.value)
            }
            entities.map { Entity(it) }
        }
    }

    /**
     * Returns each bookmarked type once, in the order it first appears, and is empty when nothing
     * is bookmarked.
     */
    fun getFavoriteTypes(): List<String> {
        val bookmarks = UserTagManager.instance.bookmarkedEntries
        val grouppedBookmarks = bookmarks.groupBy { it.first }
        return grouppedBookmarks.keys.toList()
    }

    fun isFavoriteVisible(c: ViewComponent, entityType: String): Boolean {
        val isLogicEnabled = isFavoriteEnabled()
        // Uses class equality rather than instanceof, so a subclass of a listed item does not
        // match.
        return isLogicEnabled && isTypeInFavoriteList(entityType) && favoriteClasses.any { c.javaClass == it }
    }

    fun canAddEntityToFavorite(c: ViewComponent, entityType: String): Boolean {
        // Needs only canAddToFavorite, unlike isFavoriteEnabled, plus the type, profile and class
        // checks.
        val isLogicEnabled = PermissionChecker.allowsGlobalFunction("canAddToFavorite")
        return isLogicEnabled && isTypeInFavoriteList(entityType)
                && isFavoriteAllowed(c) && addableClasses.any { c.javaClass == it }
    }

    /**
     * Both permissions are required unless favoritesOverride is set, since && binds before ||.
     */
    fun isFavoriteEnabled(): Boolean {
        val checker = PermissionChecker
        return checker.allowsGlobalFunction("canAddToFavorite")
                && checker.allowsGlobalFunction("showFavoriteOnSelfProfile")
                || favoritesOverride
    }
}
