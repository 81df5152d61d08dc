package app.routing

import app.capture.ImageCaptureFragment
import kotlin.reflect.KClass

/**
 * Annotation for launching activities and showing fragments
 * ```kotlin
 * @ScreenRoute(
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
 * @param containerViewId container view to show the fragment in
 * @param openAsFragment whether to open the component as a fragment
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenRoute(
    val componentClazz: KClass<*> = ImageCaptureFragment::class,
    val containerViewId: Int = 0,
    val openAsFragment: Boolean = true,
)
