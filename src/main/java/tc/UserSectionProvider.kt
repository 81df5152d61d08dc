/*
 * Turns each of the user's assistants into a contact row, preceded by a subtitle naming the
 * assistant's role when a name can be found. Each assistant's user data is serialized to JSON and
 * passed to the repository's saveEntity as a "user" entity on every buildSections call. The role
 * name is taken from the assistant, or from the settings roles matched by id or full id.
 */
package tc

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.contact.ContactItem
import app.contact.ContactItem.Contact
import app.contact.SubtitleItem
import items.ListItem
import app.entity5.Entity
import app.profile3.Profile
import app.parse.RealmEntityRepository
import app.settings.SettingsManager

/**
 * Sections built from the user's assistants, each titled by the assistant's role
 */
class UserSectionProvider(private val activity: Activity, private val user: Profile) : SectionProvider {

    private val sections = user.assistants

    override fun buildSections(): List<ListItem<*>> {
        val gson = Gson()
        val repo = RealmEntityRepository.appInstance
        val roles = SettingsManager.get().roles
        val entities = arrayListOf<ListItem<*>>()
        sections.forEach {
            // The cast throws if the serialized user is not a JSON object.
            val json = gson.toJsonTree(it.user) as JsonObject
            val entity = Entity(repo.saveEntity("user", json))
            val rid = it.rid
            // An empty role name falls back to the name of the matching role
            val rname = it.role.takeIf { name -> name.isNotEmpty() } ?:
            roles.firstOrNull { roleItem -> roleItem.id == rid || roleItem.fullId == rid }?.name
            // If no name is found, the subtitle is dropped and the contact follows the previous
            // assistant's rows directly.
            val section = rname?.let { SubtitleItem(rname) }
            // Passes null as the second argument, where EntitySectionProvider passes the
            // sub-entity with the matching revision.
            val contact = ContactItem(activity, Contact.from(entity, null))
            entities.addAll(listOfNotNull(section, contact))
        }
        return entities
    }

    override fun hasSections(): Boolean {
        // True for any assistant, even one whose role name cannot be found.
        return sections.isNotEmpty()
    }
}
