/*
 * Shows a time range bar for choosing hours and sends the chosen range as a time filter event to
 * the whole component tree. The bar's bounds, pins and step come from the component object, and
 * the companion builds that object from plain numbers.
 */
package app.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.RangeBarBinding
import app.entity5.EntryObject
import app.action2.ScreenBuilder
import events2.EventFactory

class TimelineComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    override fun createView(ctx: Context, parent: ViewGroup?): View {

        val binding = DataBindingUtil.inflate<RangeBarBinding>(
            LayoutInflater.from(ctx),
            R.layout.component_timeline, parent, false
        )
        // The formatter appends the short hour string to each value it is given.
        val hourLiteral = ctx.resources
            .getString(R.string.short_hour)
        binding.setViewModel { it + hourLiteral }
        // Zero or negative stored values fall back: start to 9, end to 21 and the pins to the
        // bounds. For example, startTime 0, endTime 18 and no pins give a range of 9 to 18 with
        // pins at 9 and 18.
        val startTime = componentObject.getInt("startTime").takeIf { it > 0 } ?: 9
        val endTime = componentObject.getInt("endTime").takeIf { it > 0 } ?: 21
        val left = componentObject.getInt("left_pin_value").takeIf { it > 0 } ?: startTime
        val right = componentObject.getInt("right_pin_value").takeIf { it > 0 } ?: endTime
        binding.setRangeListener { rangeBar, range ->
            val leftTime = range.first
            val rightTime = range.second
            // Sent through the top node so every component's onEvent receives the filter.
            dispatchEventToRoot(EventFactory.filterByTime(leftTime, rightTime))
        }
        binding.minValue = startTime
        binding.maxValue = endTime
        binding.leftValue = left
        binding.rightValue = right
        // timeStep is used as stored, with no fallback here.
        binding.selectedValue = componentObject.getInt("timeStep")
        return binding.root
    }

    companion object {

        fun create(
            parentComponent: BaseComponent,
            startTime: Int,
            endTime: Int,
            leftPinValue: Int,
            rightPinValue: Int,
            timeStep: Int
        ): TimelineComponent {
            return TimelineComponent(
                ScreenBuilder.createComponent("timeline").apply {
                    putValue("startTime", startTime)
                    putValue("endTime", endTime)
                    putValue("left_pin_value", leftPinValue)
                    putValue("right_pin_value", rightPinValue)
                    // A zero step becomes 4; the other values are stored as given and get their
                    // defaults only when the view is built.
                    putValue("timeStep", if (timeStep == 0) 4 else timeStep)
                },
                parentComponent
            )
        }
    }

}
