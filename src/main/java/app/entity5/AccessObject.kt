/*
 * Wraps an access model as a plain object holding its text, three id lists and an enabled flag.
 * The fields are read from the model when one is given and written back by toRealmModel; without a
 * model each starts empty or false.
 */
package app.entity5

import app.database.repository.RealmRepository
import app.model2.AccessModel
import io.realm.Realm
import model.realm.IntValueModel

class AccessObject(model: AccessModel? = null):ModelWrapper<AccessModel,AccessObject>(model) {
    override val modelClass: Class<AccessModel> = AccessModel::class.java
    override val repository: RealmRepository<AccessModel, AccessObject>
        get() = RealmRepository<AccessModel, AccessObject>(objFactory = ::AccessObject, modelClass = modelClass)

    var text = model?.text ?: ""
        private set
    /**
     * Each stored IntValueModel is unwrapped to its Int; a null model or null list gives an empty
     * mutable list.
     */
    var userIds = model?.people?.map { it.intValue }?.toMutableList() ?: ArrayList<Int>()
    var roleIds = model?.roles?.map { it.intValue }?.toMutableList() ?: ArrayList<Int>()
        private set
    var entityIds = model?.entities?.map { it.intValue }?.toMutableList() ?: ArrayList<Int>()
        private set
    var enabled = model?.checkActive() ?: false
        private set

    override fun toRealmModel(r: Realm): AccessModel {
        val t = super.toRealmModel(r)
        t.changeText(text)
        // Each list is cleared before it is refilled, so the stored lists mirror the wrapper's
        // lists exactly and repeated saves do not append duplicates.
        t.people.clear()
        t.people.addAll(userIds.map { IntValueModel(it) })
        t.roles.clear()
        t.roles.addAll(roleIds.map { IntValueModel(it) })
        t.entities.clear()
        t.entities.addAll(entityIds.map { IntValueModel(it) })
        t.updateActive(enabled)
        return t
    }

    override fun copyFrom(o: AccessObject) {
        super.copyFrom(o)
        text = o.text
        userIds = o.userIds
        roleIds = o.roleIds
        entityIds = o.entityIds
        enabled = o.enabled
    }
}
