/*
 * Shows the channel list as a list component whose items come from the shared ChannelUpdater
 * stream, mapped from channels to their entities. The refresh signal, the "discussionIsUpdated"
 * event and view readiness all force the updater to reload. Lifecycle callbacks hand this
 * component to the updater or park it as pending. A tech support binding, built only when the
 * setting enables it, adds its view into the support frame. The top bar's new-chat icon checks
 * verification and login, then opens a single-user picker whose result opens a channel with that
 * user.
 */
package app.channel4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.agenda.ListComponent
import app.attach.Event
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.disposable.addTo
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.Query
import app.listing.DividerFactory
import app.meeting.UserListPickAuthorizedComponent
import app.message.showToast
import app.paging.createDefaultComponent
import app.post.Channel
import app.json.ShareHelper as ProjectFlavor
import app.res.AppResources
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.session.UserManager
import app.settings.SettingsManager
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import app.user.UserNavigator
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import techsupport.TechSupportBinding
import timber.log.Timber

class ChannelListComponent : ListComponent {

    constructor(obj: Query, parent: BaseComponent?) : super(obj, parent) {}

    private var firstResume = true

    private val componentLayoutId = LayoutIds.component_list_channel

    override val layoutResId: Int get() {
        return componentLayoutId
    }

    override fun createRefreshSignal(): Observable<Unit> {
        // Each refresh emission forces the updater to reload before it passes downstream.
        return super.createRefreshSignal().doOnNext {
            ChannelUpdater.forceUpdate()
        }
    }

    override fun createModelFlow(): GeneratedCollection {
        return GeneratedCollection.create(this, generator = object : EntityGenerator {
            override fun getContentType(): TypeMatcher {
                // Only items of the "channel" type are matched by this generator.
                return SingleTypeMatcher("channel")
            }

            override fun generate(params: Unit): Observable<List<Entity>> {
                // Data comes from ChannelUpdater's stream for this component rather than a direct
                // request. Each emission replaces the whole list with every Channel's entity.
                return ChannelUpdater
                        .observe(this@ChannelListComponent)
                        .map { it.map(Channel::entity) }
            }

            override fun canLoadMore(): Boolean {
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        ChannelUpdater.unregister(this)
        techSupportModule?.onDestroy()
    }

    /**
     * This policy is set once when the instance is built and decides below whether the new-chat
     * icon is shown.
     */
    private val accessPolicy = UserNavigator.getOrCreate()

    override fun onEvent(eventObject: Event) {
        val eventType = eventObject.eventType
        // This event is consumed here: it only forces a channel reload and never reaches the base
        // class.
        if (eventType == "discussionIsUpdated") {
            ChannelUpdater.forceUpdate()
            return
        }
        super.onEvent(eventObject)
    }

    override fun onStop() {
        super.onStop()
        // On stop the component is parked as pending and the updater's current subscription is
        // cancelled.
        ChannelUpdater.addPendingComponent(this)
        ChannelUpdater.cancelSubscription()
    }

    override fun createDecorations(ctx: Context, entities: List<Entity>): List<RecyclerView.ItemDecoration> {
        return listOf(DividerFactory.createDefaultDivider(ctx))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (firstResume) {
            firstResume = false
        } else {
            ChannelUpdater.removePendingComponent(this)
            ChannelUpdater.startUpdates()
        }
    }

    /**
     * The module is built once at construction from the setting. It is null when the tech support
     * channel is disabled, which turns every ?. use of it into a no-op.
     */
    private val techSupportModule: TechSupportBinding? = createTechSupportModule()

    private fun createTechSupportModule(): TechSupportBinding? {
        return if (SettingsManager.instance.enableTechSupportChannel) TechSupportBinding.create() else null
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val v: View = super.createView(ctx, parent)
        techSupportModule?.let { module ->
            val container = v.findViewById<FrameLayout>(ResourceIds.support_frame)
            val holder = module.getOrCreateHolder(ctx, container)
            container.addView(holder.view)
        }
        return v
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // The icon is added only when the policy enables the user list button and the root
        // component has a top bar.
        if (accessPolicy.isUserListButtonEnabled()) {
            rootComponent.topBar?.let {
                it.addIcon(AppResources.ic_new_chat, { startNewChat() })
            }
        }
        // A forced update here starts loading channels as soon as the view exists.
        ChannelUpdater.forceUpdate()
    }

    private fun startNewChat() {
        val interactor = AccessInteractor.get()
        // Writing first is blocked only when the project is "fmsh", hasVerifiedUserRole is true
        // and iAmVerified is false. That case shows a toast; every other case goes on.
        if (!ProjectFlavor.isCurrentProject("fmsh") || !interactor.hasVerifiedUserRole() || interactor.iAmVerified()) {
            if (UserManager.instance.isLoggedIn) {
                // The picked user is handled on the main thread, and errors are only logged. addTo
                // ties the subscription to this component.
                goPickSingle(UserListPickAuthorizedComponent.forChannelComponent(), null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSelectedUserForNewChat,
                                Timber::e)
                        .addTo(this)
            } else {
                // Users who are not logged in get the auth action instead of the picker.
                dispatchAction(ActionFactory.instance.authAction())
            }
        } else {
            showToast(StringResources.component_chat_only_verified_users_can_write_first)
        }
    }


    private fun onSelectedUserForNewChat(user: Entity) {
        // Two actions are dispatched in order: first the default component, then the channel for
        // the chosen user.
        val action = createDefaultComponent()
        dispatchAction(action)
        dispatchAction(ActionFactory.instance.channelAction(user))
    }

    companion object
}
