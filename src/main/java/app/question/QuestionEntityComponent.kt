/*
 * Builds a form for posting a question about the entity, with a name field (emailInput), a theme
 * field (nameInput) and a message field. The send icon in the top bar calls trySend, which blocks
 * repeat sends with mIsSendingState, validates the form, disables the inputs and posts a
 * CreateDiscussionRequest. When the request ends, the inputs are re-enabled and the flag is
 * cleared. On success, the new message id is tagged and an action moves on to the channel screen.
 * The name is prefilled from the logged-in profile, which locks the field, or else from the name
 * saved for the last question.
 */
package app.question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.EntityComponent
import app.data.DiscussionResponse
import app.databinding.EditFormBinding
import app.entity5.EntryObject
import app.json.BadgeUtils as ViewUtil
import app.network2.ApiManager
import app.paging.getAppContext
import app.paging.mapErrorsToNetworkException
import app.profile3.Profile
import app.request.CreateDiscussionRequest
import app.res.AppResources
import app.res.LayoutIds
import app.res.StringResources
import app.session.TagManager
import app.session.UserManager
import app.ui.extensions.DefaultBackground
import io.reactivex.android.schedulers.AndroidSchedulers
import app.utils.StringUtils
import timber.log.Timber
import preferences.SharedPreferencesWrapper
import preferences.StringPref
import java.util.regex.Pattern

class QuestionEntityComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
    EntityComponent(obj, parent) {

    /**
     * The whole name must be letters, whitespace or dots and must start with a letter, so "Anna
     * K." passes while "K2" and ".Anna" fail.
     */
    private val namePattern =
        Pattern.compile("^[A-ZА-ЯЁ][A-ZА-ЯЁ\\s\\.]*$", Pattern.CASE_INSENSITIVE)
    /**
     * Requires at least one non-whitespace character, and DOTALL lets the rest span lines: "   "
     * fails, while "  hi\nthere" matches.
     */
    private val textPattern = Pattern.compile("\\s*\\S.*", Pattern.DOTALL)

    // Name typed by the user, remembered for the next question
    private var questionUserName: String by StringPref(
        SharedPreferencesWrapper(getAppContext().getSharedPreferences("questionUserName", Context.MODE_PRIVATE)),
        "questionUserName",
        ""
    )

    /**
     * Stays true from trySend until onRequestFinished, or until validation fails, so extra taps on
     * send are ignored.
     */
    private var mIsSendingState = false

    // Set in createView when the name field is locked to the profile name
    private var isNameLocked = false

    private fun createDiscussionRequestAndSend(title: String, pageId: Int, email: String, message: String) {
        val request = CreateDiscussionRequest.create(title, pageId.toLong(), email, message)
        val call = ApiManager.current().sendCreateDiscussionRequest(request)
        // doFinally runs after success, error or disposal, so the inputs are restored on every
        // path.
        call.mapErrorsToNetworkException()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { this.onRequestFinished() }
            .subscribe(this::onDiscussionCreated, this::onCreateDiscussionError)
            .addToComposite()
    }

    private fun onCreateDiscussionError(error: Throwable) {
        Timber.e(error)
        logError(error)
    }

    private fun onRequestFinished() {
        // Re-enabling is posted to the root view's queue, while the flag is cleared at once.
        binding.root.post {
            enableUiAfterPost()
        }
        mIsSendingState = false
    }

    private fun enableUiAfterPost() {
        setUiState(true)
    }

    private fun onDiscussionCreated(discussionResponse: DiscussionResponse) {
        // Both discussion and its message are force-unwrapped, so a response missing either throws
        // inside this success handler.
        val discussion = discussionResponse.discussion!!
        TagManager.current().setTag("discussion", discussion.id, "DISCUSSION_LAST_MESSAGE_ID", discussion.message!!.id)
        this.dispatchAction(ActionFactory.createNextToChannelScreen(entity))
    }

    lateinit var binding: EditFormBinding

    private fun trySend() {
        if (!mIsSendingState) {
            mIsSendingState = true
            // The keyboard is hidden before validation, even when the form turns out invalid.
            DefaultBackground.hideKeyboardDelayed(currentActivity2)
            val isDataValid = validateForm()
            if (isDataValid) {
                setUiState(false)
                val email = binding.emailInput.text.toString()
                val title = binding.nameInput.text.toString()
                val message = binding.textInput.text.toString()
                createDiscussionRequestAndSend(title, entity.id, email, message)
            } else {
                // Cleared here so the user can fix the fields and send again.
                mIsSendingState = false
            }
        }
    }

    private fun setUiState(v: Boolean) {
        // While the name is locked to the profile, its field stays disabled even when the UI is
        // re-enabled.
        binding.emailInput.isEnabled = v && !isNameLocked
        binding.nameInput.isEnabled = v
        binding.textInput.isEnabled = v
        if (v) {
            ViewUtil.hideContentProgress()
        } else {
            ViewUtil.showContentProgress()
        }
    }

    // Two or more empty fields give one general message, otherwise the first invalid field is reported
    fun validateForm(): Boolean {

        val email = binding.emailInput.text.toString()
        val title = binding.nameInput.text.toString()
        val message = binding.textInput.text.toString()


        val errorRes: Int
        var isFormValid = false
        // For example, an empty name and an empty message give a count of 2 and the general
        // message; with one empty field, the per-field checks report name, then theme, then text.
        if (listOf(email, title, message).asIterable().filter(String::isEmpty).count() >= 2) {
            errorRes = StringResources.need_fill_all_fields
        } else {

            val emailValidator = namePattern.matcher(email)
            val titleValidator = textPattern.matcher(title)
            val textValidator = textPattern.matcher(message)
            if (email.isEmpty() || !emailValidator.matches()) {
                errorRes = StringResources.question_need_validate_name
            } else {
                // The name is saved as soon as it passes its check, even if a later field fails.
                questionUserName = email
                if (title.isEmpty() || !titleValidator.matches()) {
                    errorRes = StringResources.question_need_fill_theme
                } else {
                    if (message.isEmpty() || !textValidator.matches()) {
                        errorRes = StringResources.question_need_fill_text
                    } else {
                        errorRes = 0
                        isFormValid = true
                    }
                }
            }
        }
        // errorRes is 0 only when the form is valid, so a zero id is never shown.
        if (!isFormValid) {
            setDescriptionResId(errorRes)
        }
        return isFormValid
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            LayoutIds.component_question_entity,
            parent,
            false
        )
        // emailInput is the name field; a non-empty profile name fills it and locks it.
        val nameInput = binding.emailInput
        val user = UserManager.FACTORY.getInstance().user
        var name = user?.let { Profile(it).getName() } ?: ""
        if (!StringUtils.isEmpty(name)) {
            binding.emailInput.isEnabled = false
            isNameLocked = true
        } else {
            // Without a profile name, the saved name is shown but the field stays editable.
            name = questionUserName
        }

        if (!StringUtils.isEmpty(name)) {
            nameInput.setText(name)
        }
        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        // When there is no top bar, no send icon is added and trySend cannot be reached from here.
        val topComponent = rootComponent.topBarComponent
        topComponent?.addIcon(
            AppResources.ic_send_black_24dp, {
                trySend()
            }, "send_message"
        )
    }

    companion object
}
