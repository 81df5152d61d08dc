/*
 * Holds the data for one row; as a data class, its equality compares id, value and isEnabled.
 */
package app.profile.vin

data class LoyaltyVm(val id: String, val value: String?, val isEnabled: Boolean)
