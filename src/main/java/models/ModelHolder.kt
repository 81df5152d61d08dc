/*
 * View holder for a text-and-icon binding with a Unit model type.
 */
package models

import app.databinding.TextIconBinding
import app.recycler.BindingHolder

class ModelHolder protected constructor(binding: TextIconBinding) : BindingHolder<Unit, TextIconBinding>(binding)
