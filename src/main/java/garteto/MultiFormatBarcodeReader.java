/*
 * ZXing one-dimensional reader that bundles format-specific readers chosen from the decode hints.
 * The constructor fixes the reader list once; decodeRow tries each in turn on a row and returns
 * the first result, and reset forwards to all of them.
 */
package garteto;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.CodaBarReader;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.Code93Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.MultiFormatUPCEANReader;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader extends OneDReader {

    public final OneDReader[] readers;

    public MultiFormatBarcodeReader(Map<DecodeHintType,?> hints) {
        // With no hints or no POSSIBLE_FORMATS entry, formats is null and the default set below is
        // used.
        Collection<BarcodeFormat> formats = hints == null ? null :
            (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        // The check-digit flag is set by the hint's presence alone, whatever value it maps to.
        boolean useCode39CheckDigit = hints != null &&
                                      hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
        Collection<OneDReader> readers = new ArrayList<>();
        if (formats != null) {
          // One MultiFormatUPCEANReader handles all four UPC and EAN formats, so it is added once
          // if any is requested.
          boolean addOneDReader =
              formats.contains(BarcodeFormat.EAN_8) ||
              formats.contains(BarcodeFormat.UPC_E) ||
              formats.contains(BarcodeFormat.EAN_13) ||
              formats.contains(BarcodeFormat.UPC_A);
          if (addOneDReader) {
            readers.add(new MultiFormatUPCEANReader(hints));
          }
          if (formats.contains(BarcodeFormat.CODE_39)) {
            readers.add(new Code39Reader(useCode39CheckDigit));
          }
          if (formats.contains(BarcodeFormat.CODE_93)) {
            readers.add(new Code93Reader());
          }
          if (formats.contains(BarcodeFormat.CODE_128)) {
            readers.add(new Code128Reader());
          }
          if (formats.contains(BarcodeFormat.ITF)) {
            readers.add(new ITFReader());
          }
          if (formats.contains(BarcodeFormat.CODABAR)) {
            readers.add(new CodaBarReader());
          }
          if (formats.contains(BarcodeFormat.RSS_14)) {
            readers.add(new RSS14Reader());
          }
          if (formats.contains(BarcodeFormat.RSS_EXPANDED)) {
            readers.add(new RSSExpandedReader());
          }
        }
        // Also reached when formats lists only non-linear types, such as QR_CODE, so a reader
        // always has at least one delegate.
        if (readers.isEmpty()) {
          readers.add(new MultiFormatUPCEANReader(hints));
          // The default Code 39 reader never checks a check digit, even when that hint is present.
          readers.add(new Code39Reader(false));
          readers.add(new CodaBarReader());
          readers.add(new Code93Reader());
          readers.add(new Code128Reader());
          readers.add(new ITFReader());
          readers.add(new RSS14Reader());
          readers.add(new RSSExpandedReader());
        }
        // Copied to an array so the list stays fixed for each later decodeRow and reset call.
        this.readers = readers.toArray(new OneDReader[readers.size()]);
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
        throws NotFoundException {
        for (OneDReader reader : readers) {
            try {
                // The first delegate that decodes wins; the ones after it are not tried.
                return reader.decodeRow(rowNumber, row, hints);
            } catch (ReaderException re) {
                // continue
            }
        }
        // Thrown only after every delegate has failed on this row.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        for (OneDReader reader : readers) {
            reader.reset();
        }
    }

}
