/*
 * Keeps an input field's text in an interactor and mirrors it to the bound view: typing reaches
 * onTextChanged through handleTextChanged, while onTextEdited pushes text set in code through
 * publishState.
 */
package app.input

import app.ui.list.BaseItemAdapter

class InputLayoutPresenter private constructor(
    val interactor: InputLayoutInteractor
) : BaseItemAdapter<InputLayoutView>(InputLayoutView.Factory) {

    companion object Factory {
        val FACTORY get() = this
        fun create(config: InputLayoutConfig? = null) = createPresenter(config)
        fun createPresenter(config: InputLayoutConfig? = null) =
            InputLayoutPresenter(
                InputLayoutInteractor(config)
            )
    }

    var onTextChanged: (CharSequence?) -> Unit = {}

    /**
     * The var onTextChanged already produces a setter with this JVM signature, so this method
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("listenTextChanged")
    fun setOnTextChanged(listener: (CharSequence?) -> Unit) {
        onTextChanged = listener
    }

    val text get() = interactor.text

    override fun onViewBound(view: InputLayoutView) {
        super.onViewBound(view)
        // Set before publishState, so the setText inside bind also reaches onTextChanged.
        view.textChangeListener = {handleTextChanged(it)}
        view.applyTransparentBackground()
        publishState()
    }

    fun onTextEdited(text: CharSequence?) {
        interactor.text = text
        publishState()
    }

    private fun handleTextChanged(text: CharSequence?) {
        interactor.text = text
        onTextChanged(text)
    }

    private fun publishState() {
        val vm = InputLayoutModuleVm(
            interactor.text,
            interactor.config?.maxLength,
        )
        // Without a holder the text is only stored in the interactor.
        holder?.bind(vm)
    }
}
