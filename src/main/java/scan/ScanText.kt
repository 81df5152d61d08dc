/*
 * A scan result carrying nothing beyond the raw scanned text.
 */
package scan

class ScanText(scannedString: String) : ScanResult(scannedString)
