/*
 * Row state for one user: the profile, a mutable checked flag and whether it may change.
 */
package app.userselection

import app.profile3.Profile

internal data class UserSelectionItemVm(
    val user: Profile,
    var checked: Boolean,
    val isMutable: Boolean,
)
