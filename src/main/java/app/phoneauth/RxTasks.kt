package app.phoneauth

import b40.y_2
import zw.g_2

/**
 * The task already exists here, so the factory only hands back this same instance.
 */
fun <T> g_2<T>.toSingle(): y_2<T> {
    return RxFirebaseAuth.toSingle { this }
}
