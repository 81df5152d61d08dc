/*
 * A text part whose text is read from the current entity under the key param. A null result means
 * no content.
 */
package richtext

import app.component.ViewComponent
import ui.text.TextStyle

class ResourceTextPart(
    parentComponent: ViewComponent,
    private val param: String,
    textPartStyler: TextStyle? = null
) : TextPart(parentComponent, textPartStyler) {

    override fun getText(): String? {
        return currentEntity.getStringOrNull(param)
    }

}
