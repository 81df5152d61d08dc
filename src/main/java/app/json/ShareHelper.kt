/*
 * Launches external apps through intents for maps, web links, the dialer, email and share sheets
 * for text, images and PDFs. It also maps enum and type values to display strings or resource ids,
 * renders drawables to bitmaps, computes event progress and opens per-instance SharedPreferences.
 * Every launch ends in startIntentSafely, which starts the app session first and turns a missing
 * handler into an error alert. File shares go through getFileUri, whose FileProvider authority
 * comes from providerAuthorities. Image and PDF shares grant URI access to each receiving package
 * before launch.
 */
package app.json

import alert.AlertManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.Html
import androidx.core.content.FileProvider
import app.access2.AccessOperation
import app.booking.SocialLink
import app.entity5.Entity
import zalvero.instance.ZalveroInstance as AppInstance
import app.instance.AppInstanceHolder
import app.paging.appContext
import app.paging.currentScreen
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import app.post.Channel
import app.res.R
import app.session.AppStateManager
import app.session.NetworkTime
import app.util.AppUtils
import com.google.gson.Gson
import androidx.appcompat.content.res.AppCompatResources
import java.io.File
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

object ShareHelper {
    /**
     * Builds a google.navigation URI from the coordinates and needs an app that handles that
     * scheme; a null activity does nothing.
     */
    fun openMaps(
            activity: Activity?,
            geo_lat: Float,
            geo_long: Float
    ) {
        activity?.let {
            val gmmIntentUri = Uri.parse("google.navigation:q=$geo_lat, $geo_long")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startIntentSafely(activity, mapIntent, true)

        }
    }

    fun openWebLink(
            activity: Activity?,
            webLink: String?
    ) {
        if (activity == null || webLink == null) return
        val url = if (webLink.startsWith("http://") || webLink.startsWith("https://")) {
            webLink
        } else {
            "http://$webLink"
        }
        val intent =  Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startIntentSafely(activity, intent, true)

    }

    fun share(activity: Activity, text: String) = shareText(activity, text)

    fun sendEmail(activity: Activity, emailAddress: String?, text: String = "") = shareEmail(activity, emailAddress, text)

    fun shareText(activity: Activity, text: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.type = "text/plain"
        val shareIntent = Intent.createChooser(sendIntent, "")
        startIntentSafely(activity, shareIntent, false)
    }


    fun dialPhone(activity: Activity?, phone: String?) {
        activity?.let {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so it needs no call permission.
            val callIntent =  Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            startIntentSafely(activity, callIntent, true)
        }
    }

    /**
     * Starts the app session before each launch. Only ActivityNotFoundException is caught and
     * shown as the no_apps_can_open error; other exceptions reach the caller. With requestResult
     * set, any answer arrives in the activity's onActivityResult under request code 117.
     */
    private fun startIntentSafely(activity: Activity, intent: Intent, requestResult: Boolean) {
        try {
            AppStateManager.instance.startSession()
            if (requestResult) {
                activity.startActivityForResult(intent, 117)
            } else {
                activity.startActivity(intent)
            }
        } catch (ex: ActivityNotFoundException) {
            AlertManager.instance.showErrorById(R.string.no_apps_can_open, null)
        }
    }

    private fun grantUriAndStart(uri: Uri?, activity: Activity, intent: Intent) {
        // Grants read and write access on the URI to the package of every activity that resolves
        // the intent, and does this before starting it so the receiver can open the URI.
        val resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startIntentSafely(activity, intent, false)
    }

    /**
     * getFileUri makes a content URI through FileProvider; a file outside the provider's
     * configured paths makes getUriForFile throw IllegalArgumentException.
     */
    fun shareImageFile(activity: Activity, image: File) {
        shareImage(activity, getFileUri(activity, image))
    }


    fun shareImage(activity: Activity, uri: Uri?) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.type = "image/*"
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val shareIntent = Intent.createChooser(sendIntent, "")
        grantUriAndStart(uri, activity, shareIntent)
    }


    fun sharePdfFile(activity: Activity, image: File) {
        sharePdf(activity, getFileUri(activity, image))
    }

    /**
     * Unlike shareImage, this sets no grant flags on the send intent, so access rests only on the
     * explicit grants in grantUriAndStart.
     */
    fun sharePdf(activity: Activity, uri: Uri) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.type = "application/pdf"
        val shareIntent = Intent.createChooser(sendIntent, "")
        grantUriAndStart(uri, activity, shareIntent)
    }



    fun shareForwardedMessage(
            activity: Activity,
            text: String,
            imageFile: File?  = null
    ) {
        // The text comes from the forwarded_message string, filled with the app label, the current
        // instance's name and the text stripped of HTML.
        val projectName = AppInstanceHolder.instance().getInstanceInfo().name
        val appName= getApplicationName(activity)
        val imageFileUri =   if (imageFile == null) null else getFileUri(activity, imageFile)

        val forwardedMessage= activity.getString(R.string.forwarded_message, appName, projectName,  text.removeHtmlTags())

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, forwardedMessage)
        sendIntent.type = "text/*"
        if (imageFileUri != null) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageFileUri)
            sendIntent.type = "image/*"
        }
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val shareIntent = Intent.createChooser(sendIntent, "")
        startIntentSafely(activity, shareIntent, false)
    }

    /**
     * Parses the receiver as HTML and keeps only its text, so "<b>Hi</b> &amp; you" becomes "Hi &
     * you"; API 24 and up use compact mode. As a member extension, it is callable only inside this
     * object or with it in scope.
     */
    fun String.removeHtmlTags(): String {
        val formattedTitle = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(this)
        return formattedTitle.toString()
    }

    fun shareEmail(activity: Activity, emailAddress: String?, text: String = "") {
        val sendIntent =  Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("mailto:${emailAddress}")
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        startIntentSafely(activity, sendIntent, true)
    }


    fun <T> loadJsonFile(ctx: Context, filename: String, cls: Class<T>): T =
        Gson().fromJson(AppUtils.readAssetFile(ctx, filename), cls)

    fun getFileUri(ctx: Context, file: File): Uri =
        FileProvider.getUriForFile(ctx, providerAuthorities(), file)

    /**
     * The when has no else branch, so it must cover every AccessOperation value; adding a value
     * breaks compilation until a branch is added here.
     */
    fun getOperatorName(operator: AccessOperation, ctx: Context): String  = when(operator) {
        AccessOperation.VIEW ->
            ctx.getString(R.string.operator_view)

        AccessOperation.READ ->
            ctx.getString(R.string.operator_read)

        AccessOperation.WRITE ->
            ctx.getString(R.string.operator_write)

        AccessOperation.MODERATE ->
            ctx.getString(R.string.operator_moderate)

        AccessOperation.EDIT ->
            ctx.getString(R.string.operator_edit)

        AccessOperation.HIDE ->
            ctx.getString(R.string.operator_hide)
    }

    /**
     * A null type or an unlisted type returns null; this covers the same eight types as
     * getSocialIconRes, so the two change together.
     */
    fun getSocialTitleRes(socialType: SocialLink.Type?): Int? = when (socialType) {
        SocialLink.Type.TELEGRAM ->
            R.string.social_title_tg
        SocialLink.Type.WHATSAPP ->
            R.string.social_title_whatsapp
        SocialLink.Type.FACEBOOK ->
            R.string.social_title_fb
        SocialLink.Type.VKONTAKTE ->
            R.string.social_title_vk
        SocialLink.Type.YOUTUBE ->
            R.string.social_title_youtube
        SocialLink.Type.INSTAGRAM ->
            R.string.social_title_ig
        SocialLink.Type.ODNOKLASSNIKI ->
            R.string.social_title_ok
        SocialLink.Type.YANDEX_ZEN ->
            R.string.social_title_yz
        else -> null
    }

    fun getSocialIconRes(socialType: SocialLink.Type?):Int? = when (socialType) {
        SocialLink.Type.TELEGRAM ->
            R.drawable.social_tg_ic
        SocialLink.Type.WHATSAPP ->
            R.drawable.social_whatsapp_ic
        SocialLink.Type.FACEBOOK ->
            R.drawable.social_fb_ic
        SocialLink.Type.VKONTAKTE ->
            R.drawable.social_vk_ic
        SocialLink.Type.YOUTUBE ->
            R.drawable.social_yt_ic
        SocialLink.Type.INSTAGRAM ->
            R.drawable.social_ig_ic
        SocialLink.Type.ODNOKLASSNIKI ->
            R.drawable.social_ok_ic
        SocialLink.Type.YANDEX_ZEN ->
            R.drawable.social_yzn_ic
        else -> null
    }


   fun getChannelTypeName(channelType: Channel.ChannelType?, ctx: Context): String?  = when (channelType) {
        Channel.ChannelType.PERSONAL ->
            ctx.getString(R.string.channel_type_personal_display)
        Channel.ChannelType.NOTIFICATION ->
            ctx.getString(R.string.channel_type_notification_display)
        Channel.ChannelType.DISCUSSION ->
            ctx.getString(R.string.channel_type_discussion_display)
        Channel.ChannelType.FEEDBACK ->
            ctx.getString(R.string.channel_type_feedback_display)
        Channel.ChannelType.FEED ->
            ctx.getString(R.string.channel_type_feed_display)
        else -> null
    }


    fun providerAuthorities(): String {
        // The authority must equal the one declared for the FileProvider in the manifest, or
        // getUriForFile fails; it is rebuilt from currentScreen's package name on each call.
        return currentScreen.application.packageName + ".file_provider"
    }

    /**
     * Only exact lowercase keys match; organization maps to the company label, and any other
     * string is returned unchanged as its own label.
     */
    fun getEntityTypeName(ctx: Context, entityType: String): String = when(entityType) {
        "exhibit" ->
            ctx.getString(R.string.entity_type_exhibit_display)
        "product" ->
            ctx.getString(R.string.entity_type_product_display)
        "program" ->
            ctx.getString(R.string.entity_type_program_display)
        "news" ->
            ctx.getString(R.string.entity_type_news_display)
        "user" ->
            ctx.getString(R.string.entity_type_user_display)
        "event" ->
            ctx.getString(R.string.entity_type_event_display)
        "place" ->
            ctx.getString(R.string.entity_type_place_display)
        "catalog" ->
            ctx.getString(R.string.entity_type_catalog_display)
        "organization" ->
            ctx.getString(R.string.entity_type_company_display)
        else -> entityType
    }

    fun getInstanceBubbleColor(instanceId: Int): Int {
        // Chooses a colour by instance id modulo the array size, so id 7 with five colours gives
        // index 2. The id must be non-negative, since % keeps the dividend's sign.
        return appContext().resources.getIntArray(R.array.instance_bubble_colors).let {
            it[instanceId % it.size]
        }

    }

    fun getDrawableBitmap(context: Context, drawableId: Int): Bitmap {
        val bmp: Bitmap
        // A BitmapDrawable hands back its own bitmap, and any other drawable is rendered through
        // drawableToBitmap; the !! throws if the id resolves to no drawable.
        val res = AppCompatResources.getDrawable(context, drawableId)
        if (res is BitmapDrawable) {
            bmp = res.bitmap
        } else {
            bmp = drawableToBitmap(res!!)
        }
        return bmp
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // The bitmap takes the drawable's intrinsic size, so a drawable without one, such as a
        // ColorDrawable reporting -1, makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        // The first constructor argument lists paint flags to clear, so this filter removes
        // ANTI_ALIAS_FLAG from every paint used during the draw.
        canvas.drawFilter = PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, 0)
        drawable.draw(canvas)
        return bitmap
    }

    fun openLink(activity: Activity?, link: String?) {
        activity?.let {
            // Unlike openWebLink, the link is parsed as given, so its own scheme decides which app
            // handles it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startIntentSafely(activity, intent, true)
        }
    }

    fun isCurrentProject(projectName: String): Boolean {
        return ZalveroServerInfoStorage.serverInfo.name == projectName
    }


    fun getApplicationName(ctx: Context): String {
        val applicationInfo = ctx.applicationInfo
        val stringId = applicationInfo.labelRes
        // A non-zero labelRes is resolved as a string resource, so the name follows the device
        // language; otherwise the plain nonLocalizedLabel is used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else ctx.getString(stringId)
    }

    val androidId: String
        get() = Settings.Secure.getString(appContext().contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * The device fingerprint the server knows this install by: its Android id.
     */
    fun getFingerprint(): String = androidId

    fun toDisplay(channelType: Channel.ChannelType?, ctx: Context): String? = getChannelTypeName(channelType, ctx)

    fun toDisplay(operator: AccessOperation, ctx: Context): String = getOperatorName(operator, ctx)

    fun getEntityTypeDisplayDefault(ctx: Context, entityType: String): String = getEntityTypeName(ctx, entityType)


    fun getPluralString(pluralId:Int, amount: Int):String =
        appContext().resources.getQuantityString(pluralId, amount, amount)



    fun getEventProgressPercent(eventEntity: Entity):Int {
        val dateStart = eventEntity.getOffsetDateTime("dateStart")
        val dateEnd = eventEntity.getOffsetDateTime("dateEnd")
        // Now is taken from NetworkTime.currentTrueTimeMillis in the system zone; only instants
        // are compared, so the zone does not change the outcome.
        val dateNow: ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(NetworkTime.currentTrueTimeMillis()), ZoneId.systemDefault())
        val progressValue = if (dateStart.toInstant() > dateNow.toInstant()) {
            0
        } else if (dateNow.toInstant() > dateEnd.toInstant()) {
            100
        } else {
            // For example, start 10:00, end 12:00 and now 10:30 give 30 of 120 minutes, which is
            // 25. If start, end and now are all equal, 0f/0 is NaN, and toInt gives 0.
            val nowDiff = Duration.between(dateStart, dateNow)
            val totalDiff = Duration.between(dateStart, dateEnd)
            ((nowDiff.toMillis().toFloat() / totalDiff.toMillis()) * 100).toInt()
        }
        return Math.min(Math.max(progressValue, 0), 100)
    }


    fun getSharedPreferences2(defaultPrefName: String,  appInstance: AppInstance?, ): SharedPreferences {
        // Opens a private preferences file named by prefNameTruncated, so each instance gets its
        // own file and a null instance uses the plain default name.
        val name = prefNameTruncated(defaultPrefName, appInstance)
        return appContext().getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getPreferences(defaultPrefName: String, appInstance: AppInstance?): SharedPreferences =
        getSharedPreferences2(defaultPrefName, appInstance)

    fun create(defaultPrefName: String, appInstance: AppInstance?): SharedPreferences =
        getSharedPreferences2(defaultPrefName, appInstance)

    fun getSharedPreferences(defaultPrefName: String, appInstance: AppInstance?): SharedPreferences =
        getSharedPreferences2(defaultPrefName, appInstance)

    fun get2(defaultPrefName: String, appInstance: AppInstance?): SharedPreferences =
        getSharedPreferences2(defaultPrefName, appInstance)

    fun shareWith(defaultPrefName: String, appInstance: AppInstance?): SharedPreferences =
        getSharedPreferences2(defaultPrefName, appInstance)

    /**
     * For example, settings with id 3 and short name demo gives settings_3_demo, and no instance
     * gives null. Because this uses the short name, it differs from prefNameTruncated for the same
     * instance.
     */
    fun prefNameWithInstance(defaultPrefName: String, appInstance: AppInstance?):String? {
        return if (appInstance == null) {
            null
        } else {
            val instance = appInstance.instanceInfo
            defaultPrefName + "_" + instance.id + "_" + instance.shortName
        }

    }

    /**
     * Appends the id and at most the first 20 characters of the instance name. The result names a
     * preferences file, so changing the format leaves earlier stored values in a file that is no
     * longer opened.
     */
    fun prefNameTruncated(defaultPrefName: String, appInstance: AppInstance?): String {
        return if (appInstance == null) {
            defaultPrefName
        } else {
            val instance = appInstance.instanceInfo
            defaultPrefName + "_" + instance.id + "_" + instance.name.take(20)
        }
    }

    fun sortEventEntity(event: Entity): Entity? {
        // Checks groups in order place, term, event. Within a group, entities with colour or icon
        // are sorted by ascending comparator score, so colour-only ranks first. The first match
        // wins. Null if nothing, not even the event itself, has a colour or icon.
        return listOf(event.getRelatedByType("place"), event.getRelatedByType("term"), listOf(event))
            .map { related ->
                related.asSequence()
                    .filter { EntityColorPredicate.hasColorOrIcon(it) }
                    .sortedWith(EntityColorComparator<Entity>())
                    .toList()
            }.flatten().firstOrNull()
    }

    fun normalizeEvent(event: Entity): Entity? {
      return sortEventEntity(event)
    }

}
