/*
 * Holds the current organization that the presenter reads and replaces; it starts as initialGroup,
 * which is null by default.
 */
package group.header

import app.booking.OrganizationInfo

class GroupInteractor(initialGroup: OrganizationInfo? = null) {

	var group = initialGroup
}
