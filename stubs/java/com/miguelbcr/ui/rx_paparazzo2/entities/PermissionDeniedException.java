// Stand-in for RxPaparazzo's PermissionDeniedException (com.miguelbcr.ui.rx_paparazzo2.entities): a
// needed permission was refused; the code tells how.
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class PermissionDeniedException extends RuntimeException {
    public PermissionDeniedException(int code) {
        super("Permission denied, code " + code);
    }
}
