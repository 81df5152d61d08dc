package app.filter7

/**
 * The filters of a search screen: nothing is shown until a search ("substring") filter is set.
 */
class SearchFilterSet : FilterSet(emptyList(), "substring")
