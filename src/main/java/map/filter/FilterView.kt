/*
 * Wraps an inflated filter layout that holds four check boxes and sends each box's checked changes
 * to a callback property that can be replaced. The callbacks start as no-op objects, so toggles
 * before a presenter assigns them do nothing. The Factory companion inflates the layout without
 * attaching it and builds a FilterView from the boxes it finds by id.
 */
package map.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import map.R

class FilterView(
		root: View,
		allEventsCB: CompoundButton,
		todayCB: CompoundButton,
		comingCB: CompoundButton,
		favoriteCB: CompoundButton
) : BaseViewController(root){

	// CONSTRUCTOR

	private val allEventsBox = allEventsCB
	private val todayBox = todayCB
	private val comingBox = comingCB
	private val favoriteBox = favoriteCB

	init
	{
		// Each lambda reads the listener property at the moment of the toggle, not when it is
		// registered. A later reassignment of allEventsListener and the others therefore takes
		// effect without registering again.
		this.allEventsBox.setOnCheckedChangeListener{ _, checked -> this.allEventsListener(checked) }
		this.todayBox.setOnCheckedChangeListener{ _, checked -> this.todayListener(checked) }
		this.comingBox.setOnCheckedChangeListener{ _, checked -> this.comingListener(checked) }
		this.favoriteBox.setOnCheckedChangeListener{ _, checked -> this.favoriteListener(checked) }

		// Setting buttonDrawable to null removes each box's default check mark graphic, leaving
		// only its text and background.
		listOf(this.allEventsBox, this.todayBox, this.comingBox, this.favoriteBox).forEach{ cb -> cb.buttonDrawable = null }
	}

	// PROPERTIES

	var allEventsListener: (Boolean) -> Unit = NoOpAllEventsListener
	var todayListener: (Boolean) -> Unit = NoOpTodayListener
	var comingListener: (Boolean) -> Unit = NoOpComingListener
	var favoriteListener: (Boolean) -> Unit = NoOpFavoriteListener

	// EVENT LISTENERS

	private object NoOpAllEventsListener : (Boolean) -> Unit
	{
		override fun invoke(checked: Boolean)
		{

		}
	}

	private object NoOpTodayListener : (Boolean) -> Unit
	{
		override fun invoke(checked: Boolean)
		{

		}
	}

	private object NoOpComingListener : (Boolean) -> Unit
	{
		override fun invoke(checked: Boolean) { }
	}

	private object NoOpFavoriteListener : (Boolean) -> Unit
	{
		override fun invoke(checked: Boolean) { }
	}

	// STATIC FACTORY

	companion object Factory : ViewBinder<FilterView>()
	{
		override fun inflateView(ctx: Context, parent: ViewGroup?): View
		{
			// With attachToRoot set to false, the inflated view itself is returned, and parent
			// only supplies its layout params.
			return LayoutInflater.from(ctx).inflate(R.layout.view_map_filter, parent, false)
		}

		override fun bind(v: View): FilterView
		{
			return FilterView(
					v,
					v.findViewById<CheckBox>(R.id.all_events),
					v.findViewById<CheckBox>(R.id.today),
					v.findViewById<CheckBox>(R.id.coming),
					v.findViewById<CheckBox>(R.id.favorite)
			)
		}
	}
}
