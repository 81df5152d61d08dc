/*
 * Screen component that runs a camera QR scanner in a loop and routes each decoded string.
 * listenScanner resumes the preview for one result and parses it into a ScanResult before
 * switching to the main thread. onScanResultObtain then handles it, and listenScannerDelay re-arms
 * the scanner 500 ms later. Strings that resolve to an entity open its content screen. Other text
 * is reported to the AccessInteractor and shown, or matched against configured videos when the
 * media functions are enabled. vh must be set by createView before the scanner is used.
 */
package qrscanner

import accessfilter.EntityStore
import app.action2.ActionFactory
import android.Manifest
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import com.google.gson.Gson
import com.google.zxing.Result
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.SearchParam
import com.google.gson.reflect.TypeToken
import logging.Logger
import navigation.actionBack
import com.tbruyelle.rxpermissions2.RxPermissions
import app.permissions.PermissionChecker
import qr.functions.QrAdditionalFunctionsPresenter
import qr.functions.QrAdditionalFunctionsViewHolder
import io.reactivex.Single
import app.database.repository.EntityCache
import app.res.StringResources
import scan.EntityScan
import scan.ScanResult
import scan.ScanText
import scan.ScanUser
import io.reactivex.android.schedulers.AndroidSchedulers
import app.qrscan.UserUriParser as UriParser
import java.util.Locale
import java.util.concurrent.TimeUnit

class QrScannerComponent(
	obj: EntryObject<*, *>,
	parent: BaseComponent?
) :

	ViewComponent(obj, parent) {

	/**
	 * Set only in createView; reading it before then throws UninitializedPropertyAccessException.
	 */
	lateinit var vh: QrScannerView

	private val accessInteractor = AccessInteractor.getInstance()

	/**
	 * Null when the showAdditionalQRScannerFunction flag is off, and every media branch below
	 * checks for that.
	 */
	private val mediaFunctions = createMediaFunctions()


	private fun createMediaFunctions() : QrAdditionalFunctionsPresenter? {
		if (PermissionChecker.isEnabled("showAdditionalQRScannerFunction")) {

			// TypeToken keeps the generic List element type so Gson builds typed items; a missing
			// audioFiles or videoFiles param falls back to "[]", giving an empty list.
			val audioListToken = object : TypeToken<List<QrScannerAudio>>() {}.type
			val videoListToken = object : TypeToken<List<QrScannerVideo>>() {}.type

			val audioList = Gson().fromJson(
				params.getString("audioFiles", "[]"),
				audioListToken
				) as List<QrScannerAudio>
			val videoList = Gson().fromJson(
				params.getString("videoFiles", "[]"),
				videoListToken
			) as List<QrScannerVideo>


			return QrAdditionalFunctionsPresenter(this, accessInteractor, audioList, videoList)
		} else {
			return null
		}
	}

	// Emits the next decoded code once the camera preview is resumed
	fun getScannerResult() : Single<Result> {
		// Completes after the first decoded result, so each subscription handles one scan and
		// listenScanner must resubscribe for the next.
		return Single.fromPublisher<Result> { publisher ->
			vh.scanner.resumeCameraPreview { result ->
				publisher.onNext(result)
				publisher.onComplete()
			}

		}
	}

	/**
	 * Parsing runs before observeOn, so an exception from it, such as a non-numeric id in the
	 * path, reaches Logger::e instead of onScanResultObtain. doFinally re-arms the scanner after
	 * success and error alike.
	 */
	private fun listenScanner() {
		getScannerResult()
			.map { it.text }
			.map { parseScannedString(it) }
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally {
				listenScannerDelay()
			}
			.subscribe(this::onScanResultObtain, Logger::e)
			.addTo("SUBSCRIPTION_QR_LISTEN")
	}

	/**
	 * Waits 500 ms before calling listenScanner again, so at most one result is handled per half
	 * second.
	 */
	private fun listenScannerDelay() {
		Single.just(1)
			.delay(500, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ listenScanner() },
				Logger::e
			)
			.addToComposite()
	}


	private fun showScannedText(text: String) {
		// The text is shown only when the showQRText flag is on; callers report the scan either
		// way.
		if (PermissionChecker.isEnabled("showQRText")) {
			setDescription(getFormattedString(StringResources.qr_code_scanned, text))
		}
	}


	private fun openContent(entityScan: EntityScan) {
		val scannedString = entityScan.scannedString

		val entity = entityScan.entity
		// The scan is reported to the AccessInteractor before navigation is dispatched.
		accessInteractor.scanContent(entity.getId(), entity.type, scannedString)

		val params = mutableListOf<SearchParam>()
		// A third path segment becomes an "action" SearchParam; without one the list stays empty.
		entityScan.action?.let { action ->
			var actionParam = SearchParam()
			actionParam.key = "action"
			actionParam.setValue(action)


			params.add(actionParam)
		}

		val entityScanAction = ActionFactory.entityScreenAction(entity, null, "content", params)

		dispatchAction(entityScanAction)
	}


	private fun onScanResultObtain(scanResult: ScanResult) {
		val scannedString = scanResult.scannedString

		// ScanUser results are deliberately ignored here.
		when(scanResult) {
			is ScanUser -> {}
			is EntityScan -> {
				openContent(scanResult)
			}
			is ScanText -> {
				// The local copy lets the compiler smart-cast the nullable property.
				val mediaFunctions = mediaFunctions

				if (mediaFunctions == null) {
					accessInteractor.scanCode(scannedString)
					showScannedText(scannedString)
				} else {
					val scannedVideo = mediaFunctions.findVideoByCode(scannedString)

					if (scannedVideo == null) {
						accessInteractor.scanCode(scannedString)
						showScannedText(scannedString)
					} else {
						// Only an available video records the scan and plays. An unavailable one
						// shows its own message, or the default string when that message is null
						// or blank.
						if (scannedVideo.isAvailable()) {
							accessInteractor.scanCode(scannedString)
							mediaFunctions.playVideo(scannedVideo)
						} else {
							val textMessage = scannedVideo.notAvailableForViewingText
								?.takeIf { it.isNotBlank() }

							setDescription(textMessage ?: getString2(StringResources.qr_scanner_video_not_available_yet))
						}
					}
				}
			}
		}

	}

	/**
	 * Example: a parsed path of /event/42/checkin gives an EntityScan for event 42 with action
	 * checkin, while /event/42 gives a null action. An unparseable string or an unresolved entity
	 * gives ScanText.
	 */
	private fun parseScannedString(scannedString: String): ScanResult {
		val uri = UriParser.parseUri(scannedString)

		if (uri == null) {
			return ScanText(scannedString)
		} else {
			val scannedEntity = uri.resolveScannedUri()

			if (scannedEntity == null) {
				return ScanText(scannedString)
			} else {
				val scanAction = if (uri.pathSegments.size >= 3) {
 					uri.pathSegments[2]
				} else {
					null
				}

				return EntityScan(scannedEntity, scannedString, scanAction)
			}

		}
	}

	/**
	 * With two or more path segments, the first is the lowercased type and the second the integer
	 * id; product resolves only when qrpriceonproduct is on. Otherwise an applicationUserId query
	 * parameter is looked up as a user in EntityCache, and a non-numeric value is passed as a null
	 * id.
	 */
	private fun Uri.resolveScannedUri(): Entity? {
		val resolvedEntity: Entity?

		if (pathSegments.size >= 2) {
			val entityType = pathSegments[0].lowercase(Locale.getDefault())
			if (SCANNABLE_TYPES.contains(entityType)) {
				// toInt throws on a non-numeric segment.
				val entityId = pathSegments[1].toInt()

				resolvedEntity = EntityStore.findEntity(entityType, entityId)
			} else if (PermissionChecker.isEnabled("qrpriceonproduct") && "product".run { this == entityType }) {
				val entityId = pathSegments[1].toInt()

				resolvedEntity = EntityStore.findEntity(entityType, entityId)
			} else {
				resolvedEntity = null
			}
		} else if (queryParameterNames.contains("applicationUserId")) {
			resolvedEntity = EntityCache().getByTypeAndId("user", getQueryParameter("applicationUserId")?.toIntOrNull())
		} else {
			resolvedEntity = null
		}

		return resolvedEntity
	}


	override fun onStop() {
		super.onStop()
		vh.scanner.stopCamera()
	}

	override fun onDestroy() {
		super.onDestroy()
		RxPermissions(currentActivity)
			.request(Manifest.permission.CAMERA)
			.subscribe(
				{ isGranted ->
					if (isGranted) {
						listenScanner()
						vh.scanner.startCamera()
					} else {
						dispatchAction(actionBack())
					}
				},
				Logger::e
			)
			.addToComposite()
	}

	override fun createView(ctx: Context, parent: ViewGroup?) : View {
		val v = QrScannerView.create(ctx, parent)
		
		// The media holder is added to the wrapper only when media functions exist; otherwise the
		// wrapper stays empty.
		mediaFunctions?.let {
			val mediaPlayerHolder = it.createHolder(ctx, v.additionalFunctionsWrapper) as QrAdditionalFunctionsViewHolder
			v.additionalFunctionsWrapper.addView(mediaPlayerHolder.requireRootView())
		}
		
		vh = v
		return v.requireRootView()

	}

	override fun onViewReady(v: View) {
		super.onViewReady(v)
		rootComponent.topBar?.updateFullscreenColor()

	}

	companion object {
		/**
		 * Entries are compared with the lowercased first path segment, so they must stay
		 * lowercase.
		 */
		private val SCANNABLE_TYPES = hashSetOf("program", "event", "user", "exhibit", "place", "organization", "static")
	}
}
