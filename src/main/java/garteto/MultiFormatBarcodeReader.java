package garteto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader extends RowReader {

    public final RowReader[] readers;

    public MultiFormatBarcodeReader(Map<DecodeHintType,?> hints) {
        Collection<BarcodeFormat> formats = hints == null ? null :
            (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        boolean useCode39CheckDigit = hints != null &&
                                      hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
        Collection<RowReader> readers = new ArrayList<>();
        if (formats != null) {
          boolean addOneDReader =
              formats.contains(BarcodeFormat.EAN_8) ||
              formats.contains(BarcodeFormat.UPC_E) ||
              formats.contains(BarcodeFormat.EAN_13) ||
              formats.contains(BarcodeFormat.UPC_A);
          if (addOneDReader) {
            readers.add(new MultiUPCEANReader(hints));
          }
          if (formats.contains(BarcodeFormat.CODE_39)) {
            readers.add(new Code39Reader(useCode39CheckDigit));
          }
          if (formats.contains(BarcodeFormat.CODE_93)) {
            readers.add(new Code93Table());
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
        if (readers.isEmpty()) {
          readers.add(new MultiUPCEANReader(hints));
          readers.add(new Code39Reader(false));
          readers.add(new CodaBarReader());
          readers.add(new Code93Table());
          readers.add(new Code128Reader());
          readers.add(new ITFReader());
          readers.add(new RSS14Reader());
          readers.add(new RSSExpandedReader());
        }
        this.readers = readers.toArray(new RowReader[readers.size()]);
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
        throws CodecException {
        for (RowReader reader : readers) {
            try {
                return reader.decodeRow(rowNumber, row, hints);
            } catch (ReadException re) {
                // continue
            }
        }
        throw CodecException.INSTANCE;
    }

    @Override
    public void reset() {
        for (RowReader reader : readers) {
            reader.reset();
        }
    }

}
