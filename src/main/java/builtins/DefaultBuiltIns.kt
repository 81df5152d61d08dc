package builtins

import builtins.h_2
import util.lock.f_2

class DefaultBuiltIns (isFallback: Boolean = true) : h_2(f_2("DefaultBuiltIns")) {
    init {
        // Only fallback instances call f(false); the shared DEFAULT is one.
        if (isFallback) {
            f(false)
        }
    }
    companion object {
        private val DEFAULT = DefaultBuiltIns()

        /**
         * Returns the shared instance of [DefaultBuiltIns].
         */
        @JvmStatic
        fun getInstance(): DefaultBuiltIns = DEFAULT
    }
}
