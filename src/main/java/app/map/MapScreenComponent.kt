/*
 * A screen that hosts one map container in its "content" region, titled with the localized
 * place-to-map string. When the screen object carries INITIAL_PLACE_ID, the map gets every stored
 * place plus that id; otherwise it gets only the screen's own entity.
 */
package app.map

import accessfilter.EntityStore
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class MapScreenComponent(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    override fun shouldAttachContent(): Boolean = false

    init {
        createComponentFromHost {
            setValue("name", screen.getString(StringResources.place_option_to_map))
            findOrCreateComponentRegion("content") {
                addContainer("map") {
                    // With an initial place, the container receives every "place" entity from the
                    // store rather than one, and the id is copied under the key name that
                    // GeoMapComponent's buildConfig reads.
                    if (obj.hasParam("INITIAL_PLACE_ID")) {
                        val entity = EntityStore.createWrapper()
                            .getAllByType("place").toList()
                        setEntities(entity)
                        putValue("INITIAL_PLACE_ID", obj.getInt("INITIAL_PLACE_ID"))
                    } else {
                        setEntities(listOf(obj.getEntity()))
                    }
                }
            }
        }
    }
}
