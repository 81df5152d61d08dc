/*
 * Decides how a Broadcast is to be played and returns the outcome as a Single of VideoState.
 * prepare rejects broadcasts that are over, paused or not yet started, then picks by source. Embed
 * code passes through as is, and COMDI embed code gets user attributes inserted. YouTube goes
 * through a content lookup or is passed as a plain link, depending on a settings flag. Any other
 * source yields an error.
 */
package player.translation

import lp.ActExtendedInfo
import app.booking.Broadcast
import app.booking.Broadcast.BroadcastSource
import app.booking.Broadcast.BroadcastState
import app.model3.Content
import app.network2.ApiManager
import app.profile3.Profile
import app.session.UserManager
import app.settings.SettingsManager
import io.reactivex.Single
import go.ContentRepositoryImpl
import player.PlayerGapError
import org.threeten.bp.ZonedDateTime
import video.result.ActivityState as TranslationActPrepareResult
import video.result.EmbedState as TranslationEmbedPrepareResult
import video.result.ErrorState as TranslationPrepareError
import video.result.YoutubeUrlState as TranslationYoutubeWithoutFire
import video.result.VideoState

class TranslationPreparer(private val translation: Broadcast) {

    private val settings: SettingsManager = SettingsManager.instance()
    private val config: ApiManager = ApiManager.instance()

    /**
     * The login and registration attributes are inserted just before the first "src=" only when
     * the broadcast has the enableComdiAutoAuth flag and a user is logged in; e.g. "<iframe
     * src=x>" becomes "<iframe data-login='…' data-registration='…' src=x>". Without "src=" the
     * code is returned unchanged.
     */
    private fun tryToInterceptComdiAuthEmbedCode(rawEmbedCode: String): String {
        val curUser = UserManager.instance().user?.let { Profile(it) }
        var template = rawEmbedCode
        if (translation.hasFlag("enableComdiAutoAuth") && curUser != null) {
            val regData = buildRegistrationAttribute(curUser)
            val logData = buildLoginAttribute(curUser)
            val tagIdx = rawEmbedCode.indexOf("src=")
            if (tagIdx >= 0)
                template = listOf(
                    rawEmbedCode.substring(0, tagIdx),
                    logData, " ",
                    regData, " ",
                    rawEmbedCode.substring(tagIdx)
                ).joinToString("")
        }
        return template
    }

    private fun buildLoginAttribute(user: Profile): String = "data-login='" + escapeAttr("${user.name} ${user.surName}") + "'"

    /**
     * & is replaced first so that the entities added by the later replacements are not escaped
     * again; e.g. O'Neil becomes O&#39;Neil.
     */
    private fun escapeAttr(value: String): String =
        value.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;")

    /**
     * Backslashes and double quotes are escaped for the JSON string, then escapeAttr applies
     * because the JSON sits inside a single-quoted attribute; null becomes the text null.
     */
    private fun escapeJson(value: Any?): String =
        escapeAttr(value.toString().replace("\\", "\\\\").replace("\"", "\\\""))

    private fun buildRegistrationAttribute(user: Profile): String =
        "data-registration='{\"idnumber\":\"${escapeJson(user.displayName)}\",\"company\":\"\"" +
                ",\"name\":\"${escapeJson(user.name)}\"" +
                ",\"surname\":\"${escapeJson(user.surName)}\"}'"


    fun prepare(): Single<out VideoState> {
        return when {
            isTranslationOver(translation) -> Single.just(TranslationPrepareError(PlayerGapError.TRANSLATION_IS_OVER))
            translation.state == BroadcastState.PAUSED -> Single.just(TranslationPrepareError(PlayerGapError.TRANSLATION_IS_PAUSED))
            // A future start date blocks playback unless the state is already IS_LIVE; a null
            // dateStart never blocks.
            translation.dateStart?.isAfter(ZonedDateTime.now()) == true && translation.state != BroadcastState.IS_LIVE -> Single.just(TranslationPrepareError(PlayerGapError.TRANSLATION_IS_NOT_STARTED))
            else -> when (translation.source) {
                BroadcastSource.EMBEDDED -> Single.just(TranslationEmbedPrepareResult(translation.embeddedPlayer))
                BroadcastSource.COMDI -> Single.just(TranslationEmbedPrepareResult(tryToInterceptComdiAuthEmbedCode(translation.embeddedPlayer)))
                BroadcastSource.YOUTUBE -> if (settings.isFireModuleEnabled2)
                    translation.toAct().map(::TranslationActPrepareResult)
                else {
                    val link = translation.broadcastLink
                    when {
                        link.isBlank() -> Single.just(TranslationPrepareError(PlayerGapError.TRANSLATION_NO_URL)) // Blank URL
                        else -> Single.just(TranslationYoutubeWithoutFire(link))
                    }
                }
                else -> Single.just(TranslationPrepareError(PlayerGapError.TRANSLATION_ONLY_WEB))
            }
        }
    }

    /**
     * A broadcast counts as over only when its end date has passed and watching after the end is
     * not allowed; a null dateEnd never counts as over.
     */
    private fun isTranslationOver(t: Broadcast): Boolean =
        translation.dateEnd?.isBefore(ZonedDateTime.now()) == true && !translation.isWatchAfterEnd


    private fun Broadcast.toAct(): Single<ActExtendedInfo> {
        return ContentRepositoryImpl()
            .getUrlInfo(broadcastLink)
            .map(::toActExtendedInfo)
    }

    /**
     * A Content without act throws here, and the Single delivers that as an error.
     */
    private fun toActExtendedInfo(it: Content) = ActExtendedInfo(it.act!!)


}
