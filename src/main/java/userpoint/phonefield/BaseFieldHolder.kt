/*
 * Shared base for views bound to a mutable form field model.
 */
package userpoint.phonefield

import app.ui.label.AbstractModelView
import form.field.MutableFormField

abstract class BaseFieldHolder(model: MutableFormField) : AbstractModelView<MutableFormField>(model)
