/*
 * Guesses the character set of raw bytes by checking UTF-8, ISO-8859-1 and Shift_JIS in a single
 * pass, then choosing among the surviving candidates with tie-break rules; an explicit
 * CHARACTER_SET hint skips the guess. Example: c, a, f, 0xE9 fails UTF-8 because the lead byte
 * expects two more bytes, and fails Shift_JIS because a lead byte is left unpaired, so the result
 * is ISO8859_1.
 */
package garteto;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class StringUtils {
   public static final String DEFAULT_ENCODING = Charset.defaultCharset().name();
   /**
    * Computed once from the platform default; a Japanese default tips close calls toward SJIS.
    */
   public static final boolean IS_SHIFT_JIS_OR_EUC = "SJIS".equalsIgnoreCase(DEFAULT_ENCODING) || "EUC_JP".equalsIgnoreCase(DEFAULT_ENCODING);

   public static String guessEncoding(byte[] bytes, Map<DecodeHintType, ?> hints) {
      if(hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
         return hints.get(DecodeHintType.CHARACTER_SET).toString();
      } else {
         int length = bytes.length;
         boolean utf8Bom;
         // Signed -17, -69, -65 are 0xEF 0xBB 0xBF, the UTF-8 byte order mark; it is checked only
         // when more than three bytes are present.
         if(bytes.length > 3 && bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65) {
            utf8Bom = true;
         } else {
            utf8Bom = false;
         }

         boolean canBeIso88591 = true;
         boolean canBeShiftJis = true;
         boolean canBeUtf8 = true;
         int maxDoubleByteRun = 0;
         int utf8BytesLeft = 0;
         int shiftJisBytesLeft = 0;
         int katakanaCount = 0;
         int utf8TwoByteChars = 0;
         int utf8ThreeByteChars = 0;
         int utf8FourByteChars = 0;
         int isoHighOtherCount = 0;
         int maxKatakanaRun = 0;
         int currentKatakanaRun = 0;
         int currentDoubleByteRun = 0;

         // The loop stops early once all three candidates are ruled out.
         for(int index = 0; index < length && (canBeIso88591 || canBeShiftJis || canBeUtf8); ++index) {
            int value = bytes[index] & 255;
            if (canBeUtf8) {
               int highBit = value & 128;
               if (utf8BytesLeft > 0) {
                  if (highBit == 0) {
                     canBeUtf8 = false;
                  } else {
                     --utf8BytesLeft;
                  }
               } else if (highBit != 0) {
                  // The bits of a lead byte give the continuation count: 110 expects one more
                  // byte, 1110 two and 11110 three. A lead byte starting with 10, or with 11111,
                  // rules UTF-8 out.
                  if ((value & 64) == 0) {
                     canBeUtf8 = false;
                  } else {
                     ++utf8BytesLeft;
                     if ((value & 32) == 0) {
                        ++utf8TwoByteChars;
                     } else {
                        ++utf8BytesLeft;
                        if ((value & 16) == 0) {
                           ++utf8ThreeByteChars;
                        } else {
                           ++utf8BytesLeft;
                           if ((value & 8) == 0) {
                              ++utf8FourByteChars;
                           } else {
                              canBeUtf8 = false;
                           }
                        }
                     }
                  }
               }
            }

            if(canBeIso88591) {
               // Bytes 128 to 159 are control codes in ISO-8859-1, so any one of them rules it
               // out; bytes 160 to 191, 215 and 247 are counted for the ten-percent test below.
               if(value > 127 && value < 160) {
                  canBeIso88591 = false;
               } else if(value > 159 && (value < 192 || value == 215 || value == 247)) {
                  ++isoHighOtherCount;
               }
            }

            if(canBeShiftJis) {
               if(shiftJisBytesLeft > 0) {
                  // A trail byte must be from 64 to 252 and not 127.
                  if(value < 64 || value == 127 || value > 252) {
                     canBeShiftJis = false;
                  } else {
                     --shiftJisBytesLeft;
                  }
               } else if(value == 128 || value == 160 || value > 239) {
                  canBeShiftJis = false;
               } else if(value > 160 && value < 224) {
                  // half-width katakana
                  ++katakanaCount;
                  ++currentKatakanaRun;
                  if(currentKatakanaRun > maxKatakanaRun) {
                     maxKatakanaRun = currentKatakanaRun;
                  }

                  currentDoubleByteRun = 0;
               } else {
                  // Any other high byte opens a two-byte character and extends the current run of
                  // lead bytes.
                  if(value > 127) {
                     ++shiftJisBytesLeft;
                     ++currentDoubleByteRun;
                     if(currentDoubleByteRun > maxDoubleByteRun) {
                        maxDoubleByteRun = currentDoubleByteRun;
                     }
                  } else {
                     currentDoubleByteRun = 0;
                  }

                  currentKatakanaRun = 0;
               }
            }
         }

         // A multi-byte sequence cut off by the end of input rules that encoding out.
         if(canBeUtf8 && utf8BytesLeft > 0) {
            canBeUtf8 = false;
         }

         if(canBeShiftJis && shiftJisBytesLeft > 0) {
            canBeShiftJis = false;
         }

         if(canBeUtf8 && (utf8Bom || (utf8TwoByteChars + utf8ThreeByteChars + utf8FourByteChars) > 0)) {
            return "UTF8";
         } else {
            // SJIS wins on a Japanese default or on a run of three katakana or three lead bytes.
            // If both ISO-8859-1 and SJIS remain, ISO8859_1 wins unless exactly two katakana bytes
            // form one run or the counted high bytes reach a tenth of the length. Otherwise
            // whichever single candidate survives is returned, else the platform default.
            return canBeShiftJis && (IS_SHIFT_JIS_OR_EUC || maxKatakanaRun >= 3 || maxDoubleByteRun >= 3)?"SJIS":(canBeIso88591 && canBeShiftJis?((maxKatakanaRun != 2 || katakanaCount != 2) && isoHighOtherCount * 10 < length?"ISO8859_1":"SJIS"):(canBeIso88591?"ISO8859_1":(canBeShiftJis?"SJIS":(canBeUtf8?"UTF8":DEFAULT_ENCODING))));
         }
      }
   }
}
