package app.guide

/**
 * Each prefix plus a slide number names both a resource and a cached image file.
 */
enum class GuideType(private val slidePrefix: String) {
    // viktig att prefix matchar strunkturen i resources
    ZALVERO("guide"),
    FIRE("fireguide"),
    QUESTION("questionguide");

    fun getSlidePrefix() = slidePrefix
}
