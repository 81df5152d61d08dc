package app.access

/**
 * The scanned user's info dialog that the QR scanner opens outside loyalty mode: the access check
 * dialog, which verifies the user and reports its dismissal back to the scanner.
 */
typealias UserInfoDialogFragment = AccessCheckDialog
