/*
 * Carries the id and title of one selected role, and the id is reported back when its row is
 * cancelled.
 */
package roleaccess

data class RoleAccessPickItemVm(
    val id: Int,
    val title: String,
)
