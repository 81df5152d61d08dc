package app.sections

import android.content.Context
import android.view.ViewGroup
import app.meeting.EventDelegate
import org.threeten.bp.temporal.TemporalAccessor

// The names the section rows call the event helpers by.

/** The event display helpers (EventDelegate's companion). */
internal val EventDelegate.Companion.formatters: EventDelegate.Companion get() = this

/** Dims the whole row of an ended section. */
internal fun EventDelegate.Companion.applyExpiredState(expired: Boolean, root: ViewGroup) = applyDimming(expired, root)

internal fun EventDelegate.Companion.formatDateRange(ctx: Context, start: TemporalAccessor?, end: TemporalAccessor?): String =
    getEventTimeDisplay(ctx, start, end)

internal fun EventDelegate.hasEnded(): Boolean = expired
