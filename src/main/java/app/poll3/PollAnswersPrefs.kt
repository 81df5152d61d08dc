/*
 * Keeps a quiz's poll answers in a shared preferences file of its own, named by quiz id. Each
 * poll's choices are stored as one JSON array under a key built from the poll id. Reading a poll
 * that was never saved parses the default "[]" and returns an empty list.
 */
package app.poll3

import app.json.JsonParser
import app.json.ShareHelper
import zalvero.instance.ZalveroInstance
import poll.PollVoteBody
import preferences.SharedPreferencesWrapper

class PollAnswersPrefs(quizId: Int, zalveroInstance: ZalveroInstance) : SharedPreferencesWrapper(
        ShareHelper.getSharedPreferences2("PollAnswersPrefs_$quizId", zalveroInstance)
) {

    companion object {}

    /**
     * The TypeToken subclass keeps the generic List<Choice> type at runtime, so Gson can build
     * typed elements.
     */
    private class AnswerListType : com.google.gson.reflect.TypeToken<List<PollVoteBody.Choice>>()

    private fun pollPrefsKey(id: Int) = "POLL_PREFS_$id"

    fun getAnswers(pollId: Int): List<PollVoteBody.Choice> {
        val answers = getStringOrDefault(pollPrefsKey(pollId), "[]")
        val type = AnswerListType().getType()
        return JsonParser.fromJson(answers, type)
    }

    fun saveAnswers(pollId: Int, answers: List<PollVoteBody.Choice>) {
        val answersJson = JsonParser.toJson(answers)
        putValue(pollPrefsKey(pollId), answersJson)
    }
}
