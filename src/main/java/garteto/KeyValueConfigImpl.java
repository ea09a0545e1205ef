package garteto;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

/**
 * The values of a {@link KeyValueConfig}, set once through its Builder.
 */
public final class KeyValueConfigImpl extends KeyValueConfig {
  public final String stringValue;
  public final Integer extraValue;
  public final EncodedPayload source;
  public final long longValue;
  public final long longValueTwo;
  public final Map<String, String> values;

  public KeyValueConfigImpl(String stringValue, Integer extraValue, EncodedPayload source, long longValue, long longValueTwo, Map<String, String> values) {
    this.stringValue = stringValue;
    this.extraValue = extraValue;
    this.source = source;
    this.longValue = longValue;
    this.longValueTwo = longValueTwo;
    this.values = values;
  }

  public static final class Builder extends KeyValueConfig.Builder {
    public String stringValue;
    public Integer extraValue;
    public EncodedPayload source;
    public long longValue;
    public long longValueTwo;
    public Map<String, String> values;

    @Override
    public Builder setStringValue(String stringValue) {
      this.stringValue = stringValue;
      return this;
    }

    @Override
    public Builder setLongValue(long longValue) {
      this.longValue = longValue;
      return this;
    }

    @Override
    public Builder setLongValueTwo(long longValue) {
      this.longValueTwo = longValue;
      return this;
    }

    @Override
    public Builder setSource(EncodedPayload source) {
      this.source = source;
      return this;
    }

    @Override
    public Map<String, String> getValues() {
      return values;
    }

    @Override
    public KeyValueConfig build() {
      return new KeyValueConfigImpl(stringValue, extraValue, source, longValue, longValueTwo, values);
    }
  }
}
