/*
 * Holds one running event with its place, term and user for display.
 */
package app.currentevents

import app.entity5.Entity

data class CurrentEventVm(
    val event: Entity,
    val place: Entity?,
    val term: Entity?,
    val user: Entity?,
    val isOnAirVisible: Boolean
)
