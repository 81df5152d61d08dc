/*
 * One dialog row: its position in the presenter's item list and its displayed title.
 */
package selection

data class SelectItemVm(
    val index: Int,
    val title: String
)
