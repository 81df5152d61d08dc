// Stand-in for RxPaparazzo's FileData (com.miguelbcr.ui.rx_paparazzo2.entities): the picked image's file.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {
    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
