package app.policy

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import app.json.ShareHelper
import app.res.ColorIds
import app.res.StringResources
import app.session.ActivityNavigator
import app.settings.SettingsManager
import app.ui.extensions.ColorClickableSpan
import auth.agreement.PolicyItem
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage

/**
 * Отвечает за формирование текстовых блоков политики и способов обратной связи,
 * чьи формулировки зависят от настроек организации и серверных данных.
 */
object PolicyTextBuilder {

    /**
     * Возвращает HTML-текст формы авторизации из настроек приложения.
     */
    fun getPolicyHtml(): Spanned {
        val policyHtml = SettingsManager.current().authFormText

        // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices use the
        // single-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                policyHtml,
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            Html.fromHtml(policyHtml)
        }
    }

    /**
     * Формирует кликабельную строку со ссылкой
     * на политику конфиденциальности.
     */
    fun buildCompanyPolicyText(ctx: Context): CharSequence {
        // Получаем фирменный синий цвет для ссылки
        val blueClr = ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector)!!

        // Получаем полный текст согласия и часть, которая должна быть кликабельной
        val privacyText = ctx.getString(StringResources.component_auth_ng_gazprom_policy)
        val clickablePart = ctx.getString(StringResources.component_auth_ng_gazprom_policy_underline)

        val content = SpannableString(privacyText)

        // The span covers the first occurrence of the underline string, so the full string must
        // contain it. For example, a part of length 8 found at index 12 gives the span 12..20.
        val startIndex = privacyText.indexOf(clickablePart)
        val endIndex = startIndex + clickablePart.length

        // Применяем ColorClickableSpan только к нужной части
        content.setSpan(ColorClickableSpan(blueClr, ::openPrivacyPolicy), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return content
    }

    /**
     * Создаёт кликабельную форму для отправки фидбека, позволяющую пользователю
     * отправить сообщение в службу поддержки организации.
     */
    fun buildFeedbackText(
        activity: Activity,
        authComponentEmail: String?,
        onClick: () -> Unit = { sendSupportEmail(activity, authComponentEmail) }
    ): CharSequence {
        // A blank help text counts as absent, and the localized template with the address is used
        // instead.
        val settingsFeedbackTitle = SettingsManager.current().authHelpText.takeIf { it.isNotBlank() }
        val feedbackEmail = resolveFeedbackEmail(authComponentEmail)

        // Получаем фирменный синий цвет для ссылки
        val blueClr = ContextCompat.getColorStateList(activity, ColorIds.saas_blue_selector)!!

        // Both branches embed feedbackEmail verbatim, so indexOf below can find it.
        val formatted = if (settingsFeedbackTitle == null) {
            activity.getString(StringResources.component_auth_ng_gazprom_questions, feedbackEmail)
        } else {
            "$settingsFeedbackTitle\n$feedbackEmail"
        }
        val mailTo = feedbackEmail

        val dp = SpannableString(formatted)

        // Only the first occurrence of the address is clickable. If the title itself contains the
        // address, the span lands in the title.
        val startIndex = formatted.indexOf(mailTo)
        val endIndex = startIndex + mailTo.length

        // Кликабельным делаем только адрес почты.
        dp.setSpan(ColorClickableSpan(blueClr, clickListener = { onClick() }), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return dp
    }


    fun emailSupport(activity: Activity, authComponentEmail: String?, phone: String = "") =
        sendSupportEmail(activity, authComponentEmail, phone)

    /** The "questions? write to ..." text of the auth screens: the feedback text. */
    fun buildQuestionsText(activity: Activity, authComponentEmail: String?): CharSequence =
        buildFeedbackText(activity, authComponentEmail)

    /**
     * Формирует текст с кликабельной ссылкой на условия использования сервиса,
     * если пользователь согласился с политикой конфиденциальности.
     */
    fun buildPrivacyPolicyText(ctx: Context): CharSequence? {

        // Callers get null rather than empty text when the policy has not been accepted.
        return if (PolicyItem.isPolicyRequired()) { // Если пользователь согласился с политикой конфиденциальности, то предоставляем возможность просмотреть документ
            // Получаем фирменный синий цвет для ссылки
            val blueClr = ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector)!!

            // Получаем полный текст согласия и часть, которая должна быть кликабельной
            val privacyText = ctx.getString(StringResources.auth_privacy_policy_acceptance)
            val clickablePart = ctx.getString(StringResources.auth_privacy_policy)

            val content = SpannableString(privacyText)

            val startIndex = privacyText.indexOf(clickablePart)
            val endIndex = startIndex + clickablePart.length

            // Применяем ColorClickableSpan только к нужной части
            content.setSpan(ColorClickableSpan(blueClr, ::openTermsOfUse), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            content
        } else {
            null
        }
    }

    /**
     * Takes a View so it can be passed as a function reference to ColorClickableSpan. The link
     * opens from the current screen activity, not from the view's context.
     */
    private fun openTermsOfUse(view: View) {
        val termsUrl = SettingsManager.current().privacyPolicyDocUrl2
        ShareHelper.openWebLink(ActivityNavigator.currentScreenActivity, termsUrl)
    }


    private fun openPrivacyPolicy(view: View) {
        // A blank URL in settings falls back to the built-in address.
        val privacyUrl = SettingsManager.current().privacyPolicyUrl2.takeIf { it.isNotBlank() } ?: "https://www.docs.example/soglashenie"
        ShareHelper.openWebLink(ActivityNavigator.currentScreenActivity, privacyUrl)
    }

    /**
     * Формирует письмо поддержки с названием организации и телефоном
     * и передаёт его на отправку.
     */
    fun sendSupportEmail(
        activity: Activity,
        authComponentEmail: String?,
        phone: String = ""
    ) {

        // Generate Support String.
        var supportText = ""

        // Process fields.
        supportText += listOfNotNull(
            // Get company name.
            ZalveroServerInfoStorage.serverInfoModel.info.name,
            phone.takeIf { it.isNotBlank() }
        )
            .joinToString("\n")

        // The body holds the organization name and, when not blank, the phone, one per line. Null
        // entries are dropped.
        ShareHelper.sendEmail(activity, resolveFeedbackEmail(authComponentEmail), supportText)
    }

    /**
     * Возвращает переданный адрес, иначе адрес из настроек, иначе адрес по умолчанию.
     */
    private fun resolveFeedbackEmail(authComponentEmailOverride: String?): String {
        // Any non-null override wins, even a blank one. The settings address is used only when it
        // is not blank.
        return authComponentEmailOverride
            ?: SettingsManager.current().feedbackEmail.takeIf { it.isNotBlank() }
            ?: "feedback@support.example"
    }
}
