package garteto;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyValueConfig {

  public final String getString(String key) {
    String value = ((KeyValueConfigImpl) this).values.get(key);
    return value == null ? "" : value;
  }

  public final int getInt(String key) {
    String value = ((KeyValueConfigImpl) this).values.get(key);
    return value == null ? 0 : Integer.valueOf(value).intValue();
  }

  public abstract static class Builder {

    public abstract Builder setStringValue(String stringValue);

    public abstract Builder setLongValue(long longValue);
    public abstract Builder setLongValueTwo(long longValue);

    public abstract Builder setSource(EncodedPayload source);

    public abstract Map<String, String> getValues();

    public abstract KeyValueConfig build();

    public final Builder put2(String key, String value) {
      getValues().put(key, value);
      return this;
    }
  }

  public Builder toBuilder() {
    KeyValueConfigImpl.Builder builder = new KeyValueConfigImpl.Builder();
    KeyValueConfigImpl config = (KeyValueConfigImpl) this;
    builder.setStringValue(config.stringValue);
    builder.extraValue = config.extraValue;
    builder.setSource(config.source);
    builder.setLongValue(config.longValue);
    builder.setLongValueTwo(config.longValueTwo);
    builder.values = new HashMap<>(config.values);
    return builder;
  }

  public static Builder builder() {
    KeyValueConfigImpl.Builder builder = new KeyValueConfigImpl.Builder();
    builder.values = new HashMap<>();
    return builder;
  }
}
