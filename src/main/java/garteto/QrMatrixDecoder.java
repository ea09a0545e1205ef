package garteto;

/**
 * Reads codewords from the module grid, regroups them into error-correction blocks, corrects each
 * block and parses the data.
 */
public final class QrMatrixDecoder {
    public final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.QR_CODE_FIELD_256);

    public DecoderResult decode(BitMatrix bits) throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bits);
        Version version = parser.version;
        byte[] codewords = new byte[version.totalCodewords];
        int bitIndex = 0;
        BitMatrix bitMatrix = parser.matrix;
        // matrixWidth holds the matrix height and bounds row. matrixHeight holds the width and
        // bounds column.
        int matrixWidth = bitMatrix.height;
        int matrixHeight = bitMatrix.width;
        int row = 4;
        int column = 0;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        // Bits are shifted in most significant first, eight modules per codeword. Each pass ends
        // at the next diagonal start.
        do {
            int currentByte = 0;
            // Each corner is read at most once, as its flag ensures. Corners 2 and 4 share a
            // trigger position, but their width tests exclude each other: width % 4 != 0 versus
            // width % 8 == 4.
            if (row == matrixWidth && column == 0 && !corner1Read) {
                // first corner case of the module placement
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 1, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 1, 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 1, 2, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 2, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(1, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(2, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(3, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                // After a corner, placement resumes one step up-right along the diagonal (row - 2,
                // column + 2).
                codewords[bitIndex++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == matrixWidth - 2 && column == 0 && (matrixHeight & 0x03) != 0 && !corner2Read) {
                // second corner case
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 3, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 2, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 1, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 4, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 3, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 2, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(1, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                codewords[bitIndex++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == matrixWidth + 4 && column == 2 && (matrixHeight & 0x07) == 0 && !corner3Read) {
                // third corner case
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 1, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 1, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 3, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 2, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(1, matrixHeight - 3, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(1, matrixHeight - 2, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(1, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                codewords[bitIndex++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == matrixWidth - 2 && column == 0 && (matrixHeight & 0x07) == 4 && !corner4Read) {
                // fourth corner case
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 3, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 2, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(matrixWidth - 1, 0, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 2, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(0, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(1, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(2, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.bitArr(3, matrixHeight - 1, matrixWidth, matrixHeight) ? 1 : 0);
                codewords[bitIndex++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // sweep upward diagonally
                do {
                    // The module is read only when it is inside the grid and not part of a
                    // function pattern. Note that functionPattern takes column before row.
                    if (row < matrixWidth && column >= 0 && !parser.functionPattern.get(column, row)) {
                        codewords[bitIndex++] = (byte) parser.readCodeword(row, column, matrixWidth, matrixHeight);
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < matrixHeight);
                // Moves from the end of the upward diagonal to the start of the next, downward
                // one.
                row += 1;
                column += 3;

                // sweep downward diagonally
                do {
                    if (row >= 0 && column < matrixHeight && !parser.functionPattern.get(column, row)) {
                        codewords[bitIndex++] = (byte) parser.readCodeword(row, column, matrixWidth, matrixHeight);
                    }
                    row += 2;
                    column -= 2;
                } while (row < matrixWidth && column >= 0);
                row += 3;
                column += 1;
            }
        } while (row < matrixWidth || column < matrixHeight);

        // A count different from the version's total means the placement walk does not match this
        // version.
        if (bitIndex != parser.version.totalCodewords)
            throw FormatException.create();

        Version.ECBlocks ecBlocks = version.ecBlocks;
        Version.ECBlock[] ecBlockArray = ecBlocks.blocks;
        int numRsBlocks = 0;
        for (Version.ECBlock ecBlock : ecBlockArray) {
            numRsBlocks += ecBlock.count;
        }
        DataBlock[] dataBlocks = new DataBlock[numRsBlocks];
        int j = 0;
        for (Version.ECBlock ecBlock : ecBlockArray) {
            for (int i2 = 0; i2 < ecBlock.count; i2++) {
                int numDataCodewords = ecBlock.dataCodewordsPerBlock;
                int numBlockCodewords = ecBlocks.ecCodewordsPerBlock + numDataCodewords;
                dataBlocks[j++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // interleave the codewords back into their blocks
        int shorterBlocksTotalCodewords = dataBlocks[0].codewords.length;
        // The blocks are rebuilt round-robin. Example: 2 blocks of 5 data and 7 ec codewords take
        // 8 bytes for indices 0 to 3, then 2 for index 4, then 14 ec bytes, 24 in all.
        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.ecCodewordsPerBlock;
        int longerBlocksStartAt = shorterBlocksNumDataCodewords - 1;
        int numTotalBytes = 0;
        for (int i = 0; i < longerBlocksStartAt; i++) {
            for (j = 0; j < numRsBlocks; j++) {
                dataBlocks[j].codewords[i] = codewords[numTotalBytes++];
            }
        }
        // Version 24 gives the extra data codeword only to its first 8 blocks. Its ec bytes start
        // at block 8, and blocks from index 8 on sit one index lower.
        boolean optionalExist24 = version.versionNumber == 24;
        int optionalValValue = optionalExist24 ? 8 : numRsBlocks;
        for (j = 0; j < optionalValValue; j++) {
            dataBlocks[j].codewords[longerBlocksStartAt] = codewords[numTotalBytes++];
        }
        for (int i = shorterBlocksNumDataCodewords; i < shorterBlocksTotalCodewords; i++) {
            for (j = 0; j < numRsBlocks; j++) {
                int jOffset = optionalExist24 ? (j + 8) % numRsBlocks : j;
                int iOffset = optionalExist24 && jOffset > 7 ? i - 1 : i;
                dataBlocks[jOffset].codewords[iOffset] = codewords[numTotalBytes++];
            }
        }
        // Every read codeword must land in exactly one block slot.
        if (numTotalBytes != codewords.length) {
            throw new IllegalArgumentException();
        }
        int totalBytes = 0;
        for (DataBlock dataBlock : dataBlocks) {
            totalBytes += dataBlock.numDataCodewords;
        }
        byte[] resultBytes = new byte[totalBytes];
        int resultOffset = 0;
        for (DataBlock dataBlock : dataBlocks) {
            byte[] codewordBytes = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;
            int numCodewords = codewordBytes.length;
            int[] codewordsInts = new int[numCodewords];
            for (int i2 = 0; i2 < numCodewords; i2++) {
                // Converts signed bytes to 0–255. For example, (byte) 0xC8 is -56 and becomes 200.
                codewordsInts[i2] = codewordBytes[i2] & 0xFF;
            }
            int numErrorCodewords = codewordBytes.length - numDataCodewords;
            try {
                // Corrects codewordsInts in place. Any uncorrectable block fails the whole decode
                // as a ChecksumException.
                rsDecoder.decode(codewordsInts, numErrorCodewords);
            } catch (ReedSolomonException ignored) {
                throw ChecksumException.create();
            }
            for (int i2 = 0; i2 < numDataCodewords; i2++) {
                codewordBytes[i2] = (byte) codewordsInts[i2];
            }
            for (int i2 = 0; i2 < numDataCodewords; i2++) {
                // Data bytes are re-interleaved by block. With 2 blocks, block 1's byte 3 lands at
                // 3 * 2 + 1 = 7.
                resultBytes[i2 * dataBlocks.length + resultOffset] = codewordBytes[i2];
            }
            resultOffset++;
        }

        return DecodedBitStreamParser.decode(resultBytes);
    }
}
