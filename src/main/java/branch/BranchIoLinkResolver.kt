/*
 * Resolves Branch deep-link referral data into instance init data and delivers it as an RxJava
 * Maybe. getInstanceInitData resets the user session and prepares a session builder from the
 * activity's intent data. Each subscription to the returned Maybe runs bindCallback, which
 * registers handleReferral and starts the session. handleReferral parses the referring params with
 * Gson and then emits a value, completes empty or signals an error.
 */
package branch

import android.app.Activity
import app.init.PreInitData
import com.google.gson.Gson
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import link.BranchIoReferringParams
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

object BranchIoLinkResolver {
    private fun bindCallback(builder: Branch.InitSessionBuilder, source: MaybeEmitter<PreInitData.InstanceInitData>) {
        builder
            .withCallback { referringParams, error -> handleReferral(source, referringParams, error) }
            .init()
    }

    private fun handleReferral(
        source: MaybeEmitter<PreInitData.InstanceInitData>,
        referringParams: JSONObject?,
        error: BranchError?
    ) {
        if (error == null) {
            val refParamsStr = referringParams.toString()
            val refParams = Gson().fromJson(refParamsStr, BranchIoReferringParams::class.java)
            val clickedOnBranchIoLink = refParams.clickedBranchLink
            // The first non-blank value wins, so an eventCode of "" with an application of "abc"
            // yields "abc"; if both are blank or null, eventCode is null.
            val eventCode = sequenceOf(
                refParams.eventCode?.takeIf { it.isNotBlank() },
                refParams.application?.takeIf { it.isNotBlank() },
            ).filterNotNull().firstOrNull()
            val domainCode = refParams.domainCode
            // A value is emitted only when the link was clicked and domainCode is non-blank; every
            // other case completes the Maybe empty.
            when (clickedOnBranchIoLink) {
                true -> when (!domainCode.isNullOrBlank()) {
                    true -> PreInitData.InstanceInitData(domainCode, eventCode).also {
                        Timber.d("Branch.IO link clicked, extracted $it")
                    }.let(source::onSuccess)
                    else -> Timber.d("Branch.IO link clicked, but there is no eventCode. Referral data is ${refParamsStr}")
                        .also { source.onComplete() }
                }
                else -> Timber.d("Branch.IO link is not clicked")
                    .also { source.onComplete() }
            }
        } else {
            // Branch errors become onError, carrying the error code and message in the exception
            // text.
            source.onError(RuntimeException("Branch.IO error. Code=${error.errorCode}. Message=${error.message}"))
        }
    }

    fun getInstanceInitData(activity: Activity): Maybe<PreInitData.InstanceInitData> {
        Timber.d("Branch.IO start getting app code")
        Branch.getInstance().resetUserSession()

        val builder = Branch.sessionBuilder(activity)
            .withData(activity.intent.data)

        // Maybe.create is lazy, so the session starts only on subscribe. If the callback does not
        // fire within 5 seconds, timeout ends the Maybe with an error.
        return Maybe
            .create<PreInitData.InstanceInitData> { source -> bindCallback(builder, source) }
            .timeout(5, TimeUnit.SECONDS)
    }
}
