/*
 * A list row for a person, drawn from a ListUserVm that is built once when the row is created.
 * Binding fills the name, profession, topics and portrait, then rebuilds the overlapping badge
 * icons. Tapping opens an expert action inside a SimpleItemList and a profile action elsewhere.
 * The selection checkbox is hidden unless the parent is Expirable.
 */
package app.user.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.Query
import app.event.list.BaseListItem
import app.listing.SimpleItemList
import app.action2.ActionFactory
import app.user.UserTextFormatter
import app.meeting.Expirable
import app.profile3.Profile
import app.res.LayoutIds
import app.res.ResourceIds
import app.json.BadgeUtils
import app.ui.holder2.BaseViewHolder
import app.ui.extensions.addViews
import app.view.dpToPx
import app.view.isInvisibleIf
import app.view.setTextOrHide
import com.google.android.material.checkbox.MaterialCheckBox

open class UserListItem(
        obj: Query,
        parent: BaseComponent?,
        environment: UserListSettings = UserListSettings(parent)
) : BaseListItem(obj, parent) {

    /**
     * The open userEntity() is called here during construction. An override must therefore not
     * depend on state that a subclass sets up later.
     */
    private val viewModel = ListUserVm.create(this, Profile(userEntity()), environment)

    /**
     * Existing badges are removed first, so repeated binds do not stack icons.
     */
    private fun renderAvatars(targetView: ViewGroup) {
        targetView.removeAllViews()
        val context = targetView.context
        val views = viewModel.badges.mapTo(mutableListOf()) {
            BadgeUtils.instance.createBadgeImageView(context, it, avatarSize)
        }.apply { forEachIndexed { i, it -> applyOverlap(i, it) } }
        targetView.addViews(views)
    }

    private fun applyOverlap(i: Int, view: ImageView) {
        // Badge i shifts left by i times the overlap. For example, at density 2 avatarSize is 24px
        // and the overlap is 8px, so the third badge (i = 2) moves to -16px.
        view.translationX = (-avatarOverlap).times(i).toFloat()
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, highlight: Boolean) {
        super.bindData(ctx, parentHolder, bundle, highlight)
        // This cast requires the holder to be a UserListViewHolder. Any other holder type throws.
        val holder = parentHolder as UserListViewHolder
        holder.professionView.setTextOrHide(viewModel.professionText)
        holder.titleView.text = viewModel.fullName
        holder.topicsView.setTextOrHide(viewModel.topics)
        viewModel.portraitLoad.into(holder.portrait)
        // After the portrait request is started, the image field chosen in the view model is bound
        // to the same ImageView.
        UserTextFormatter.bindImageField(viewModel.entity, holder.portrait, viewModel.originalImageField)
        renderAvatars(holder.badgesContainer)
    }

    override fun createAction(): ActionObject {
        // In a SimpleItemList the action uses model, the item's own entity. Elsewhere it uses the
        // view model's entity, which comes from userEntity() and may differ in subclasses.
        return if (parentComponent is SimpleItemList) {
            ActionFactory.instance.expertAction(model)
        } else {
            ActionFactory.instance.userProfileAction(viewModel.entity)
        }
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        val selectable = parentComponent is Expirable
        return LayoutInflater.from(context).inflate(LayoutIds.component_user_list_item, parent, false).apply {
            val box = findViewById<MaterialCheckBox>(ResourceIds.checkbox)
            box.isInvisibleIf(!selectable)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Rows are compared only through their view models, so two rows with equal display values
        // count as equal.
        return other is UserListItem && other.viewModel == viewModel
    }

    /** The item's entity, as this item names it. */
    protected val model: Entity get() = entity

    open fun userEntity(): Entity = model

    override fun toString(): String {
        return Profile(entity = componentObject.entity).displayName
    }

    companion object {
        /**
         * Computed once, and shared with ListUserVm for badge sizing. The overlap is a third of
         * it, using integer division.
         */
        val avatarSize = 12.dpToPx()
        private val avatarOverlap = avatarSize / 3
    }

}
