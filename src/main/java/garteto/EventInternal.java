/*
 * Reads string metadata back from an event and moves events to and from builders. Reads and copies
 * cast this to AutoEventInternal, so every instance must be one. builder() starts with an empty
 * metadata map so addMetadata can put into it straight away.
 */
package garteto;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

public abstract class EventInternal {

  public final String get(String key) {
    String value = ((AutoEventInternal) this).autoMetadata.get(key);
    // Returns a non-null string even when the key is absent.
    return value == null ? "" : value;
  }

  public final int getInteger(String key) {
    String value = ((AutoEventInternal) this).autoMetadata.get(key);
    // An absent key gives 0. Text that is not a whole number makes Integer.valueOf throw
    // NumberFormatException.
    return value == null ? 0 : Integer.valueOf(value).intValue();
  }

  public abstract static class Builder {

    public abstract Builder setTransportName(String transportName);

    public abstract Builder setEventMillis(long eventMillis);
    public abstract Builder setUptimeMillis(long uptimeMillis);

    public abstract Builder setEncodedPayload(EncodedPayload encodedPayload);

    public abstract Map<String, String> getAutoMetadata();

    public abstract EventInternal build();

    public final Builder addMetadata(String key, String value) {
      getAutoMetadata().put(key, value);
      return this;
    }
  }

  public Builder toBuilder() {
    AutoEventInternal.Builder builder = new AutoEventInternal.Builder();
    AutoEventInternal event = (AutoEventInternal) this;
    builder.setTransportName(event.transportName);
    builder.code = event.code;
    builder.setEncodedPayload(event.encodedPayload);
    builder.setEventMillis(event.eventMillis);
    builder.setUptimeMillis(event.uptimeMillis);
    // The map is copied, so metadata added through the builder does not change this event.
    builder.autoMetadata = new HashMap<>(event.autoMetadata);
    return builder;
  }

  public static Builder builder() {
    AutoEventInternal.Builder builder = new AutoEventInternal.Builder();
    builder.autoMetadata = new HashMap<>();
    return builder;
  }
}
