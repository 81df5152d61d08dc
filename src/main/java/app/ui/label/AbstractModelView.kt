/*
 * Base for model views that keep a mutable model and draw by passing it to render on each bind.
 * Two instances are equal when their models are equal.
 */
package app.ui.label

import android.view.View
import form.field.NamedItem

abstract class AbstractModelView<Model : NamedItem>(open var model: Model) :
    ModelView<Model> {
    override fun bindView(v: View) {
        render(model)
    }

    abstract fun render(model: Model)
    override fun equals(other: Any?): Boolean {
        return other is AbstractModelView<*> && other.model == model
    }

    override fun toString(): String {
        return model.toString();
    }
}
