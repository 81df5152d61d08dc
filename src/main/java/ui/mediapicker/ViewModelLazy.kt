/*
 * A Lazy that asks the provider from storageProducer for the view model on first read and then
 * caches it. Until that read, isInitialized is false and the producer is never called.
 */
package ui.mediapicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    private val cls: KClass<VM>,
    private val storageProducer: () -> ViewModelProvider
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached

            return if (viewModel == null) {
                storageProducer().get(cls.java).also {
                    cached = it
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized() = cached != null

}
