package app.ui.extensions

/** The name most screens call UiUtils by. */
typealias DefaultBackground = UiUtils

/** Hides the keyboard, as the screen is left or its input is sent. */
fun android.app.Activity.DefaultBackground() = UiUtils.hideKeyboard(this)

/** The name some screens call UiUtils by. */
typealias ViewUtil = UiUtils

/** The name the keyboard callers use for UiUtils. */
typealias KeyboardUtils = UiUtils

/** The name the rating bars use for UiUtils. */
typealias RatingConfig = UiUtils

/** The name the expandable views use for UiUtils. */
typealias ViewSizeUtils = UiUtils
