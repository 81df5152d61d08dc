/*
 * Resolves one device location through Google Play services, with platform location updates as a
 * fallback. Reading location starts connecting the shared GoogleApiClient and returns a Single.
 * Subscribing to it registers connection callbacks. Once connected, the Single emits the last
 * known fused location, or, if there is none, requests one update from the best enabled provider,
 * or asks the user to turn GPS on. The client is only disconnected when a caller calls disconnect.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import io.reactivex.Single
import io.reactivex.SingleEmitter

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

import map.R

import com.google.android.gms.location.LocationServices

class LocationHelper(private val context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .build()

    /**
     * Each access calls connect again, and the Single does nothing until subscribed, so its
     * callbacks are registered after the connection attempt has already begun.
     */
    val location: Single<Location>
        get() {
            googleApiClient.connect()
            return Single.create { emitter -> subscribeLocation(emitter) }
        }

    private fun subscribeLocation(emitter: SingleEmitter<Location>) {
        // Held outside the callback so the cancel action can remove whichever updates listener was
        // installed, if any.
        var updatesListener: LocationListener? = null
        val connectionCallbacks = object : GoogleApiClient.ConnectionCallbacks {
            @SuppressLint("MissingPermission")
            override fun onConnected(bundle: Bundle?) {
                val location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                if (location == null) {
                    if (GeoMapUtil.isGeolocationEnabled(context)) {
                        val listener = object : LocationListener {
                            override fun onLocationChanged(location: Location) {
                                // The first fix completes the Single, which also runs the cancel
                                // action below and removes this listener.
                                emitter.onSuccess(location)

                            }

                            override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {
                                //do nothing
                            }

                            override fun onProviderEnabled(s: String) {
                                //do nothing
                            }

                            override fun onProviderDisabled(s: String) {
                                // Turning the provider off while waiting fails the Single with the
                                // provider's name.
                                emitter.onError(RuntimeException("Proivider " + s + " is disable during location defining"))
                            }
                        }
                        updatesListener = listener
                        // The minimum interval is one day (86,400,000 ms) and the minimum distance
                        // 1000 m, so in practice only the first update is delivered before the
                        // listener is removed.
                        locationManager.requestLocationUpdates(findBestProvider(), java.util.concurrent.TimeUnit.DAYS.toMillis(1), 1000f, listener)
                    } else {
                        // With GPS off, the dialog can only be closed by a button: No fails the
                        // Single, while OK opens location settings and leaves the Single waiting.
                        AlertDialog.Builder(context).setTitle(R.string.component_map_gps_disabled_dialog_alert_title).setMessage(R.string.component_map_gps_disabled_dialog_alert_message).setNegativeButton(android.R.string.no) { _, _ -> emitter.onError(RuntimeException("User canceled gps defining")) }
                            .setPositiveButton(android.R.string.ok) { _, _ -> openLocationSettings() }.setCancelable(false)
                            .show()
                    }
                } else {
                    emitter.onSuccess(location)
                }
            }

            override fun onConnectionSuspended(i: Int) {

            }
        }
        val failedListener = GoogleApiClient.OnConnectionFailedListener { connectionResult -> emitConnectionError(emitter, connectionResult) }
        // RxJava runs this on dispose and after success or error, detaching every listener this
        // subscription added.
        emitter.setCancellable {
            googleApiClient.unregisterConnectionCallbacks(connectionCallbacks)
            googleApiClient.unregisterConnectionFailedListener(failedListener)
            updatesListener?.let { locationManager.removeUpdates(it) }
        }
        googleApiClient.registerConnectionCallbacks(connectionCallbacks)
        googleApiClient.registerConnectionFailedListener(failedListener)
    }

    /**
     * Turns a failed connection into an error carrying the result's error message.
     */
    private fun emitConnectionError(emitter: SingleEmitter<Location>, connectionResult: ConnectionResult) = emitter.onError(RuntimeException(connectionResult.errorMessage))

    /**
     * Asks, among enabled providers only, for a low-power, fine-accuracy provider that reports
     * speed and has no cost; when none matches it returns the literal name no-provider.
     */
    private fun findBestProvider(): String {
        val mLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val criteria = Criteria()
        criteria.setPowerRequirement(Criteria.POWER_LOW)
        criteria.setAccuracy(Criteria.ACCURACY_FINE)
        criteria.setSpeedRequired(true)
        criteria.setAltitudeRequired(false)
        criteria.setBearingRequired(false)
        criteria.setCostAllowed(false)

        val provider = mLocationManager.getBestProvider(criteria, true)
        return provider ?: "no-provider"
    }

    private fun openLocationSettings() {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Ends the client connection that each read of location starts.
     */
    fun disconnect() {
        googleApiClient.disconnect()
    }

}
