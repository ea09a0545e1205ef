/*
 * Holds one event's transport name, code, payload, two timestamps and metadata map in final public
 * fields, filled by Builder.build. The Builder keeps the same values in public mutable fields. Its
 * setters cover the transport name, times and payload, each returning the builder for chaining.
 * code and autoMetadata have no setter here and stay null unless assigned directly.
 */
package garteto;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

/**
 * The values of an {@link EventInternal}, set once through its Builder.
 */
public final class AutoEventInternal extends EventInternal {
  public final String transportName;
  public final Integer code;
  public final EncodedPayload encodedPayload;
  public final long eventMillis;
  public final long uptimeMillis;
  public final Map<String, String> autoMetadata;

  public AutoEventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, Map<String, String> autoMetadata) {
    this.transportName = transportName;
    this.code = code;
    this.encodedPayload = encodedPayload;
    this.eventMillis = eventMillis;
    this.uptimeMillis = uptimeMillis;
    this.autoMetadata = autoMetadata;
  }

  public static final class Builder extends EventInternal.Builder {
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    /**
     * Primitive longs, so a time that is never set reaches the event as 0.
     */
    public long eventMillis;
    public long uptimeMillis;
    public Map<String, String> autoMetadata;

    @Override
    public Builder setTransportName(String transportName) {
      this.transportName = transportName;
      return this;
    }

    @Override
    public Builder setEventMillis(long eventMillis) {
      this.eventMillis = eventMillis;
      return this;
    }

    @Override
    public Builder setUptimeMillis(long uptimeMillis) {
      this.uptimeMillis = uptimeMillis;
      return this;
    }

    @Override
    public Builder setEncodedPayload(EncodedPayload encodedPayload) {
      this.encodedPayload = encodedPayload;
      return this;
    }

    @Override
    public Map<String, String> getAutoMetadata() {
      // Returns the builder's map as it stands, which is null until assigned.
      return autoMetadata;
    }

    @Override
    public EventInternal build() {
      // Each call makes a new event from the current fields, so the builder can be changed and
      // built again.
      return new AutoEventInternal(transportName, code, encodedPayload, eventMillis, uptimeMillis, autoMetadata);
    }
  }
}
