/*
 * Guide component for GuideType.FIRE; GuideBase builds its whole view.
 */
package app.guide2

import app.component.BaseComponent
import app.entity5.EntryObject
import app.guide.GuideType

class FireGuide(obj: EntryObject<*, *>, parent: BaseComponent?) :
    GuideBase(GuideType.FIRE, obj, parent) {
    companion object
}
