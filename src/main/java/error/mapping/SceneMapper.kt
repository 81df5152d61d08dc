package error.mapping

import app.model3.Scene

/** Places an act's scenes on its timeline. */
object SceneMapper {

    /**
     * The scenes that lie on the video (position ratio 0..1), in timeline order. Without a known
     * duration nothing can be placed, so the result is empty.
     */
    fun toScenes(models: List<Scene>, videoDurationMillis: Long): List<Scene> {
        if (videoDurationMillis <= 0) return emptyList()
        return models.filter { it.positionRatio in 0f..1f }.sortedBy { it.positionRatio }
    }
}
