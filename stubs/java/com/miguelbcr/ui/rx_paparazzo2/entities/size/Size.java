// Stand-in for RxPaparazzo's Size (com.miguelbcr.ui.rx_paparazzo2.entities.size): the wanted image size.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public interface Size {
}
