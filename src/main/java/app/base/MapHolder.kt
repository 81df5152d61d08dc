/*
 * Abstract base that gives subclasses protected access to a FieldRenderer of NamedItem.
 */
package app.base

import form.factory.FieldRenderer
import form.field.NamedItem

abstract class MapHolder(protected val map:FieldRenderer<NamedItem>)
