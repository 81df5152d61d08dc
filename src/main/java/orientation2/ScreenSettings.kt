package orientation2

import android.graphics.Color
import app.core.ImageLoaderConfig

/** Настройки дисплея*/
object ScreenSettings {

    /**
     * Цвет подсветки элементов[android.graphics.Color]
     */
    val highlightColor = Color.parseColor("#ededcc")

    /**
     * Флаг показа по умолчанию
     */
    val isFeatureEnabled: Boolean
        get() = ImageLoaderConfig.defaultEnabledFlag()
}
