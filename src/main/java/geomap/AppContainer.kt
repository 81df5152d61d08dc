/*
 * Holds one process-wide container with two marker suppliers. initialize must run before
 * requireInstance, which throws otherwise.
 */
package geomap

import android.app.Application
import markers.MarkerLoader
import markers.MarkerStorage

class AppContainer(
  private val application: Application,
  val markersDirectoryComputer: () -> MarkerStorage,
  val markerLoaderComputer: () -> MarkerLoader,
) {

  companion object {
    private var instance: AppContainer? = null

    fun requireInstance(): AppContainer =
      instance ?: throw RuntimeException("GeoMapApp is not initialized")

    /**
     * A later call replaces the previous container.
     */
    fun initialize(app: AppContainer) {
      instance = app
    }
  }
}
