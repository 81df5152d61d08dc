/*
 * Describes one bottom-menu row: optional drawable and string resource ids, fallback text, an
 * untyped tag, and an action that invokeAction calls with this item, a no-op by default.
 */
package bottomsheet.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

private typealias BottomMenuItemAction = (BottomMenuItem) -> Unit

class BottomMenuItem(
    @DrawableRes val imageResId: Int? = null,
    @StringRes val textResId: Int? = null,
    val text: String? = null,
    val tag: Any? = null,
    val action: BottomMenuItemAction = BottomMenuItemNoOpAction
) {
    /**
     * BottomMenuDialog calls this after its select callback, just before dismissing.
     */
    fun invokeAction() {
        action(this)
    }

    @Suppress("unused")
    private object BottomMenuItemNoOpAction : BottomMenuItemAction {
        override fun invoke(@Suppress("UNUSED_PARAMETER") item: BottomMenuItem) {
            // NOOP
        }
    }
}
