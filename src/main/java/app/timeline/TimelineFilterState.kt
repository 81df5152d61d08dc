package app.timeline

class TimelineFilterState(val option: TimelineOption) {
  val startTime = option.startTime
  val endTime = option.endTime
  var leftPin = option.leftPinValue
    private set
  var rightPin = option.rightPinValue
    private set

  /**
   * Updates state with new pins on left and right sides
   */
  fun setPins(pin1: Int, pin2: Int) {
    leftPin = pin1
    rightPin = pin2
  }

  /**
   * Resets pins to the start and end of the timeline
   */
  fun resetPins() {
    // Pins span the whole timeline again, e.g. start 0 and end 24 give pins 0 and 24.
    leftPin = startTime
    rightPin = endTime
  }
}
