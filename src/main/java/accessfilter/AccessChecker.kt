/*
 * Decides whether a model's access entry is allowed for the current user, and orders or filters
 * access lists. currentFilter picks a rule from a config flag: DefaultAccess matches an access's
 * groups against one configured id, while RoleBasedAccess reads the user's id, groups and roles
 * when built and allows on any of three matches. Rules read accesses only through the filter's
 * AccessWrapper.
 */
package accessfilter

object AccessChecker {

    fun <R> sortHiddenFirst(accesses: List<R>, accessWrapper: AccessWrapper<R>): List<R> {
        // sortedWith is stable, so only the "hide" test reorders: [a(show), b(hide), c(other),
        // d(hide)] becomes [b, d, a, c].
        return accesses.sortedWith { o1, o2 ->
            when {
                accessWrapper.visibilityOf(o1) == "hide" && accessWrapper.visibilityOf(o2) == "hide" -> 0
                accessWrapper.visibilityOf(o1) == "hide" -> -1
                accessWrapper.visibilityOf(o2) == "hide" -> 1
                else -> 0
            }
        }
    }

    fun <R> keepNonEmpty(accesses: List<R>, accessWrapper: AccessWrapper<R>): List<R> {
        return accesses.filter { access ->
            accessWrapper.groupsOf(access).isNotEmpty()
                    || accessWrapper.programRolesOf(access).isNotEmpty()
                    || accessWrapper.globalRolesOf(access).isNotEmpty()
        }
    }

    /**
     * A new RoleBasedAccess is built on each call, so it picks up the current Config.Providers values.
     */
    fun currentFilter(): AccessRule {
        val isRoleBasedAccess = Config.Providers.booleanProvider()
        return if (isRoleBasedAccess)
            RoleBasedAccess()
        else
            DefaultAccess
    }

    abstract class AccessRule {

        /** [T] is your model. */
        /** [R] is your access. */
        abstract fun <T, R> allows(
            model: T,
            access: R,
            accessFilter: AccessFilter<T, R>
        ): Boolean

        fun hasOverlap(first: List<Int>, second: List<Int>): Boolean {
            return first.intersect(second).isNotEmpty()
        }
    }

    object DefaultAccess : AccessRule() {
        override fun <T, R> allows(
            model: T,
            access: R,
            accessFilter: AccessFilter<T, R>
        ): Boolean {
            val wrapper = accessFilter.accessWrapper()
            val currentSiteId = Config.Counter.intProvider()
            // Allowed only when the access's group ids contain the configured value, so an access
            // with no groups is never allowed.
            val allows = wrapper.groupsOf(access).contains(currentSiteId)
            return allows;
        }
    }

    /**
     * The defaults are read once per instance; if the provider items repeat a program id,
     * associateBy keeps the roles of the last one.
     */
    class RoleBasedAccess constructor(
        private val userId: Int = Config.Providers.intProvider(),
        private val groups: List<Int> = Config.Providers.idListProvider(),
        private val globalRoles: List<Int> = Config.Providers.intListProvider(),
        private val programRoles: Map<Int, List<Int>> = Config.Providers.itemsProvider()
            .associateBy({ it.programId }, { it.roles })
    ) : AccessRule() {

        private fun <T, R> rolesFor(
            model: T,
            accessFilter: AccessFilter<T, R>
        ): List<Int> {
            val id = accessFilter.resourceId(model)
            // Program roles are used only when the flag is on, the model has an id and the
            // predicate rejects it; an id absent from the map gives an empty list, which overlaps
            // nothing.
            return if (Config.flagProvider() && id != null && !Config.IdPredicate.idPredicate(id))
                programRoles[id] ?: listOf()
            else globalRoles
        }

        override fun <T, R> allows(
            model: T,
            access: R,
            accessFilter: AccessFilter<T, R>
        ): Boolean {
            val wrapper = accessFilter.accessWrapper()
            // Checks stop at the first match: the user id is in the program roles, the access
            // groups overlap the chosen roles, or the access global roles overlap the user's
            // groups.
            return wrapper.programRolesOf(access)
                .let { it.isNotEmpty() && it.contains(userId) }
                    || hasOverlap(wrapper.groupsOf(access), rolesFor(model, accessFilter))
                    || hasOverlap(wrapper.globalRolesOf(access), groups)
        }
    }
}
