/*
 * Wraps an organization entity, reading its text fields lazily and decoding the socialLinks JSON
 * array into SocialLink objects with Gson, using an empty array when the field is absent.
 */
package app.booking

import app.entity5.Entity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OrganizationInfo(entity: Entity) : EntityWrapper<OrganizationInfo>(entity, ::OrganizationInfo) {
	/** The group picker's name for the entity id. */
	val groupId: Int get() = entity.id
	val comment by lazy {entity.getString("comment")}
	val info by lazy {entity.getString("info")}
	val link by lazy {entity.getString("link")}
	val logoImageUrl by lazy {entity.getString("logoImageUrl")}
	val name by lazy {entity.getString("name")}
	val socialLinksRaw by lazy {entity.getStringOrDefault("socialLinks","[]")}
	/**
	 * Parsed once per instance, on first access.
	 */
	val socialLinks by lazy {
		Gson().fromJson<List<SocialLink>>(socialLinksRaw, object : TypeToken<List<SocialLink>>(){}.type)
	}
	
	companion object
}
