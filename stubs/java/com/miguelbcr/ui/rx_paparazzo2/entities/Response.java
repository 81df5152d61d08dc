// Stand-in for RxPaparazzo's Response (com.miguelbcr.ui.rx_paparazzo2.entities): the picked data and the
// activity result code, for the screen type T that asked.
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class Response<T, D> {
    private final D data;
    private final int resultCode;

    public Response(D data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    public D data() {
        return data;
    }

    public int resultCode() {
        return resultCode;
    }
}
