/*
 * Guide component for GuideType.QUESTION; GuideBase supplies the whole view, including slides and
 * background.
 */
package app.guide2

import app.component.BaseComponent
import app.entity5.EntryObject
import app.guide.GuideType

class QuestionGuide(obj: EntryObject<*, *>, parent: BaseComponent?) :
    GuideBase(GuideType.QUESTION, obj, parent) {
    companion object
}
