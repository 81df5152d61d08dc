/*
 * Exposes a Track to the access check: related, tags and history give global roles, groups and
 * program roles as ints, and title gives visibility.
 */
package accessfilter

import app.model2.Track

object ModelAccessor : AccessWrapper<Track> {

    override fun globalRolesOf(access: Track): List<Int> =
        access.related.map { it.intValue }

    override fun visibilityOf(access: Track): String =
        access.title

    override fun groupsOf(access: Track): List<Int> =
        access.tags.map { it.intValue }

    override fun programRolesOf(access: Track): List<Int> =
        access.history.map { it.intValue }
}
