package app.filter6

import app.filter2.Labelled

/** An option of a list filter section: its key ("id:type"), its name and its colour. */
data class ListOption(val id: String, val text: String, val color: Int) : Labelled {
    override val label: String
        get() = id
}
