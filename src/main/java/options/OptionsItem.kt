/*
 * Abstract options entry that keeps its parent component and a save callback receiving itself.
 */
package options

import app.caldarix.PushWorkshopComponent
import app.caldarix.PushWorkshopListener

abstract class OptionsItem(
  val parent: PushWorkshopComponent,
  val onOptionSave: (OptionsItem) -> Unit
) : PushWorkshopListener
