package app.json

import app.settings.SettingsManager
import app.user2.Role

/**
 * Centralized utility that resolves display names for relationship types, settings roles
 * and entity types.
 *
 * Priority order used by [resolveName]:
 *   1. SettingsManager rel-type registry (singular/plural)
 *   2. Settings roles
 *   3. EntityLabels default label
 *   4. User relationship entries
 *   5. The non-blank relType itself, else the quantity text
 */
object NameResolver {
    val instance get() = this

    /** The shared resolver under the name some callers reach it by (NameResolver.Companion.instance). */
    object Companion {
        val instance: NameResolver get() = NameResolver
    }

    /** The display name of a profession or role key (see [resolveRelType]); "" when there is none. */
    fun resolve(relType: String?): String = resolveRelType(relType).orEmpty()

    /**
     * Looks up the singular or plural term for a relContext / role key
     * in the SettingsManager rel-type registry.
     */
    private fun lookupByRelType(relType: String?, amount: Int): String? {
        val term = SettingsManager.instance.getRelType(relType)
        // Any amount other than 1 picks the plural, so 0 and negative counts read as plural. A
        // null result means the key is not registered or has no term for that number.
        return if (amount == 1) term?.singular else term?.plural
    }

    /**
     * Finds a matching settings role name for a relContext / role key.
     */
    private fun findSettingsRoleName(relType: String?): String? {
        val sm = SettingsManager.instance
        // A null relType matches only a role whose machineName is also null.
        return sm.roles.firstOrNull { it.machineName == relType }?.name
    }

    /**
     * Finds a matching user relationship entry for a relType key.
     */
    private fun findRelationEntryName(relType: String?): String? {
        val sm = SettingsManager.instance
        return sm.userRelTypes.firstOrNull { it.relType == relType }?.name
    }

    /**
     * Resolves the default name for an entity type and amount from EntityLabels.
     */
    private fun defaultEntityName(entityType: String, amount: Int): String? {
        return EntityLabels.getLabel(entityType, amount)
    }

    /**
     * Returns a human-friendly display name for a relationship key.
     *
     * @param relType The relationship context or role key.
     * @param entityType The entity type, used as a fallback.
     * @param amount How many (1 = singular, 2+ = plural).
     * @return The best name found.
     */
    fun resolveName(relType: String?, entityType: String, amount: Int): String {
        // EntityLabels comes before user relationship entries, so those entries only apply when no
        // default label exists for entityType. A blank relType is skipped.
        return lookupByRelType(relType, amount)
            ?: findSettingsRoleName(relType)
            ?: defaultEntityName(entityType, amount)
            ?: findRelationEntryName(relType)
            ?: relType?.takeIf { it.isNotBlank() }
            ?: EntityLabels.getQuantityText(entityType, amount)
    }

    /**
     * Returns a human-friendly display name for a SettingsRole, using the rel-type
     * registry first, then user relationship entries, and finally the role's own name.
     *
     * @param settingsRole The SettingsRole object.
     * @param amount How many (1 = singular, 2+ = plural).
     * @return The best name found, or null if the role has no name.
     */
    /**
     * The role's display name, or "" when it has none.
     */
    fun translate(settingsRole: Role): String = resolveSettingsRole(settingsRole).orEmpty()

    fun resolveSettingsRole(settingsRole: Role, amount: Int = 1): String? {
        val machineName = settingsRole.machineName
        // The role's own name comes last and may be null, which is the only way this returns null.
        return lookupByRelType(machineName, amount)
            ?: findRelationEntryName(machineName)
            ?: settingsRole.name
    }

    /**
     * Returns a display name for a relationship type.
     *
     * @param relType The relationship type key.
     * @param amount How many (1 = singular, 2+ = plural).
     * @return The resolved name, else relType itself, or the "user" quantity text when relType is null.
     */
    fun resolveRelType(relType: String? = null, amount: Int = 1): String? {
        // Settings roles come before the registry here, unlike in resolveName. A blank relType is
        // returned as it is, and the quantity text is used only when relType is null.
        return findSettingsRoleName(relType)
            ?: lookupByRelType(relType, amount)
            ?: findRelationEntryName(relType)
            ?: relType
            ?: EntityLabels.getQuantityText("user", amount)
    }
}
