package ui.scroll

/**
 * Represents the possible directions for scrolling.
 *
 * This enum class defines three possible states:
 * - [STOP]: Indicates that the scrolling should stop.
 * - [UP]: Indicates that the scrolling should move upwards.
 * - [DOWN]: Indicates that the scrolling should move downwards.
 */
enum class ScrollDirection {
    /**
     * STOP is declared first, so its ordinal is 0 and it sorts before UP and DOWN.
     */
    STOP, // No scrolling
    UP,   // Scrolling upwards
    DOWN  // Scrolling downwards
}
