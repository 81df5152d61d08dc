/*
 * A filter source that can also take in outside filters.
 */
package app.filter7

import app.filter4.EntityFilter
import app.filter6.FilterSource

interface FilterInterceptor : FilterSource {
    fun intercept(filtersToIntercept: List<EntityFilter>)
}
