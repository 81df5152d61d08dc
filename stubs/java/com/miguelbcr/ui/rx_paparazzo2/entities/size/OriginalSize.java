// Stand-in for RxPaparazzo's OriginalSize (com.miguelbcr.ui.rx_paparazzo2.entities.size): keep the image
// at the size it comes in.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public class OriginalSize implements Size {
}
