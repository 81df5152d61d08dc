package sections

/** Groups a list's entities into sections by the first letter of their names. */
typealias SectionGrouper = app.sectioning.ContactSectionIndexer
