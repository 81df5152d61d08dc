package schedule.filter

import app.event.list.BaseListItem

/**
 * Interface that allows to map types of records to a certain [ComponentSelector] used to determine which is the first item that should be selected in a well defined
 * RecyclerView
 */
interface ComponentSelector {

    /**
     * Attempts to return the first item from the underlying [components] list which should be selected.
     * -1 is returned in case no element can be selected according to the rules defined by this
     * selector
     *
     * @return the index of the first eligible element or -1
     */
    fun indexOfFirstEligible(components: List<BaseListItem>): Int

}
