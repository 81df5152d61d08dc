/*
 * Calendar screen made of two child components, a calendar header and an event list, both fed from
 * one loaded collection. Data comes from EventsLoader when the "updateEventsFromServer" global
 * function is allowed, and otherwise from ContentSourceSupplier driven by two params flags.
 * createView puts the header in the app bar and the list in the content and shows progress.
 * proceedDataFlowChain then gives the entities to both children and swaps progress for content.
 * onViewReady links date picks to a list filter, scales the header as the app bar scrolls, and may
 * show a floating button.
 */
package app.calendar4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.agenda.EventListView
import app.agenda.EventsLoader
import app.agenda.ListComponent
import app.calendar5.CalendarHeaderView
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.collection.ModelFlow
import app.component.BaseComponent
import app.component.ContentSourceSupplier
import app.databinding.AppBarBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.filter4.DateEqualFilter
import app.generator.Generator
import app.paging.inflater
import app.permissions.PermissionChecker
import app.schedule.ScheduleMenuBuilder
import sort.SortFactory
import app.view.setVisible
import com.google.android.material.appbar.AppBarLayout
import org.threeten.bp.LocalDate

class CalendarComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : entitylist.EntityListComponent(obj, parent) {
	companion object {}

	private val calendarView = CalendarHeaderView(Query(), this)
	private val eventsView = createEventsView()
	private lateinit var binding: AppBarBinding

	init {
		addChild(calendarView)
		addChild(eventsView)
	}

	private fun buildDataSource(): Generator<Unit> {
		return if (PermissionChecker.instance.allowsGlobalFunction("updateEventsFromServer")) {
			EventsLoader()
		} else {
			// Both flags default to false when params lack them.
			val useMyEvents = params.getBoolean("useMyMeetings", false)
			val useContest = params.getBoolean("useContest", false)
			ContentSourceSupplier(this.params, useMyEvents, useContest)
		}
	}

	override fun createModelFlow(): ModelFlow {
		return GeneratedCollection.create(this, generator = buildDataSource())
	}

	private fun createEventsView(): ListComponent {
		val query = Query()
		// The list query is ordered by start date.
		query.geoFilter = SortFactory.byDateStart()
		return ListComponent(query, this)
	}

	private fun onDateSelected(date: LocalDate) {
		// Each date pick replaces the list's filter with one matching that date.
		eventsView.applyNewFilter(DateEqualFilter.FACTORY.create(date))
	}

	override fun proceedDataFlowChain(entities: List<Entity>): io.reactivex.Completable {
		// The list is cleared before adding, so a repeat load replaces the entities instead of
		// appending them.
		eventsView.params.entitiesRaw.run {
			clear()
			addAll(entities)
		}
		eventsView.refreshModel()
		calendarView.onEntitiesPicked(entities)
		// binding is assigned in createView, so this step needs the view to exist before data
		// arrives.
		setVisible(binding.content, true)
		setVisible(binding.progressBar, false)
		return super.proceedDataFlowChain(entities)
	}

	override fun createView(ctx: Context, parent: ViewGroup?): View {
		binding = DataBindingUtil.inflate(ctx.inflater, R.layout.component_calendar, parent, false)
		binding.setData(this)
		binding.appBar.addView(calendarView.getOrCreateView(ctx, binding.appBar), 0)
		binding.content.addView(eventsView.getOrCreateView(ctx, binding.content))
		setVisible(binding.content, false)
		setVisible(binding.progressBar, true)
		return binding.root
	}

	override fun onViewReady(view: View) {
		super.onViewReady(view)
		calendarView.setDateSelectedListener(::onDateSelected)
		calendarView.renderView()
		eventsView.renderView()
		// Collapses the calendar header proportionally as the app bar scrolls away
		binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
			val totalScrollRange = layout.totalScrollRange
			if (totalScrollRange > 0) {
				// offset runs from 0 down to -totalScrollRange. With a range of 200 and an offset
				// of -50 the fraction is 150/200 = 0.75. It is 1 fully expanded and 0 fully
				// collapsed, and the guard avoids dividing by zero when nothing can scroll.
				calendarView.setExpandFraction((totalScrollRange + offset).toFloat() / totalScrollRange)
			}
		})

		ScheduleMenuBuilder(this).createMenuItem()?.let { item ->
			EventListView.bindFab(item, binding.actionButton)
			setVisible(binding.actionButton, true)
		}
	}
}
