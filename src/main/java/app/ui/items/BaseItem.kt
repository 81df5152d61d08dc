/*
 * Fixes the model type of AbstractModelView to FormField for the form item views.
 */
package app.ui.items

import form.field.FormField
import app.ui.label.AbstractModelView

abstract class BaseItem(model: FormField) : AbstractModelView<FormField>(model)
