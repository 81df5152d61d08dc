/*
 * Supplies KotlinBuiltIns backed by its own lock-based storage manager, with one shared, eagerly
 * built instance.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns (isFallback: Boolean = true) : KotlinBuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {
    init {
        if (isFallback) {
            createBuiltInsModule(false)
        }
    }
    companion object {
        /**
         * Built with isFallback true, so createBuiltInsModule has already run when getInstance
         * returns it.
         */
        private val DEFAULT = DefaultBuiltIns()

        /**
         * Returns the shared instance of [DefaultBuiltIns].
         */
        @JvmStatic
        fun getInstance(): DefaultBuiltIns = DEFAULT
    }
}
