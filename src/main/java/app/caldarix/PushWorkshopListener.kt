/*
 * Binds a push into views and saves edits back; saving defaults to nothing.
 */
package app.caldarix

import push3.PushDetailed

interface PushWorkshopListener {
    fun saveChanges(push: PushDetailed) {}
    fun bindPush(push: PushDetailed)
}
