/*
 * Sets up a user-picking screen. It sets the screen's title, then fills the "content" region with
 * a search bar and a list of authorized users sorted by surname.
 */
package app.meeting

import app.entity5.Screen
import app.paging.addQuery
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.paging.setSorter
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import sort.SortFactory

class UserPickScreen(obj: Screen, screen: ScreenActivity) :
    EntityScreenComponent(obj, screen) {
    init {
        createComponentFromHost {
            setValue("name", screen.getString(StringResources.component_meeting_create_title_choose_users))
            findOrCreateComponentRegion("content") {
                addQuery("searchBar")
                val usersQuery = addQuery("USER_LIST_PICK_AUTHORIZED")

                usersQuery.setSorter(SortFactory.byField("surName"))

                // The query's own primary filter is added back as a filter only when it is
                // non-null; otherwise no filter is added.
                val filter = usersQuery.primaryFilter

                if (filter != null) {
                    usersQuery.addFilter(filter)
                }

                // Copies the screen object's IS_FOR_CHANNEL value onto the user query unchanged.
                usersQuery.putValue("IS_FOR_CHANNEL", obj.getString("IS_FOR_CHANNEL"))
            }

        }
    }
}
