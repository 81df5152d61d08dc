package app.routing

import app.imagepicker.ImagePickerFragment
import kotlin.reflect.KClass

/**
 * Annotation for opening a particular dialog
 * ```kotlin
 * @DialogRoute(
 *      componentClazz = ClassRequiredFragment::class,
 *      containerViewId = specifyContainerIdIfNeeded,
 * )
 * fun onOpenScreenAKtxStyle(
 *      context: Any
 *      dataToBePassedInIntent1: CardItem,
 *      dataToBePassedInIntent2: FormElement,
 * )
 * ```
 * @param componentClazz fragment to show
 * @param containerViewId container view to show the dialog in
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DialogRoute(
    val componentClazz: KClass<*> = ImagePickerFragment::class,
    val containerViewId: Int = 0,
    val openAsFragment: Boolean = true,
)
