/*
 * Decides which top bar navigation icons a screen gets and builds the entities for its
 * right-aligned action icons. The should* predicates combine NavigationStack state, the global
 * menu style, the screen's navigation controller type and per-component JSON flags, and
 * NavigationButtonBinder calls them. The build* functions return an Entity with an image name or
 * URL, "right" alignment and, for most of them, a location action. inflateMoreButton instead
 * returns a ready, tinted overflow ImageView.
 */
package app.topbar

import android.content.Context
import android.widget.ImageView
import android.view.ViewGroup
import app.action2.ActionFactory
import app.colors.ThemeManager
import app.entity5.Entity
import app.guide.GuideType
import app.paging.getAppContext
import app.paging.getLayoutInflater
import app.profile3.Profile
import app.res.AppResources
import app.res.LayoutIds
import app.session.ActivityNavigator
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.NavigationDrawerController
import navigation.stack.NavigationStack
import poll.MenuType

object NavigationIcons {
    fun shouldShowCatalogButton(screen: ScreenActivity): Boolean {
        val isProductComponent = screen.currentComponent.isOfType("product") ||
                screen.currentComponent.isOfType("catalog")
        // Requires more than five stack lines: a product screen with six lines gets the button,
        // while one with five lines does not.
        val noBackLines = NavigationStack.lineCount() > 5
        return noBackLines && isProductComponent
    }

    fun shouldShowMenuButton(screen: ScreenActivity): Boolean {
        val isSideMenu = ActivityNavigator.menuStyle == MenuType.HAMBURGER
        val noPreviousScreen = !NavigationStack.hasPreviousComponent(screen)
        val hamburgerMenuEnabled = screen.navigationController is NavigationDrawerController
        // A missing "addMenuButton" key counts as true, so components must set it to false to opt
        // out.
        val addMenuButton = screen.currentComponent.componentObject.optBoolean("addMenuButton", true)

        // All four conditions must hold, so any previous component on the stack suppresses the
        // menu button in favour of back or close.
        return hamburgerMenuEnabled && isSideMenu && noPreviousScreen && addMenuButton
    }


    fun shouldShowBackButton(screen: ScreenActivity): Boolean {
        val hasPreviousComponent = NavigationStack.hasPreviousComponent(screen)
        // Reads the flag from navigationOptions rather than componentObject, and it defaults to
        // true when absent.
        val showBackButton = screen.currentComponent.navigationOptions.optBoolean("addBackButton", true)
        return hasPreviousComponent && showBackButton
    }

    fun buildHashtagIcon(): Entity = Entity().apply {
        this.setValue("imageName",
            getAppContext().resources.getResourceEntryName(AppResources.search_menu))
        this.setValue("alignment", "right")
        this.setType("BM_HASHTAG_ICON")
        this.setLocation(ActionFactory.bannerAction())
    }

    /**
     * Unlike the other builders, this sets no type or location and marks the icon with the tag
     * "noteIcon" instead.
     */
    fun buildNoteIcon(): Entity = Entity().apply {
        this.setValue("imageName", TopBarComponent.noteIconName())
        this.setValue("alignment", "right")
        this.setValue("PARAM_ICON_TAG", "noteIcon")
    }

    fun inflateMoreButton(ctx: Context, parent: ViewGroup): ImageView {
        val imageView = ctx.getLayoutInflater()
            .inflate(LayoutIds.action_button, parent, false) as ImageView
        imageView.setImageResource(AppResources.ic_more_vert)
        imageView.setColorFilter(ThemeManager.getInstance().getColor2(ThemeManager.ColorType.TINT_COLOR))
        imageView.tag = "moreIcon"
        return imageView
    }



    fun buildQuestionIcon(): Entity = Entity().apply {
        this.setValue("imageName", TopBarComponent.questionIconName())
        this.setValue("alignment", "right")
        this.setLocation(ActionFactory.guideAction(GuideType.QUESTION))
    }

    fun buildProfileIcon(user: Profile): Entity = Entity().apply {
        this.setValue("imageUrl", user.imageUrl)
        this.setValue("alignment", "right")
        this.setType("profileIcon")
        // Only this builder sets ICON_DONT_TINT.
        this.setValue("ICON_DONT_TINT", true)
        this.setLocation(ActionFactory.userProfileAction(user.id))
    }
}
