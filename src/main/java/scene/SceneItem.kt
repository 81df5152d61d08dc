package scene

/** A row of the scenes list; a tap opens its content. */
interface SceneItem {
    val content: SceneContent
}
