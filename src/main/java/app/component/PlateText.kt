package app.component

/** The text of one counter plate: the number and its unit word. */
data class PlateText(val amount: Int, val text: String)
