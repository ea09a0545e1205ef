/*
 * Maps measured bar and space widths of a PDF417 codeword to its symbol value. It first samples
 * the widths onto the codeword's module grid and checks the resulting bit pattern against the
 * symbol table; if that fails it falls back to the table entry whose precomputed width ratios are
 * nearest by squared error.
 */
package garteto;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.pdf417.PDF417Common;

public final class PDF417CodewordDecoder {

  public static final float[][] patterns;

  static {
    // Precomputes, for each symbol, the width of each of its 8 bars and spaces as a fraction of
    // the 17-module codeword.
    patterns = new float[PDF417Common.SYMBOL_TABLE.length][PDF417Common.BARS_IN_MODULE];
    for (int i = 0; i < PDF417Common.SYMBOL_TABLE.length; i++) {
      int pattern = PDF417Common.SYMBOL_TABLE[i];
      int lastBit = pattern & 1;
      for (int j = 0; j < PDF417Common.BARS_IN_MODULE; j++) {
        float sum = 0;
        int bit;
        // Counts a run of equal bits from the least significant end; runs are filled from the last
        // slot backward because the lowest bits hold the final element.
        while ((bit = pattern & 1) == lastBit) {
          sum += 1.0f;
          pattern >>= 1;
        }
        patterns[i][PDF417Common.BARS_IN_MODULE - j - 1] = sum / PDF417Common.MODULES_IN_CODEWORD;
        lastBit = bit;
      }
    }
  }

  public static int getDecodedValue(int[] moduleBitCount) {

    float bitCountSum = MathUtils.sum(moduleBitCount);
    int[] sampledBitCounts = new int[PDF417Common.BARS_IN_MODULE];
    int bitCountIndex = 0;
    int sumPreviousBits = 0;

    for (int module = 0; module < PDF417Common.MODULES_IN_CODEWORD; module++) {
      // Samples each module at its centre, (module + 0.5) * total / 17; with widths summing to 34
      // the centres fall at 1, 3, 5 and so on, moving to the next element once its cumulative
      // width is passed.
      if (moduleBitCount[bitCountIndex] + sumPreviousBits <= (module * bitCountSum / PDF417Common.MODULES_IN_CODEWORD) + (bitCountSum / (2 * PDF417Common.MODULES_IN_CODEWORD))) {
        sumPreviousBits += moduleBitCount[bitCountIndex];
        bitCountIndex++;
      }
      sampledBitCounts[bitCountIndex]++;
    }

    // sampledBitCounts represent variable width digits
    // A conversion from variable width encoding to fixed width is performed by bit counting
    long bitCounter = 0;
    for (int i = 0; i < sampledBitCounts.length; i++) {
      for (int j = 0; j < sampledBitCounts[i]; j++) {
        bitCounter <<= 1;
        // Even indexes are bars and write 1 bits; odd indexes are spaces and write 0 bits.
        bitCounter |= (i % 2 == 0) ? 1 : 0;
      }
    }

    int fixedWidthBits = (int) bitCounter;
    // getCodeword returns -1 for a pattern not in the table, which forces the fallback below.
    fixedWidthBits = (PDF417Common.getCodeword(fixedWidthBits) != -1) ? fixedWidthBits : -1;

    if (fixedWidthBits != -1) {
      return fixedWidthBits;
    }

    int sum = MathUtils.sum(moduleBitCount);
    float[] normalized = new float[PDF417Common.BARS_IN_MODULE];
    // With a width sum of 0 or 1, normalized stays all zeros and the match is made against that.
    if (sum > 1 ) {
      for (int i = 0; i < normalized.length; i++) {
        normalized[i] = (float) moduleBitCount[i] / sum;
      }
    }
    float bestMatch = Float.MAX_VALUE;
    int bestMatchIndex = -1;
    float error;
    for (int i = 0; i < PDF417CodewordDecoder.patterns.length; i++) {
      float[] pattern = PDF417CodewordDecoder.patterns[i];
      error = 0.0f;
      for (int j = 0; j < normalized.length; j++) {
        float diff = pattern[j] - normalized[j];
        error += diff * diff;
        // Stops summing a pattern once it can no longer beat the best so far.
        if (error >= bestMatch) {
          break;
        }
      }
      if (error < bestMatch) {
        bestMatch = error;
        // Records the symbol value itself, not its table index, so the result matches what the
        // exact path returns.
        bestMatchIndex = PDF417Common.SYMBOL_TABLE[i];
      }
    }

    return bestMatchIndex;
  }
}
