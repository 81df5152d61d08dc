package app.json

/**
 * Builds the single-choice dialog for a list of items.
 */
object SingleChoiceDialogFragment {

    fun <T> prepare(items: List<T>): SingleChoiceDialog<T> = SingleChoiceDialog.create(items)

    interface SingleChoiceDialogFragmentListener<T> {
        fun onChoice(item: T, pos: Int)
    }
}
