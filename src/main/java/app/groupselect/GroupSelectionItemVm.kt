/*
 * Selection state of one group row: checked changes with user input, while group and isMutable
 * stay fixed.
 */
package app.groupselect

import app.booking.OrganizationInfo

data class GroupSelectionItemVm(
        val group: OrganizationInfo,
        var checked: Boolean,
        val isMutable: Boolean,
)
