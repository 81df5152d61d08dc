/*
 * Mutable holder for PDF417 segment details such as index, count, file id, sender, addressee,
 * name, size, timestamp and checksum, filled in through setters. isLastSegment is the only reader
 * in this class.
 */
package app.pdf417;

public final class Pdf417ResultMetadata {

    private int segmentIndex;
    private String fileId;
    private boolean lastSegment;
    /**
     * Count, timestamp, file size and checksum start at -1, so a field that was never set differs
     * from a real zero.
     */
    private int segmentCount = -1;
    private String sender;
    private String addressee;
    private String fileName;
    private long timestamp = -1L;
    private int fileSize = -1;
    private long checksum = -1;
    private int[] optionalData;

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setAddressee(String value) {
        this.addressee = value;
    }

    public void setFileSize(int value) {
        this.fileSize = value;
    }

    public void setFileId(String value) {
        this.fileId = value;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setLastSegment(boolean value) {
        this.lastSegment = value;
    }

    /**
     * Keeps the given array reference as is, with no copy.
     */
    @Deprecated
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int value) {
        this.segmentCount = value;
    }

    public void setSegmentIndex(int value) {
        this.segmentIndex = value;
    }

    public void setSender(String value) {
        this.sender = value;
    }

    public void setChecksum(long value) {
        this.checksum = value;
    }
}
