/*
 * Closed set of scan outcomes, each keeping the raw scanned string.
 */
package scan

sealed class ScanResult(val scannedString: String)
