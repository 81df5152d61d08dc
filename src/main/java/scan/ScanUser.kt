/*
 * A scan result that resolved to an AccessUser, plus the raw string.
 */
package scan

import app.access.AccessUser

class ScanUser(val user: AccessUser, scannedString: String) : ScanResult(scannedString)
