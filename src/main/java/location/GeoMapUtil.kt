/*
 * Reports whether GPS is on, returning false when the system gives no location service at all.
 */
package location

import android.content.Context
import android.location.LocationManager

object GeoMapUtil {

    fun isGeolocationEnabled(ctx: Context): Boolean {
        val locationManager = ctx.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
