/*
 * Encodes UPC-A barcodes by prefixing a 0 and delegating to the EAN-13 writer, since a UPC-A code
 * is an EAN-13 code whose first digit is 0. Any other format throws IllegalArgumentException.
 */
package garteto;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

public final class UpcAWriter implements Writer {
   public final EAN13Writer ean13Writer = new EAN13Writer();

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
      // Same as the full overload, with null hints.
      return encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
      if(format != BarcodeFormat.UPC_A) {
         StringBuilder message = new StringBuilder();
         message.append("Can only encode UPC-A, but got ");
         message.append(format);
         throw new IllegalArgumentException(message.toString());
      } else {
         // The digit string, with its added leading 0, is checked and drawn by EAN13Writer.
         return this.ean13Writer.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
      }
   }
}
