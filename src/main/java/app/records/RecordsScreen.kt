/*
 * Shows the records list. RecordsRepository supplies the entities, RecordGrouper splits them into
 * planned and closed sections, and logged-in users get a plus button that opens RecordScreen.
 * Coming back from any started activity reloads the list, so changes made there appear.
 */
package app.records

import android.content.Intent
import app.R
import app.action2.ActionFactory
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.records2.RecordScreen
import app.options.menu.OptionItem
import app.schedule.sections.EntityGroup
import app.session.UserManager

class RecordsScreen(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.create(this, generator = RecordsRepository())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        tag: String?
    ) {
        super.onActivityResult(requestCode, resultCode, data, tag)

        // Reloads after every result, whatever the request or result code, so a cancelled screen
        // also triggers a reload.
        refreshModel()
    }

    private fun onAddRecordClick() {
        val action = ActionFactory.instance.nextScreenAction(
            RecordScreen.toArguments()
        )

        dispatchAction(action)
    }

    override fun createFilterButtons(): List<OptionItem> {
        val addButton = if (UserManager.FACTORY.instance.isLoggedIn()) {
            OptionItem.create(R.drawable.ic_plus, action = this::onAddRecordClick)
        } else {
            null
        }

        // Keeps the parent's buttons and appends the plus button after them. When the user is
        // logged out, listOfNotNull adds nothing.
        return super.createFilterButtons() + listOfNotNull(addButton)
    }

    override fun groupEntities(data: List<Entity>): List<EntityGroup> {
        return RecordGrouper().group(data)
    }

    companion object

}
