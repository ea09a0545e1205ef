package garteto;

/**
 * Appends the prefixed value and, when present, a bracketed label followed by a date.
 */
public final class FormattedCodeEncoder extends CodeFormatter {
    public final String label;
    public final String prefix;

    public FormattedCodeEncoder(BitData data, String prefix, String label) {
        super(data);
        this.label = label;
        this.prefix = prefix;
    }

    @Override
    public String toText() throws CodecException {
        // Exactly 84 bits are required. Any other size throws the shared exception.
        if (this.information.size != 84) {
            throw CodecException.INSTANCE;
        }
        StringBuilder buf = new StringBuilder();
        appendCompressedNumber(buf, 8);
        appendCompressedValue(buf, 48, 20);
        int lastAI = BitReader.extractNumericValue(decoder.bits, 68, 16);
        // This value ends output after the prefixed number, with no label or date.
        if (lastAI == 38400) {
            return buf.toString();
        }
        buf.append('(');
        buf.append(label);
        buf.append(')');
        // Packed as (year*12 + month-1)*32 + day. For example, 4001 gives day 1, month 6, year 10,
        // which prints "100601".
        int dayOfMonth = lastAI % 32;
        lastAI /= 32;
        int month = lastAI % 12 + 1;
        int year = lastAI / 12;
        if (year / 10 == 0) {
            buf.append('0');
        }
        buf.append(year);
        if (month / 10 == 0) {
            buf.append('0');
        }
        buf.append(month);
        if (dayOfMonth / 10 == 0) {
            buf.append('0');
        }
        buf.append(dayOfMonth);
        return buf.toString();
    }

    @Override
    public int stripSerial(int serialNumber) {
        // Keeps only the low five digits.
        return serialNumber % 100000;
    }

    @Override
    public void appendPrefixed(StringBuilder buf, int firstFiveDigits) {
        buf.append('(');
        buf.append(prefix);
        buf.append(firstFiveDigits/100000);
        buf.append(')');
    }
}
