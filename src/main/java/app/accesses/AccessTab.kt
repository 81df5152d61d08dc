package app.accesses

/**
 * One page of the access pager; the title is shown on its tab.
 */
class AccessTab(val title: String)
