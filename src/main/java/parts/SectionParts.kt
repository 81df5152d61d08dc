package parts

/** The price rows of an entity, with the purchase button when allowed. */
typealias ActionPart = app.place.PricePurchaseSection

/** Sections attached as one list. */
typealias PartGroup = app.place.SectionList

/** One row per related entity of a type. */
typealias RelatedEntitiesPart = app.place.EntityListSection

/** A title part above another part. */
typealias SectionPart = app.place.DividedSectionComponent
