/*
 * Scans a QR code with the camera, resolves it to a user and opens the modal built by
 * ActionFactory.createModalToUserPointAdd. onStart asks for camera permission. On grant,
 * listenScanner arms a one-shot scan and the camera starts; on refusal the component navigates
 * back. Each scan runs through one Rx chain: extract the text, show progress, look the user up,
 * then hide progress. Every error opens a dialog whose OK button arms a new scan. The binding and
 * scannerView assigned in createView are used by every later step.
 */
package app.qrscan

import android.Manifest
import android.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.response.UserInfoResponse as UserSearchResponse
import api.response.UserByQrResponse
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.QrScannerBindingBase
import app.dialog.Dialogs
import app.disposable.addToWithTag
import app.entity5.EntryObject
import app.json.BadgeUtils as ViewUtil
import app.network2.ApiManager
import app.paging.actionBack
import app.paging.inflater
import app.paging.mapErrorsToNetworkException
import app.paging.rootContext
import app.permissions.Functions
import app.res.LayoutIds
import app.res.StringResources
import app.session.UserManager
import biz.i20.campuzcore.network.NetworkException
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import me.dm7.barcodescanner.zxing.ZXingScannerView
import timber.log.Timber

class QrUserSearchComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {
    lateinit var binding: QrScannerBindingBase
    lateinit var scannerView: ZXingScannerView

    /**
     * Wraps one scan in a Single: resumeCameraPreview hands the next decoded result to the
     * emitter, so each subscription yields at most one scan.
     */
    private fun getScannerObservable(): Single<Result> {
        return Single.create { emitter ->
            scannerView.resumeCameraPreview(emitter::onSuccess)
        }
    }

    @SuppressLint("CheckResult")
    private fun listenScanner() {
        // Exceptions thrown inside loadUserForScan reach onUserNumberObtainFailed as errors,
        // because RxJava routes throws from a flatMap mapper into onError. doFinally hides the
        // progress bar after success, error or disposal.
        val disposable = getScannerObservable()
            .map { extractScanText(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { showProgress(it) }
            .flatMap { loadUserForScan(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideProgress() }
            .subscribe(
                { onScanSuccess(it) },
                { onUserNumberObtainFailed(it) }
            )

        disposable.addToWithTag(REQUEST_GET_USER_BY_NUMBER, this)
    }

    private fun extractScanText(it: Result): String {
        return it.text
    }

    private fun showProgress(s: String) {
        ViewUtil.showProgressBar(binding.progressRoot)
    }

    private fun loadUserForScan(text: String): Single<UserSearchResponse.UserInfo> {
        // With showOnQROnlyQRLink enabled, the server interprets the raw scanned text. Otherwise
        // the text must parse locally to a unique number, or InvalidUriException is thrown. Both
        // branches reduce their response to the same UserInfo type.
        return if (Functions.hasAccessToFunction("showOnQROnlyQRLink")) {
            ApiManager.current().getUserByQr(text)
                .mapErrorsToNetworkException()
                .map(UserByQrResponse::data)
                .map(UserByQrResponse.Data::user)
        } else {
            val number = UserUriParser.parseUniqueNumberFromUri(text)

            // Scanning one's own code is rejected before any request is made.
            if (number == UserManager.current().myUniqueNumber) {
                throw NumberEqualsMyNumberException()
            }

            ApiManager.current().loadUserByNumber(number)
                    .mapErrorsToNetworkException()
                    .map(UserSearchResponse::userInfo)
        }
    }

    private fun hideProgress() {
        ViewUtil.hideProgressBar(binding.progressRoot)
    }

    private fun onScanSuccess(result: UserSearchResponse.UserInfo) {
        // Unlike the error dialogs, this path does not call listenScanner again.
        ActionFactory.createModalToUserPointAdd(result.id, result).execute()
    }

    @SuppressLint("CheckResult")
    private fun onCameraPermission(granted: Boolean) {
        // scannerView must already be assigned by createView, or the lateinit access throws.
        if (granted) {
            listenScanner()
            scannerView.startCamera()
        } else {
            actionBack().execute()
        }
    }

    private fun onUserNumberObtainFailed(e: Throwable) {
        // A network error with code 40418 gets the user-not-found message, and any other network
        // error gets the server error message. Other failures show the own-code message for
        // NumberEqualsMyNumberException and a read error for everything else, including
        // InvalidUriException. Neither dialog can be cancelled, so OK is the only way out, and it
        // arms a new scan.
        if (e is NetworkException) {
            val code = e.response?.error?.code
            val resId = if (code != null && code == 40418) StringResources.component_user_point_search_user_not_found else StringResources.server_error
            Dialogs.titleAndMessage(binding.rootContext, StringResources.error, resId)
                    .setPositiveButton(R.string.ok) { _, _ -> listenScanner() }
                    .setCancelable(false)
                    .show()
        } else {
            val resId = if (e is NumberEqualsMyNumberException) StringResources.component_user_point_search_by_qr_own_qr_denied else StringResources.component_user_point_search_by_qr_read_error
            Dialogs.message(binding.rootContext, resId)
                    .setPositiveButton(R.string.ok) { _, _ -> listenScanner() }
                    .setCancelable(false)
                    .show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases the camera; the next onStart restarts it once permission is granted.
        scannerView.stopCamera()
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // Permission is requested on every start, so returning to the screen re-arms the scanner
        // and restarts the camera.
        RxPermissions(currentActivity)
                .request(Manifest.permission.CAMERA)
                .subscribe(::onCameraPermission, Timber::e)
                .let { addToComposite(it) }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
                ctx.inflater,
                LayoutIds.component_user_point_search_by_qr, parent, false)
        binding.viewModel = this

        scannerView = binding.componentUserPointSearchByQrScannerView
        // Restricting decoding to QR_CODE means other barcode formats produce no scan results.
        scannerView.setFormats(listOf(BarcodeFormat.QR_CODE))

        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        rootComponent.topBar?.updateFullscreenColor()
    }

    companion object {
        private const val REQUEST_GET_USER_BY_NUMBER = "REQUEST_GET_USER_BY_NUMBER"
    }
}
