/*
 * Reads PDF417 barcodes through the ZXing Reader interface. decodeRows asks the detector for
 * barcode corner points, then decodes each set of points into a Result that carries the
 * error-correction level and any extra metadata. The codeword width bounds it passes to the
 * decoder come from horizontal distances between pairs of those points. decode returns the first
 * Result or throws NotFoundException.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

public final class PdfReader implements Reader {

    /** Decodes without hints. */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        // multiple is false here, so the detector is asked for a single barcode.
        Result[] results = decodeRows(image, hints, false);
        // A null, empty or null-first result is reported as not found instead of being returned.
        if (results == null || results.length == 0 || results[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results[0];
    }

    /**
     * The reader keeps no fields, so there is nothing to clear.
     */
    @Override
    public void reset() {
        // do nothing
    }

    private static Result[] decodeRows(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, ChecksumException, FormatException {

        List<Result> results = new ArrayList<>();
        // Each entry of getPoints is an array of at least eight points for one detected barcode.
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);

        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 are handed to the decoder as its bounds, with width limits taken from
            // all eight points.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6],
                    points[7], minCodewordWidth(points), maxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            Pdf417ResultMetadata pdf417ResultMetadata = (Pdf417ResultMetadata) decoderResult.getOther();
            // Extra metadata is attached only when the decoder supplied some.
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }

        return results.toArray(new Result[results.size()]);
    }

    private static int maxCodewordWidth(ResultPoint[] p) {
        // Takes the largest of four horizontal distances, where the 6 to 2 and 7 to 3 pairs are
        // scaled by 17/18 with integer division. For example, distances 34, 36, 40 and 18 give 34,
        // 36*17/18=34, 40 and 18*17/18=17, so the result is 40.
        return Math.max(
                Math.max(xDistance(p[0], p[4]), xDistance(p[6], p[2]) * 17 / 18),
                Math.max(xDistance(p[1], p[5]), xDistance(p[7], p[3]) * 17 / 18));
    }

    private static int xDistance(ResultPoint first, ResultPoint second) {
        // A missing point gives 0, so that pair cannot raise the maximum.
        return first == null || second == null ? 0 : (int) Math.abs(first.getX() - second.getX());
    }

    private static int minCodewordWidth(ResultPoint[] p) {
        // Mirrors maxCodewordWidth with minimums and the same 17/18 scaling on the 6 to 2 and 7 to
        // 3 pairs.
        return Math.min(
                Math.min(minXDistance(p[0], p[4]), minXDistance(p[6], p[2]) * 17 / 18),
                Math.min(minXDistance(p[1], p[5]), minXDistance(p[7], p[3]) * 17 / 18));
    }

    private static int minXDistance(ResultPoint first, ResultPoint second) {
        // A missing point gives Integer.MAX_VALUE, the opposite default from xDistance, because
        // this value feeds a minimum.
        return first == null || second == null ? Integer.MAX_VALUE : (int) Math.abs(first.getX() - second.getX());
    }
}
