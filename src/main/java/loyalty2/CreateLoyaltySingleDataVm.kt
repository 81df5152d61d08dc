/*
 * Immutable per-row state for one loyalty code: value, deletion flag and error text.
 */
package loyalty2

data class CreateLoyaltySingleDataVm(
    val uniqueCode: String,
    val value: String,
    val toDelete: Boolean,
    val error: String
)
