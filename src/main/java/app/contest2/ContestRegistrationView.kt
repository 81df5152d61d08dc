/*
 * Shows a contest registration form with full name, phone, email and comment fields bound to
 * ModelSource values, plus a terms checkbox whose linked phrase opens a web page. createView
 * inflates the binding, adds an asterisk to the hints of required fields and builds the terms
 * text. Every other method reads the binding, so createView must run before any of them. submit
 * validates the trimmed inputs, builds an AuthRequest from them and runs it through AuthFlow on
 * the main thread, with a progress bar shown until the call ends. Success shows a message and
 * dispatches a default component; an error shows a message chosen by its error code.
 */
package app.contest2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.component.ViewComponent
import app.databinding.FormInputBinding
import app.json.BadgeUtils
import app.json.ShareHelper
import app.paging.createDefaultComponent
import app.paging.getRootContext
import app.paging.inflater
import app.request2.AuthRequest
import app.session.AuthFlow
import logging.Logger
import biz.i20.campuzcore.network.NetworkException
import com.google.android.material.textfield.TextInputLayout
import app.state.ComposeState
import app.viewmodel.ModelSource
import ui.transform.ClickableMovementMethod
import ui.transform.ColoredClickableSpan

class ContestRegistrationView(obj: app.entity5.EntryObject<*, *>, parent: app.component.BaseComponent?) : ViewComponent(obj, parent) {

  /**
   * Set only in createView. As a lateinit it throws if validation, authorization or the terms
   * builder read it before the view is created.
   */
  private lateinit var binding: FormInputBinding

  /**
   * Value holders the layout reaches through viewModel = this; validateInputs and collectFormData
   * both read and trim them.
   */
  lateinit var oFullName: ModelSource
    private set

  lateinit var oPhone: ModelSource
    private set

  lateinit var oEmail: ModelSource
    private set

  lateinit var oComment: ModelSource
    private set

  var listener: ComposeState? = null
    private set

  /**
   * Each flag turns on the blank check in validateInputs and the hint asterisk in createView. All
   * start false, so with none set every field is optional and validation passes. The email format
   * is checked only when emailRequired is set.
   */
  private var fullNameRequired = false
  private  var phoneRequired = false
  private var emailRequired = false
  private var commentRequired = false

  /**
   * The progress bar is shown before subscribing. Results arrive on the main thread, and doFinally
   * hides the bar after either success or error. The returned Disposable is what submit passes to
   * addToComposite.
   */
  private fun authorize(action: AuthRequest): io.reactivex.disposables.Disposable {
    BadgeUtils.showProgressBar(binding.root)
    return AuthFlow().authForce(action)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { onAuthorizeComplete() }
            .subscribe({ onAuthorizeSuccess() }) {
              onAuthorizeError(it)
            }
  }

  private fun validateInputs(): Boolean = binding.run {
    // Clears errors from the previous attempt so that fields which are now valid lose their old
    // message.
    for (action in arrayOf(fullName, phone, email, comment)) {
      action.error = null
    }
    val context: Context = getRootContext()
    // A null value becomes an empty string and outer spaces are dropped, so a field holding only
    // spaces counts as blank.
    val fullNameValue: String = oFullName.get().orEmpty().trim()
    val phoneValue: String = oPhone.get().orEmpty().trim()
    val emailValue: String = oEmail.get().orEmpty().trim()
    val commentValue: String = oComment.get().orEmpty().trim()
    // All checks run rather than stopping at the first failure, so every invalid field shows its
    // error at once.
    var isValid = true

    if (fullNameRequired && fullNameValue.isBlank()) {
      fullName.error = context.getString(R.string.component_contest_registration_required)
      isValid = false
    }

    if (phoneRequired && phoneValue.isBlank()) {
      phone.error = context.getString(R.string.component_contest_registration_required)
      isValid = false
    }

    if (emailRequired && emailValue.isBlank()) {
      email.error = context.getString(R.string.component_contest_registration_required)
      isValid = false
    } else if(emailRequired && !Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
      email.error = context.getString(R.string.component_contest_registration_invalid_email_format)
      isValid = false
    }

    if (commentRequired && commentValue.isBlank()) {
      comment.error = context.getString(R.string.component_contest_registration_required)
      isValid = false
    }

    return isValid
  }

  private fun onAuthorizeComplete() {
    BadgeUtils.hideProgressBarDeferred(binding.root)
  }

  /**
   * A NetworkException without a response or error body gives a null code, which falls to the else
   * branch.
   */
  private fun onAuthorizeError(e: Throwable) {
    // NetworkException codes map to specific messages; other throwables show a generic one.
    if (e is NetworkException) {
      // Server error codes returned for the registration request
      when (e.response?.error?.code) {
        35863 -> {
          Logger.show(this, R.string.component_contest_registration_error_invalid_email)
        }
        35872 -> {
          Logger.show(this, R.string.component_contest_registration_error_invalid_characters)
        }
        else -> {
          Logger.show(this, R.string.unknown_error)
        }
      }
    } else {
      Logger.show(this, R.string.unknown_error)
    }
  }

  private fun onAuthorizeSuccess() {
    success(R.string.authorization_success)
    dispatchAction(createDefaultComponent())
  }

  /**
   * With attachToParent false, viewGroup only supplies layout params and the root is returned
   * unattached.
   */
  override fun createView(context: Context, viewGroup: ViewGroup?): View {
    binding = DataBindingUtil.inflate(
            context.inflater,
            R.layout.component_contest_registration,
            viewGroup,
            false
    )
    binding.viewModel = this
    // Gathers the required layouts so that " *" is appended to each current hint; for example, a
    // hint "Phone" becomes "Phone *".
    val list = mutableListOf<TextInputLayout>()

    if (fullNameRequired) {
      list.add(binding.fullName)
    }

    if (phoneRequired) {
      list.add(binding.phone)
    }

    if (emailRequired) {
      list.add(binding.email)
    }

    if (commentRequired) {
      list.add(binding.comment)
    }

    list.forEach {
      it.hint = "${it.hint} *"
    }

    binding.checkBox.text = buildTermsText()
    // Without a movement method that handles links, the clickable span would not receive taps.
    binding.checkBox.movementMethod = ClickableMovementMethod()
    return binding.root
  }

  private fun buildTermsText(): CharSequence = binding.run {
    val context = getRootContext()
    val styledText = SpannableString(
            context.getString(R.string.component_contest_registration_terms_of_use)
    )

    val link = context.getString(R.string.component_contest_registration_terms_of_use_link)
    val startIndex = styledText.indexOf(link)
    val endIndex = startIndex + link.length

    // A tap on the linked range opens the terms page through ShareHelper in currentActivity.
    styledText.setSpan(
            object : ColoredClickableSpan(
                    ContextCompat.getColor(context, R.color.text_dark_primary),
                    ContextCompat.getColor(context, R.color.text_dark_disabled),
                    0
            ) {
              override fun onClick(widget: View) {
                ShareHelper.openWebLink(currentActivity, "https://www.terms-portal.example/soglashenie")
              }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // A separate UnderlineSpan over the same range draws the underline.
    styledText.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return styledText
  }

  /**
   * Trims the same way validation does. It is public and does no validation itself; submit calls
   * it only after validateInputs passes.
   */
  fun collectFormData(): AuthRequest {
    val fullNameValue: String = oFullName.get().orEmpty().trim()
    val phoneValue: String = oPhone.get().orEmpty().trim()
    val emailValue: String = oEmail.get().orEmpty().trim()
    val commentValue: String = oComment.get().orEmpty().trim()

    return AuthRequest.forContestRegistration(
            fullNameValue,
            phoneValue,
            emailValue,
            commentValue
    )
  }

  /**
   * When validation fails, nothing is sent and the field errors are the only feedback.
   */
  fun submit() {
    if (validateInputs()) {
      addToComposite(authorize(collectFormData()))
    }
  }

  companion object
}
