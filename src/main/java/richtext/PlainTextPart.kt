/*
 * A text part that shows a fixed string, which may be null, with an optional style.
 */
package richtext

import app.component.ViewComponent
import ui.text.TextStyle

open class PlainTextPart(
    parentComponent: ViewComponent,
    textPartStyler: TextStyle?,
    private val text: String?
) : TextPart(parentComponent, textPartStyler) {

    override fun getText(): String? {
        return text
    }

}
