// Stand-in for RxPaparazzo's UserCanceledException (com.miguelbcr.ui.rx_paparazzo2.entities): the user
// left the picker without choosing.
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class UserCanceledException extends RuntimeException {
}
