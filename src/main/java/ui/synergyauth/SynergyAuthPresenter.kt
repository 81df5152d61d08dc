/*
 * Builds a contact-detail sign-in form with name, email and a masked phone field, and authorizes
 * with those values. Rx streams track the text of name and email and a subject fed by the phone
 * mask listener; their combination drives binding.setEnabled. authorize can start from the form's
 * data binding or from Done on the email field, validates the email, and runs AuthFlow.authForce
 * behind a full-screen progress overlay.
 */
package ui.synergyauth

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ActionRowBinding
import app.dialog.Dialogs
import app.disposable.addToWithTag
import app.entity5.EntryObject
import app.json.BadgeUtils as ZalveroViewUtil
import alert.AlertManager as MessageManagerWrapper
import app.json.StandardImage
import app.json.loadUncachedDrawable
import app.paging.getRootContext
import app.paging.getTextString
import app.paging.inflater
import app.request2.AuthRequest
import app.res.LayoutIds
import app.res.StringResources
import app.session.AuthFlow
import app.ui.extensions.KeyboardUtils
import android.util.Patterns as TextPatterns
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.widget.textChanges
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import timber.log.Timber

class SynergyAuthPresenter(obj: EntryObject<*, *>, parent: BaseComponent?) :
    ViewComponent(obj, parent) {
    lateinit var binding: ActionRowBinding
    /**
     * Holds the mask's extracted value, the phone without its formatting characters, and is what
     * authorize sends.
     */
    var phone = ""
    /**
     * Mirrors the last mask state so the Done handler can check it synchronously.
     */
    private var phoneFilled = false

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(ctx.inflater, LayoutIds.component_synergy_auth, parent, false)
        binding.item = this

        val fioChanges = binding.fio.input.textChanges()

        val emailChanges = binding.email.input.textChanges()

        // True only when neither name nor email is blank; whitespace-only text counts as blank.
        val combiner = BiFunction<CharSequence, CharSequence, Boolean> { fio, email ->
            arrayOf(fio, email).none { it.isBlank() }
        }

        val fioAndEmailNotBlankChanges = Observable.combineLatest(
            fioChanges,
            emailChanges,
            combiner
        )

        // A PublishSubject has no starting value, so the combined stream below emits nothing until
        // the phone mask listener first reports.
        val phoneIsFilledChanges = PublishSubject.create<Boolean>()

        // Despite its name, this is the phone EditText that the mask listener is attached to.
        val maskLength = binding.thirdAction.input
        // Reports whether the phone mask is complete and keeps the extracted digits
        val valueListener = object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                phoneFilled = maskFilled
                phoneIsFilledChanges.onNext(maskFilled)
                phone = extractedValue
            }
        }
        // In the mask syntax 0 marks a required digit and 9 an optional one, so maskFilled turns
        // true once the required digits are in, even with the trailing optional digits empty.
        val formatter = MaskedTextChangedListener("+[0] ([000]) [000]-[00]-[0099999]", true, maskLength, null, valueListener)

        with(binding.thirdAction.input) {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Typing is limited to digits and the mask's own punctuation so the formatted text the
            // listener writes back is accepted.
            keyListener = DigitsKeyListener.getInstance("0123456789 ()+-")
            addTextChangedListener(formatter)
        }

        // Done on the email field starts authorization once the name is filled and the phone mask
        // is complete; authorize then checks the email pattern.
        binding.email.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(currentActivity)
                if (getTextString(binding.fio.input).isNotBlank() && phoneFilled) {
                    authorize()
                }
                true
            } else {
                false
            }
        }

        val combiner2 = BiFunction<Boolean, Boolean, Boolean> { fioAndEmailNotBlank, phoneFilled ->
            fioAndEmailNotBlank && phoneFilled
        }

        // combineLatest emits only once every source has emitted; textChanges sends the current
        // text on subscription, so the phone subject gates the first value. The subscription goes
        // to the component's composite.
        val authButtonWatch = Observable.combineLatest(fioAndEmailNotBlankChanges, phoneIsFilledChanges, combiner2)
            .subscribe(binding::setEnabled) { e ->
                MessageManagerWrapper.error(e)
                Timber.e(RuntimeException(javaClass.name + " combine email and password observable", e))
            }
        addToComposite(authButtonWatch)

        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        Glide.with(currentActivity).loadUncachedDrawable(StandardImage.APP_LOGO)
            .into(binding.iconView)
    }

    fun authorize() {
        val email = getTextString(
            binding.email.input
        ).lowercase(Locale.ROOT).trim()

        if (!TextPatterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // On a bad address only a message dialog shows; no request is made.
            Dialogs.message(binding.getRootContext(), StringResources.wrong_email_format).show()
        } else {
            KeyboardUtils.hideKeyboard(currentActivity)
            val fio = getTextString(
                binding.fio.input
            ).trim()
            val authorizeAction = AuthRequest.fromContactDetails(
                fio,
                phone,
                email
            )
            ZalveroViewUtil.showProgressBarAboveWholeScreen()
            AuthFlow().authForce(authorizeAction)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ZalveroViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({}, { e ->
                    Timber.e(e)
                    error(e)
                })
                .addToWithTag("REQUEST_AUTH", this)
        }
    }

    companion object
}
