package app.timeline

/**
 * First model of time bar represents computed timeline data.
 * An passed data is represented directly on time bar.
 * @param timeInterval -  computed interval of items on time bar
 * @param startTime - start time of the timeline
 * @param endTime - end time of the timeline
 * @param leftPinValue - concrete time selected using left pin
 * @param rightPinValue - concrete time selected using right pin
 */
class TimelineOption(val timeInterval: Int,
                     val startTime: Int,
                     val endTime: Int,
                     val leftPinValue: Int,
                     val rightPinValue: Int)
