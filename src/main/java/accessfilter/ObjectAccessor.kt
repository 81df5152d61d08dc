package accessfilter

import app.entity5.AccessObject

/**
 * The text field is the visibility that AccessFilters.filterModels compares against "hide".
 */
object ObjectAccessor : AccessWrapper<AccessObject> {

    override fun globalRolesOf(access: AccessObject): List<Int> =
        access.entityIds

    override fun visibilityOf(access: AccessObject): String =
        access.text

    override fun groupsOf(access: AccessObject): List<Int> =
        access.userIds

    override fun programRolesOf(access: AccessObject): List<Int> =
        access.roleIds
}
