/*
 * Runs a repeating QR scan loop on a ZXing camera view and turns each decoded code into an access
 * check. Each pass wraps one camera decode in a Single and parses the text into either a user
 * result, after loading the user through AccessInteractor, or a plain text result. It then handles
 * that result on the main thread. Text results and failures restart scanning after 500 ms, while
 * user results wait for the user dialog to be dismissed. Scan errors go through a subject that the
 * view samples to show at most one message per five seconds.
 */
package app.access

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Single
import biz.i20.campuzcore.network.NetworkException
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import app.component.BaseComponent
import app.component.ViewComponent
import app.disposable.addToWithTag
import app.entity5.EntryObject
import app.attach.Event
import java.util.concurrent.TimeUnit
import loyalty.LoyaltyUserInfoDialogFragment
import me.dm7.barcodescanner.zxing.ZXingScannerView
import navigation.actionBack
import app.permissions.PermissionChecker
import app.qrscan.UserUriParser
import res.R
import scan.ScanResult
import scan.ScanText as SimpleScanResult
import scan.ScanUser as UserScanResult
import timber.log.Timber
import vin.VinLogic

class AccessCheckByQrComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {

    private val accessInteractor = AccessInteractor.instance()

    /**
     * Collects every scan failure; onViewReady throttles it so a burst of failures shows a single
     * message.
     */
    private val scanErrorSubj = io.reactivex.subjects.PublishSubject.create<Throwable>()

    /**
     * Assigned in createView, so touching the camera before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scannerView: ZXingScannerView

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)

        // Listen to the scanner again once the user dialog is dismissed
        if (eventObject.eventType == "EVENT_USER_DIALOG_DISMISSED") {
            listenScanner()
        }
    }

    override fun onStop() {
        super.onStop()
        scannerView.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()

        com.tbruyelle.rxpermissions2.RxPermissions(getCurrentActivity()).request(Manifest.permission.CAMERA)
            .subscribe(::onPermissionResult, ::onPermissionError)
            .addToComposite()
    }

    /**
     * When granted, registers the decode handler through listenScanner and then starts the camera;
     * a denial navigates back because the screen has nothing to show without the camera.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            listenScanner()
            scannerView.startCamera()
        } else {
            // No permission, return to previous screen
            actionBack().execute()
        }
    }

    private fun onPermissionError(e: Throwable) {
        error(e)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val v = LayoutInflater.from(ctx).inflate(R.layout.component_qr_scanner, parent, false)

        scannerView = v.findViewById<ZXingScannerView>(R.id.scanner)
        // Only QR codes are decoded; other barcode formats in view are ignored.
        scannerView.setFormats(listOf(BarcodeFormat.QR_CODE))
        return v
    }

    private fun listenScanner() {

        // One pass: wait for a single decode, parse its text, then on the main thread schedule the
        // next pass for text results and errors. User results skip the restart here because
        // handleScanResult opens a dialog and onEvent resumes listening when it is dismissed.
        // Errors go to publishScanError instead of ending the screen.
        getScannerResult()
            // Map result to the scanned string then parse it
            .map { r -> r.text }
            .flatMap(::parseScannedString)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { r -> if (r !is UserScanResult) onScanFinished() }
            .doOnError { onScanFinished() }
            .subscribe(::handleScanResult, ::publishScanError)
            .addToWithTag("SUBSCRIPTION_QR_LISTEN", this)
    }

    private fun onScanFinished() {
        listenScannerDelay()
    }

    /**
     * Text that UserUriParser maps to a user id becomes a user result only after loadUser
     * succeeds, so a failed lookup reaches the error path; any other text passes through as a text
     * result.
     */
    private fun parseScannedString(scannedString: String): Single<ScanResult> {

        val userId = UserUriParser.parseUserId(scannedString)

        return if (userId == null) {

            Single.just<ScanResult>(SimpleScanResult(scannedString))
        } else {

            accessInteractor.loadUser(userId)
                .map { user -> createUserScanResult(scannedString, user) }
        }
    }

    private fun listenScannerDelay() {
        // Spaces successive scans by 500 ms; the emitted 1 is only a trigger that startListening
        // ignores.
        Single.just(1)
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::startListening, ::onListenError)
            .addToComposite()
    }

    private fun createUserScanResult(scannedString: String, user: AccessUser): ScanResult =
        UserScanResult(user, scannedString)

    private fun startListening(unused: Int) {
        listenScanner()
    }

    private fun onListenError(error: Throwable) {
        error(error)
    }

    fun getScannerResult(): Single<Result> {

        // Bridges the one-shot decode callback into a Single: the callback emits the result and
        // then completes, which fromPublisher needs to succeed with exactly one value.
        return Single.fromPublisher { publisher -> resumeCameraPreview(publisher) }
    }

    /**
     * Records the scan with the interactor first, then shows feedback; other ScanResult types are
     * ignored.
     */
    private fun handleScanResult(result: ScanResult) {

        when (result) {
            is UserScanResult -> {
                val user = result.user
                val userId = user.id
                accessInteractor.scanUser(userId, result.scannedString)

                if (VinLogic.isEnabled()) {
                    LoyaltyUserInfoDialogFragment.newInstance(userId)
                        .show(getCurrentActivity().supportFragmentManager, null)
                } else {
                    UserInfoDialogFragment.newInstance(userId)
                        .show(getCurrentActivity().supportFragmentManager, null)
                }
            }
            is SimpleScanResult -> {
                accessInteractor.scanCode(result.scannedString)
                maybeNotifyScannedString(result.scannedString)
            }
            else -> Unit
        }
    }

    /**
     * The scanned text is shown only when the global function showQRText is permitted; otherwise a
     * text scan gives no message.
     */
    private fun maybeNotifyScannedString(scannedString: String) {
        val shouldShow = PermissionChecker.allowsGlobalFunction("showQRText")
        if (shouldShow) {
            showMessage(getFormattedString(R.string.qr_code_scanned, scannedString))
        }
    }

    private fun publishScanError(error: Throwable) {
        scanErrorSubj.onNext(error)
        Timber.e(error)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        rootComponent.topBar?.updateFullscreenColor()

        // sample emits at most the latest error per five-second window, so ten failures within two
        // seconds show one message and a window with none shows nothing.
        scanErrorSubj.sample(5, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::showScanFailure, ::onPermissionError)
            .addToComposite()
    }

    /**
     * Maps the failure to a message for a missing user or a network problem; anything else is
     * reported as an unreadable code.
     */
    private fun showScanFailure(e: Throwable) {
        when (e) {
            is AccessInteractor.UserNotFoundException ->
                error(R.string.component_access_check_by_qr_user_not_found)
            is NetworkException ->
                error(R.string.check_connection_and_try_again)
            else ->
                error(R.string.unable_to_parse_qr_code)
        }
    }

    private fun resumeCameraPreview(publisher: org.reactivestreams.Subscriber<in Result>) {
        scannerView.resumeCameraPreview { result -> publishScanResult(publisher, result) }
    }

    private fun publishScanResult(publisher: org.reactivestreams.Subscriber<in Result>, result: Result) {
        publisher.onNext(result)
        publisher.onComplete()
    }

    companion object
}
