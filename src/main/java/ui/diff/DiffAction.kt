package ui.diff

/**
 * Types of actions calculated for each component.
 */
enum class DiffAction {
    /**
     * When combining results, REMOVE beats UPDATE, which beats NOTHING.
     */
    UPDATE,
    REMOVE,
    NOTHING
}
