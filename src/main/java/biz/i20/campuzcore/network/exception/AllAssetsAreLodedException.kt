/*
 * Signals that every asset has already been loaded, with a fixed message.
 */
package biz.i20.campuzcore.network.exception

class AllAssetsAreLodedException : RuntimeException("All assets are loaded.")
