/*
 * Shows a payment web page and, once a page matching the configured URL finishes loading, fetches
 * the user's profile and runs JavaScript that fills the form. createView inflates the layout,
 * reads "url", configures the WebView and starts loading. The WebViewClient switches loadingState
 * and subscribes to the userInfo request. The response handlers either build and run the autofill
 * script or show an "unavailable" message. splitPhoneNumber splits the stored phone into country
 * code, area code and the remaining digits for three separate form fields.
 */
package app.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.databinding.WebViewBinding2
import app.entity5.EntryObject
import retrofit2.Response as ApiResponse
import app.network2.ApiManager
import app.res.R
import app.state.ComposeState
import logging.Logger
import app.user2.UserInfoResponse
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.json.JSONObject

class PaymentComponent(obj: EntryObject<*,*>, parent: ComponentContainer?):ViewComponent(obj,parent){
    private lateinit var binding: WebViewBinding2
    /**
     * Assigned in createView; reading it before then throws because it is lateinit.
     */
    private lateinit var url: String
    /**
     * Set to true when a page starts loading and to false when it finishes; the layout reads it
     * through the viewModel binding.
     */
    val loadingState = ComposeState()

    @SuppressLint("setJavaScriptEnabled")
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_payment, parent, false)
        binding.viewModel = this

        //initialize the primary variables
        url = componentObject.getString("url")
        //Initialize webSettings
        binding.webView.settings.apply {

            this.javaScriptEnabled = true
            this.pluginState = WebSettings.PluginState.ON
            this.builtInZoomControls = true
            setSupportZoom(true)
            this.loadWithOverviewMode =true
            this.useWideViewPort=true
        }
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingState.setLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                loadingState.setLoading(false)
                // autofill only once the payment page itself has loaded
                if (url.contains(this@PaymentComponent.url) || this@PaymentComponent.url.contains(url)){
                    addToCompositeDisposable(userInfo)
                }
            }
        }
        binding.webView.loadUrl(url)

        binding.webView.webChromeClient = WebChromeClient()


        return binding.root
    }

    private fun onUserInfoLoaded(userInfoResponse: UserInfoResponse?) {
        val userData = userInfoResponse?.data ?: return
        // Trims both parts and drops blank ones before joining, so a blank surname gives just the
        // first name with no trailing space.
        val name = listOf(userData.name, userData.surName).map { it.trim() }.filter { it.isNotBlank() }.joinToString(" ")
        val jsScript = buildAutofillScript(name, userData.email, userData.phone)
        binding.webView.evaluateJavascript("javascript:$jsScript", null)
    }

    private fun handleUserInfoError(e: Throwable) {
        e.printStackTrace()
        // TODO: better handling of errors
        showUserInfoUnavailable()
    }

    private fun showUserInfoUnavailable() {
        val text = R.string.user_info_is_unavailable
        Logger.show(this, text)
    }

    /**
     * Builds js script for autofill all possible fields on the web page
     * */
    private fun buildAutofillScript(fullName: String, email: String, phone: String): String {
        // JSONObject.quote turns each value into a quoted, escaped JS string literal. If a named
        // field is absent, [0] is undefined and the assignment throws, which stops the rest of the
        // script.
        var script = "document.getElementsByName(\"firstname\")[0].value = ${JSONObject.quote(fullName)};\n" +
            "document.getElementsByName(\"email\")[0].value = ${JSONObject.quote(email)};\n"
        val phoneParts = splitPhoneNumber(phone)
        // False when the phone is blank (null parts) or when any part is empty.
        val canAutofillPhone = phoneParts?.all { it.isNotBlank() } ?: false
        // The repeated null check gives the smart cast that the destructuring needs.
        if (canAutofillPhone && phoneParts != null) {
            val (countryCode, code, rest) = phoneParts
            script += "document.getElementsByName(\"phone_country_code\")[0].value = ${JSONObject.quote("+$countryCode")};\n" +
                "document.getElementsByName(\"phone_code\")[0].value = ${JSONObject.quote(code)};\n" +
                "document.getElementsByName(\"phone\")[0].value = ${JSONObject.quote(rest)};"
        }
        val canMakePayment = listOf(fullName, email).none { it.isBlank() }
        // Submits only when name, email and all three phone parts are present; otherwise it
        // scrolls to the name field for manual entry.
        if (canMakePayment && canAutofillPhone) {
            script += """document.getElementsByClassName("btn_yellow xlarge request-form__submit js-request-form-submit")[0].click();"""
        } else {
            // TODO: make sure it works on small screens with small font size
            val focusElement = "var element = document.getElementsByName(\"firstname\")[0];\n" +
                "var alignWithTop = true;\n" +
                "element.scrollIntoView(alignWithTop);"
            script+=focusElement
        }
        return script
    }

    /**
     * A getter, so each read calls loadUserInfo again and returns a fresh subscription, which the
     * caller adds to the composite disposable.
     */
    private val userInfo
        get() = ApiManager.current().loadUserInfo().subscribe({
            this.handleUserInfoResponse(it)
        }) { this.handleUserInfoError(it) }

    private fun handleUserInfoResponse(response: ApiResponse<UserInfoResponse>) {
        // A non-2xx reply shows the message; a successful reply with a null body is ignored in
        // onUserInfoLoaded.
        if (response.isSuccessful) {
            onUserInfoLoaded(response.body())
        } else {
            showUserInfoUnavailable()
        }
    }

    /**
     * Returns array of 3 string numbers
     * 0 - country code
     * 1 - code
     * 2 - rest number
     * */
    private fun splitPhoneNumber(phone:String):Array<String>?{
        if (phone.isBlank())
            return null
        val phoneUtil = PhoneNumberUtil.createInstance(currentActivity)

        // remove country code
        val number = phoneUtil.parse(phone, "RU")
        val countryCode = number.countryCode.toString()

        // remove code
        val codeLength = phoneUtil.getLengthOfGeographicalAreaCode(number)

        // Slices the raw string by lengths, so it expects leading digits with no "+". For
        // "71234567890" with country code 7 and area-code length 3, code is "123" and rest is
        // "4567890". A length of 0 gives an empty code, which turns off phone autofill.
        val code = phone.substring(countryCode.length, countryCode.length + codeLength)

        val rest = phone.substring(countryCode.length + codeLength)

        return arrayOf(countryCode,code,rest)
    }


}
