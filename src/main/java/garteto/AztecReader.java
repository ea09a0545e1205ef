package garteto;

import java.util.List;
import java.util.Map;

/**
 * Detection is tried twice, first with detect(false) and then with detect(true). The second try
 * runs only when the first one failed.
 */
public final class AztecReader implements BarcodeReader {
  @Override
  public ScanResult decode(BinaryBitmap image) throws NotFoundException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public ScanResult decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException {
    AztecDetector detector = new AztecDetector(image.getBlackMatrix());
    NotFoundException notFoundException = null;
    ChecksumException checksumException = null;
    Result2[] points = null;
    DecoderResult decoderResult = null;
    try {
      AztecDetectorResult detectorResult = detector.detect(false);
      points = detectorResult.points;
      decoderResult = new AztecDecoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (ChecksumException e) {
      checksumException = e;
    }

    try {
      // Second attempt with the detector flag set.
      if (decoderResult == null) {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.points;
        decoderResult = new AztecDecoder().decode(detectorResult);
      }
    } catch (NotFoundException | ChecksumException e) {
      // If both tries fail, the first try's exception is rethrown, with NotFoundException
      // preferred. The second try's exception surfaces only if the first recorded none.
      if (notFoundException != null) {
        throw notFoundException;
      } else if (checksumException != null) {
        throw checksumException;
      }
      throw e;
    }

    if (hints != null) {
      ResultCallback rpcb = (ResultCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // The points reported to the callback come from whichever try produced the decoded result.
        for (Result2 point : points) {
          rpcb.onResult(point);
        }
      }
    }

    // The timestamp is taken at the moment of decoding.
    ScanResult result = new ScanResult(decoderResult.text, decoderResult.rawBytes, decoderResult.numBits, points,
        BarcodeFormat.AZTEC, System.currentTimeMillis());

    List<byte[]> byteSegments = decoderResult.byteSegments;
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
