/*
 * Reads the visibility and the group and role id lists of an access.
 */
package accessfilter

interface AccessWrapper<R> {

    fun visibilityOf(access: R): String
    fun groupsOf(access: R): List<Int>
    fun programRolesOf(access: R): List<Int>
    fun globalRolesOf(access: R): List<Int>

}
