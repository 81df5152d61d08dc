package player

import androidx.annotation.StringRes
import app.res.StringResources

/** Why the player shows a message instead of the video, with that message. */
enum class PlayerGapError(@StringRes val messageRes: Int) {
    LOAD_VIDEO(StringResources.player_gap_err_load_video),
    OTHER(StringResources.player_gap_err_other),
    TRANSLATION_IS_OVER(StringResources.player_gap_err_translation_is_over),
    TRANSLATION_IS_PAUSED(StringResources.player_gap_err_translation_paused),
    TRANSLATION_IS_NOT_STARTED(StringResources.player_gap_err_translation_not_started),
    /** The broadcast has no link to play. */
    TRANSLATION_NO_URL(StringResources.player_gap_err_load_video),
    TRANSLATION_ONLY_WEB(StringResources.player_gap_err_translation_only_web)
}
