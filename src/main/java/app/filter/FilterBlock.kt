package app.filter

/** The "filterBlock" component, as the component factory names it. */
typealias FilterBlock = app.filter.block.FilterBlock
