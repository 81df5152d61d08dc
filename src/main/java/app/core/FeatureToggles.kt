package app.core

/** Switches of app features, each read when asked. */
object FeatureToggles {
    class Toggle(private val read: () -> Any) {
        fun value(): Any = read()
    }

    object Registry {
        /** The share button of the fire screens (the "showShareOnFire" function). */
        fun shareButton() = Toggle(ImageLoaderConfig.defaultVisibleFlag)
    }
}
