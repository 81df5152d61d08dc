/*
 * Shows an organization as a list header item. updateGroup stores it in GroupInteractor and
 * rebuilds a GroupHeaderVm, which is bound to the holder if one exists. onViewBound links the
 * favorite checkbox to BookmarkToggle and then rebuilds, so a group set before binding still
 * appears. Events reach the base class first, then the toggle.
 */
package group.header

import app.attach.Event
import app.component.ViewComponent
import app.groups.ListGroupVm
import app.booking.OrganizationInfo
import app.ui.list.BaseItemAdapter
import bookmark.BookmarkToggle

class GroupHeaderPresenter(
	private val interactor: GroupInteractor,
	private val bookmarkDelegate: BookmarkToggle
): BaseItemAdapter<GroupHeaderViewHolder>(GroupHeaderViewHolder.ViewHolderFactory) {

	companion object Factory {
		val factory get() = this

		/**
		 * Starts with an empty GroupInteractor, so the header stays blank until updateGroup is
		 * called.
		 */
		fun create(parentComponent: ViewComponent, entityId: Int, entityType: String) =
			GroupHeaderPresenter(
				interactor = GroupInteractor(),
				bookmarkDelegate = BookmarkToggle(
					parentComponent = parentComponent,
					entityType = entityType,
					entityId = entityId
				)
			)
	}


	private fun updateHeader() {
		val group = interactor.group
		// The lambda captures the group read above, and a null group leaves every text field null.
		val vm = GroupHeaderVm(
			logoLoader = { ctx -> ListGroupVm.createLogo(ctx, group) },
			title = group?.name,
			comment = group?.comment,
			link = group?.link,
		)
		holder?.bind(vm)
	}

	override fun onEvent(eventObject: Event) {
		super.onEvent(eventObject)
		bookmarkDelegate.onEvent(eventObject)
	}

	override fun onViewBound(v: GroupHeaderViewHolder) {
		super.onViewBound(v)
		bookmarkDelegate.bind(cb = v.favoriteBtn)
		updateHeader()
	}

	fun updateGroup(group: OrganizationInfo?) {
		interactor.group = group
		updateHeader()
	}
}
