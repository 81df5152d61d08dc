/*
 * An EntityListComponent that paints its view white after the base onViewReady.
 * EntityListComponent checks for this type when picking its row class.
 */
package app.list.ui

import android.graphics.Color
import android.view.View
import app.component.BaseComponent
import app.entity5.Query

class PlainListComponent(obj: Query, parent: BaseComponent?) : EntityListComponent(obj, parent){

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        v.setBackgroundColor(Color.WHITE)
    }

}
