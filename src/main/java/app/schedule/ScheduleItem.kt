package app.schedule

import app.component.BaseComponent
import app.entity5.EntryObject
import app.event.list.BaseListItem

/** A row of a schedule list; the list adapter gives it a [ScheduleViewHolder]. */
abstract class ScheduleItem(obj: EntryObject<*, *>, parent: BaseComponent) : BaseListItem(obj, parent)
