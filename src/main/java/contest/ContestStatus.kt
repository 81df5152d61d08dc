/*
 * Three phases a contest can be in relative to its run.
 */
package contest

enum class ContestStatus {
    NOT_STARTED, GOING, ENDED
}
