/*
 * Whether the user takes part in a contest or not.
 */
package contest

enum class ParticipationState {
    NOT_PARTICIPATING, PARTICIPATING
}
