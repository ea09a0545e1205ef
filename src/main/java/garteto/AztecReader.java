/*
 * Decodes an Aztec barcode from a binary image and wraps the outcome in a zxing Result. A single
 * Detector over the image's black matrix is tried twice: first with detect(false), then with
 * detect(true) only if the first pass gave no decoded result. Exceptions from the first pass are
 * held back so that the second pass can still run. If both passes fail, the first pass's exception
 * is the one thrown. On success, an optional point callback in the hints is told each corner
 * point, and the byte segments and error-correction level are added as metadata when present.
 */
package garteto;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
    // Built once, so both passes run over the same black matrix.
    Detector detector = new Detector(image.getBlackMatrix());
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    try {
      // A failure here is stored instead of thrown, which leaves decoderResult null and lets the
      // second pass run.
      AztecDetectorResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }

    try {
      // Second attempt with the detector flag set.
      if (decoderResult == null) {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      }
    } catch (NotFoundException | FormatException e) {
      // When both passes fail, the first pass's exception wins, NotFoundException before
      // FormatException; the second pass's own exception is thrown only if neither was stored.
      if (notFoundException != null) {
        throw notFoundException;
      } else if (formatException != null) {
        throw formatException;
      }
      throw e;
    }

    if (hints != null) {
      // Reaching here means one pass decoded, so points holds the corner points of that same pass.
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    // The timestamp is the wall-clock time at which decoding finished.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points,
        BarcodeFormat.AZTEC, System.currentTimeMillis());

    // Metadata keys are added only for values the decoder set, so a missing key means null, not
    // empty.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  /**
   * Each decode builds its own Detector and Decoder and keeps no fields, so there is nothing to
   * reset.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
