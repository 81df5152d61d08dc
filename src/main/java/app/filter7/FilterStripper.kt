/*
 * A filter set that strips every DateEqualFilter before merging intercepted filters.
 */
package app.filter7

import app.filter4.DateEqualFilter
import app.filter4.EntityFilter

class FilterStripper : FilterSet() {

    override fun intercept(filtersToIntercept: List<EntityFilter>) {
        super.intercept(filtersToIntercept.filterNot { it is DateEqualFilter })
    }
}
