package loyalty2

// The loyalty editor's records under the names its validator and list use.

/** A loyalty record being edited (its code, current value, deletion mark). */
typealias Loyalty = CreateLoyaltySingleData

/** What a loyalty row of the editor shows. */
typealias LoyaltyViewModel = CreateLoyaltySingleDataVm
