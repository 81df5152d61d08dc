package app.profile

/** Loyalty (VIN) of the users: on with the same global function the profile editor checks. */
object LoyaltyFeature {
    fun isEnabled(): Boolean = FeatureFlags.isVinOnQrEnabled
}
