package app.guide2

import app.component.BaseComponent
import app.entity5.EntryObject
import app.guide.GuideType

/**
 * Guide for GuideType.ZALVERO, which createGuideComponent maps to "guide".
 */
class ZalveroGuide(obj: EntryObject<*, *>, parent: BaseComponent?) :
    GuideBase(GuideType.ZALVERO, obj, parent) {
    companion object
}
