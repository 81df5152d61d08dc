/*
 * Stacks two child menus in one frame: an events menu loaded for the screen, and a SAAS_MENU_LIST
 * component built by the composite factory. The events SET_SAAS_EVENTS_MENU_MODE and
 * SET_SAAS_MENU_MENU_MODE flip a boolean observable, which shows or hides the SaaS menu view. When
 * no server info can be built, the SaaS menu stays visible whatever the toggle says. Both children
 * are added in init, before any view exists, and both are rendered once the frame is ready.
 */
package app.instance.ui

import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.attach.Event
import app.component.ScreenHolderComponent
import app.entity5.Query
import app.entity5.Screen
import app.json.ScreenMenuLoader
import app.profile5.BooleanObservable
import app.screen.ScreenComponent
import app.widget.factory.CompositeComponentFactory
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class SaasMenuItemView(obj: Screen, screen: ScreenActivity) :
    ScreenComponent(obj, screen) {

    val menuModeToggle = BooleanObservable()

    private val saasMenuList = CompositeComponentFactory.create(
        Query()
            .apply {
                type = "SAAS_MENU_LIST"
            },
        this
    )

    /**
     * Falls back to a holder with a blank Screen when the loader returns null, so this field is
     * never null.
     */
    val eventsMenuList = ScreenMenuLoader.createScreenHolder(screen) ?: ScreenHolderComponent(Screen(), screen)

    /**
     * Computed once on first access, so later changes to the stored server info are not seen here.
     */
    val isServerInfoMissing: Boolean by lazy {
        ZalveroServerInfoStorage.buildServerInfo() == null
    }

    init {
        addChild(saasMenuList)
        addChild(eventsMenuList)
        // Events already queued before the children were attached are dispatched right away
        // instead of waiting for the next event.
        isViewAttached = true
        if (pendingEvents.isNotEmpty()) {
            dispatchPendingEvents(pendingEvents)
        }
    }

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)

        when (eventObject.eventType) {
            "SET_SAAS_EVENTS_MENU_MODE" -> menuModeToggle.value = true
            "SET_SAAS_MENU_MENU_MODE" -> menuModeToggle.value = false
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?) =
        FrameLayout(ctx)
            .apply {
                val part1 = eventsMenuList.getOrCreateView(ctx, this)
                // Set before either child is added, so the SaaS menu animates whenever its
                // visibility changes.
                layoutTransition = LayoutTransition()
                addView(part1)
                val part2 = saasMenuList.getOrCreateView(ctx, this)
                part2.visibility = View.GONE

                // the SaaS menu is always shown when no server info is stored
                menuModeToggle.subscribe {
                    part2.visibility =
                        if (it || isServerInfoMissing) View.VISIBLE else View.GONE
                }
                // Pushes the current toggle value to the new subscriber, so the initial visibility
                // is applied before any mode event arrives.
                menuModeToggle.notifyObservers()

                val list = part2.findViewById<RecyclerView>(R.id.list)
                // The inner list may be absent from the SaaS layout, and nested scrolling is only
                // disabled when it is present.
                if (list != null) {
                    ViewCompat.setNestedScrollingEnabled(list, false)
                }

                addView(part2)
            }

    override fun onViewReady(v: View) {
        eventsMenuList.renderView()
        saasMenuList.renderView()
    }
}
