/*
 * Shows an event registration's start and end as separate date and time labels in a button-pair
 * layout. The formatters are built lazily on first use and shared by all instances. onBindView
 * reads the current entity and fills the four text views, so it must run after createView has set
 * the binding.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.EventRegistration
import app.component.ViewComponent
import app.databinding.ButtonPairBinding
import app.res.R
import app.util2.toZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class PartialDateTimeIntervalView(parentComponent: ViewComponent) : BaseSection(parentComponent) {

    private lateinit var binding: ButtonPairBinding

    companion object {
        private val DATE_FORMATTER by lazy {
            DateTimeFormatter.ofPattern("eee dd MMMM")
        }

        private val TIME_FORMATTER by lazy {
            // The "HH" pattern gives hours 0 to 23, so midnight shows as 00:00.
            DateTimeFormatter.ofPattern("HH:mm")
        }
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.partial_date_time_interval, parent, false)
        return binding.root.also { root = it }
    }

    override fun onBindView(v: View) {
        super.onBindView(v)

        // Both timestamps are turned into zoned date-times before formatting, so the labels follow
        // the zone that conversion uses.
        val eventRegistration = EventRegistration(currentEntity)
        val startTime = eventRegistration.dateStart.toZonedDateTime()
        val endTime = eventRegistration.dateEnd.toZonedDateTime()

        binding.rightButton.primaryText.text = startTime.format(DATE_FORMATTER)
        binding.rightButton.time.text = startTime.format(TIME_FORMATTER)
        binding.endDateTime.primaryText.text = endTime.format(DATE_FORMATTER)
        binding.endDateTime.time.text = endTime.format(TIME_FORMATTER)

    }

}
