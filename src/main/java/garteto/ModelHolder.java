/*
 * Mutable holder for one ZXing BitMatrix, null until assigned.
 */
package garteto;

import com.google.zxing.common.BitMatrix;

public final class ModelHolder {
    public BitMatrix data;
}
