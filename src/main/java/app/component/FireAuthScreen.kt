/*
 * Signs the user in with an e-mail and a password. createView inflates the form and combines the
 * text streams of both fields, so the submit state is enabled only while both fields have text.
 * authorize builds a request from the two fields and shows a content progress. It handles the
 * result on the main thread and hides the progress in every outcome. On success a settings flag
 * picks between publishing the user status and updating the list, dispatching the navigator's
 * screen model and setting a success title. binding must be assigned by createView before
 * authorize runs.
 */
package app.component

import analytics.AnalyticsEvents
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.EditFieldsBinding
import app.disposable.addTo
import app.entity5.EntryObject
import app.json.BadgeUtils
import app.json.ErrorMessages
import app.json.ErrorReporter
import app.json.ShareHelper
import app.paging.layoutInflater
import app.paging.textString
import app.request2.AuthRequest
import app.res.LayoutIds
import app.res.StringResources
import app.session.ActivityNavigator
import app.session.AuthManager
import app.session.UserManager
import app.ui.extensions.DefaultBackground
import events2.EventFactory
import app.settings.SettingsManager
import timber.log.Timber
import java.util.Locale
import com.jakewharton.rxbinding3.widget.textChanges

/**
 * Компонент авторизации по e-mail и паролю
 */
class FireAuthScreen(component: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(component, parent) {

    /**
     * Assigned in createView. authorize reads the fields through it, so calling authorize before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditFieldsBinding

    /**
     * Проверка валидности формы. Она валидна только при заполнении e-mail и пароля.
     */
    private fun isFormValid(email: CharSequence, password: CharSequence): Boolean {
        // Only emptiness is checked, so a field holding just a space counts as filled; e-mail
        // format is not validated here.
        return email.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Обработка ошибок, возникших при работе с объединением полей для авторизации
     */
    private fun onCombineError(throwable: Throwable) {
        ErrorReporter.report(throwable)
        // The wrapper names this class in the log. Once onError fires, combineLatest has
        // terminated, so the enabled state no longer follows the fields.
        Timber.e(RuntimeException(this.javaClass.name + " combine email and password observable", throwable))
    }

    /**
     * Обработчик ошибок авторизации
     */
    private fun onAuthError(errorObject: Throwable) {
        Timber.e(errorObject)
        // Logs the raw throwable, but the user sees the text produced by
        // ErrorMessages.userMessage.
        showError(ErrorMessages.userMessage(errorObject))
    }

    /**
     * Скрыть Progress
     */
    private fun hideProgress() {
        // Called from doFinally, so it runs after success, after error and on disposal.
        BadgeUtils.hideContentProgress()
    }

    /**
     * Обработчик результата авторизации
     */
    private fun onAuthSuccess() {
        AnalyticsEvents.logLogin()
        // When the flag is set, only the user status is published. Otherwise the list update, the
        // screen-model action and the success title follow in that order.
        if (SettingsManager.get().isNeedAuthOnStart2) {
            UserManager.FACTORY.get().publishStatus()
        } else {
            ActivityNavigator.dispatchEvent(EventFactory.listUpdateWithValue())
            dispatchAction(ActivityNavigator.getScreenModel())
            setTitleResId(StringResources.authorization_success)
        }
    }

    /**
     * Клик по ссылке
     */
    fun openWebsite() {
        ShareHelper.openWebLink(currentActivity2, "http://website.example/")
    }

    /**
     * Авторизация по введённым e-mail и паролю
     */
    fun authorize() {
        DefaultBackground.reset(currentActivity2)
        // The e-mail is lowercased independently of the device locale before it is sent; the
        // password goes as typed.
        val authorizeAction = AuthRequest.factory.fromUserCredentials(binding.inputField.textString.lowercase(Locale.ROOT),
                binding.secondaryInput.textString)
        // Shown before the request is subscribed; doFinally below is the only place it is hidden.
        BadgeUtils.showContentProgress()
        // observeOn precedes doFinally and subscribe, so hideProgress and both handlers run on the
        // main thread and may touch views.
        AuthManager().authorize(authorizeAction)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { hideProgress() }
                .subscribe({ onAuthSuccess() }, { onAuthError(it) })
                .addTo(this)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // attachToParent is false; the caller attaches the returned root.
        binding = DataBindingUtil.inflate(ctx.layoutInflater, LayoutIds.component_fire_auth, parent, false)
        // Exposes this component to the layout as its view model.
        binding.setViewModel(this)

        // RxBinding textChanges emits the current text on subscribe, so combineLatest emits at
        // once. Empty fields start the control disabled: ("a@b", "") gives false, and typing "x"
        // as the password gives true.
        val emailChanges = binding.inputField.textChanges()
        val passwordChanges = binding.secondaryInput.textChanges()

        // The subscription is handed to addToComposite together with the component's other
        // subscriptions.
        addToComposite(io.reactivex.Observable.combineLatest(emailChanges, passwordChanges) { email, password ->
            isFormValid(email, password)
        }.subscribe(
                { isFormValid ->
                    binding.setEnabledState(isFormValid)
                },
                { throwable ->
                    onCombineError(throwable)
                }))
        return binding.root
    }
}
