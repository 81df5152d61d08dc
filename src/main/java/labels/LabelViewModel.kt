package labels

/** The model of a label layout: the text it shows. */
open class LabelViewModel(val text: String? = null)
