/*
 * Connects the filter view's four check boxes to a FilterStore. Once a view is bound, each box's
 * callback property is set to a presenter method that passes the new checked value to the matching
 * store setter.
 */
package map.filter

import app.ui.binding.BindingController

class FilterPresenter: BindingController<FilterView>(FilterView.Factory)
{
	val store = FilterStore()

	override fun onViewBound(view: FilterView)
	{
		super.onViewBound(view)

		with(view)
		{
			// These assignments replace the view's no-op defaults, so toggles made before binding
			// reach no store.
			allEventsListener = this@FilterPresenter::onAllEventsCheckedChanged
			todayListener = this@FilterPresenter::onTodayCheckedChanged
			comingListener = this@FilterPresenter::onComingCheckedChanged
			favoriteListener = this@FilterPresenter::onFavoriteCheckedChanged
		}
	}

	private fun onAllEventsCheckedChanged(checked: Boolean)
	{
		this.store.setAllEventsChecked(checked)
	}

	private fun onComingCheckedChanged(checked: Boolean)
	{
		this.store.setComingChecked(checked)
	}

	private fun onFavoriteCheckedChanged(checked: Boolean)
	{
		this.store.setFavoriteChecked(checked)
	}

	private fun onTodayCheckedChanged(checked: Boolean)
	{
		this.store.setTodayChecked(checked)
	}
}
