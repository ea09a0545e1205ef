package garteto;

/**
 * Characters become values from 0 to 39, and every full triplet of values is written as 2
 * codewords.
 */
public class AsciiEncoder implements ResultListener{

	public int getEncodingMode() {
		return 1;
	}

	@Override
	public void onResult(EncoderContext context) {

		StringBuilder buffer = new StringBuilder();
		while (context.hasMoreCharacters()) {
			char c = context.getCurrentChar();
			// pos is advanced before encoding, so backtracking can step it back by one.
			context.pos++;

			int n = encodeChar(c, buffer);

			// Each full triplet costs 2 codewords, for example 7 values give 2 triplets and 4
			// codewords.
			int curDataLen = buffer.length() / 3 * 2;

			int unwrittenCharsLen = context.getCodewordCount() + curDataLen;

			//Update symbol info
			context.updateSymbolInfo(unwrittenCharsLen);
			int available = context.symbolInfo.dataCapacity - unwrittenCharsLen;

			if (!context.hasMoreCharacters()) {
				//Avoid leaving a single value in the last triplet
				StringBuilder removed = new StringBuilder();
				// Two leftover values are kept only when exactly 2 codewords remain. Otherwise the
				// last character is undone.
				if ((buffer.length() % 3) == 2) {
					if (available < 2 || available > 2) {
						n = backtrackOneCharacter(context, buffer, removed, n);
					}
				}
				// A single leftover value is removed by undoing characters, except when exactly
				// one codeword remains and the last character took at most 3 values.
				while ((buffer.length() % 3) == 1 && (n <= 3 && available != 1 || n > 3)) {
					n = backtrackOneCharacter(context, buffer, removed, n);
				}
				break;
			}

			int count = buffer.length();
			if (count % 3 == 0) {
				// A mode switch is considered only at a triplet boundary, so no partial triplet is
				// left behind.
				int newMode = CameraUpdateUtils.lookAhead(context.msg, context.pos, getEncodingMode());
				if (newMode != getEncodingMode()) {
					// switch to mode 0 for the rest of the message
					context.newEncoding = 0;
					break;
				}
			}
		}

		handleEndOfData(context, buffer);
	}

	public final int backtrackOneCharacter(EncoderContext context,
			StringBuilder buffer, StringBuilder removed, int lastCharSize) {
		int count = buffer.length();
		// Removes the last character's values, then re-encodes the new current character into
		// removed only to learn its size. The symbol info is cleared so it gets recomputed.
		buffer.delete(count - lastCharSize, count);
		context.pos--;
		char c = context.getCurrentChar();
		lastCharSize = encodeChar(c, removed);
		context.symbolInfo = null; //Deactivate symbol info as it will have to be recalculated
		return lastCharSize;
	}

	/**
	 * Space is 3, digits are 4 to 13 and A to Z are 14 to 39. Other characters get a shift value
	 * of 0, 1 or 2 followed by a value, for example 'a' gives 2, 1. Characters at 0x80 and above
	 * get 1, 30 and then the encoding of c - 128.
	 */
	public int encodeChar(char c, StringBuilder sb) {
		if (c == ' ') {
			sb.append((char) 3);
			return 1;
		}
		if (c >= '0' && c <= '9') {
			sb.append((char) (c - 48 + 4));
			return 1;
		}
		if (c >= 'A' && c <= 'Z') {
			sb.append((char) (c - 65 + 14));
			return 1;
		}
		if (c >= 0x00 && c <= 0x1f) {
			sb.append('\000');
			sb.append((char) c);
			return 2;
		}
		if (c >= 0x21 && c <= 0x2f) {
			sb.append('\001');
			sb.append((char) (c - 0x21));
			return 2;
		}
		if (c >= 0x3a && c <= 0x40) {
			sb.append('\001');
			sb.append((char) (c - 0x3a + 15));
			return 2;
		}
		if (c >= 0x5b && c <= 0x5f) {
			sb.append('\001');
			sb.append((char) (c - 0x5b + 22));
			return 2;
		}
		if (c >= 0x60 && c <= 0x7f) {
			sb.append('\002');
			sb.append((char) (c - 0x60));
			return 2;
		}
		if (c >= 0x80) {
			StringBuilder sb2 = new StringBuilder(2);
			sb2.append("\001\036");
			int len = 2;
			len += encodeChar((char) (c - 128), sb2);
			sb.append(sb2);
			return len;
		}
		throw new IllegalArgumentException("Illegal character: " + c);
	}

	public void handleEndOfData(EncoderContext context, StringBuilder buffer) {
		int curDataLen = buffer.length() / 3 * 2;
		int unwrittenCharsLen = buffer.length() % 3;

		int unwrittenCharsLenRel = context.getCodewordCount() + curDataLen;
		context.updateSymbolInfo(unwrittenCharsLenRel);
		int available = context.symbolInfo.dataCapacity - unwrittenCharsLenRel;

		if (unwrittenCharsLen == 2) {
			//Two leftover values: pad the last triplet and write it
			buffer.append('\0');
			while (buffer.length() >= 3) {
				encodeTriple(context, buffer);
			}
			if (context.hasMoreCharacters()) {
				context.codewords.append((char) 0xfe);
			}
		} else if (available == 1 && unwrittenCharsLen == 1) {
			//One leftover value with exactly one codeword available
			while (buffer.length() >= 3) {
				encodeTriple(context, buffer);
			}
			if (context.hasMoreCharacters()) {
				context.codewords.append((char) 0xfe);
			}
			// pos steps back so that the dropped last value's character is read again after the
			// encoding switch.
			context.pos--;
		} else if (unwrittenCharsLen == 0) {
			//No leftover values
			while (buffer.length() >= 3) {
				encodeTriple(context, buffer);
			}
			if (available > 0 || context.hasMoreCharacters()) {
				context.codewords.append((char) 0xfe);
			}
		} else {
			// A single leftover value with anything other than exactly one codeword available is
			// not handled. The backtracking in onResult aims to rule this case out.
			throw new IllegalStateException("Unexpected case. Please report!");
		}
		context.newEncoding = 0;
	}

	public static void encodeTriple(EncoderContext context, StringBuilder buffer) {
		char tmp1 = buffer.charAt(0);
		char tmp2 = buffer.charAt(1);
		char tmp3 = buffer.charAt(2);

		// For example, values 14, 15, 16 give v = 23017, which becomes codewords 89 and 233. The
		// largest possible v is 64000, so it fits in two bytes.
		int v = (tmp1 * 1600) + (tmp2 * 40) + tmp3 + 1;
		char cw1 = (char) (v / 256);
		char cw2 = (char) (v % 256);

		String out = new String(new char[] { cw1, cw2 });
		context.codewords.append(out);
		buffer.delete(0, 3);
	}

}
