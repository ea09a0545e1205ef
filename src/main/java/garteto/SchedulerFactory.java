/*
 * Dagger-style factory that builds the transport SchedulerConfig from an injected clock. It
 * assigns each of three priorities a delay step and a maximum delay in milliseconds, then refuses
 * to build unless a clock is present and every Priority value has an entry.
 */
package garteto;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory<Object> {
  public final Provider<Clock> clockProvider;

  public SchedulerFactory(Provider<Clock> provider) {
    this.clockProvider = provider;
  }

  @Override
  public Object get() {
    Clock clock = this.clockProvider.get();
    Map<Priority, SchedulerConfig.ConfigValue> map = new HashMap<>();
    Priority defaultPriority = Priority.DEFAULT;
    SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
    // Default priority: 30000 ms is 30 seconds per step, and 86400000 ms caps the delay at 24
    // hours.
    defaultBuilder.setDelta(30000L);
    defaultBuilder.setMaxAllowedDelay(86400000L);
    map.put(defaultPriority, defaultBuilder.build());
    Priority highestPriority = Priority.HIGHEST;
    SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
    // Highest priority steps by 1 second with the same 24-hour cap.
    highestBuilder.setDelta(1000L);
    highestBuilder.setMaxAllowedDelay(86400000L);
    map.put(highestPriority, highestBuilder.build());
    Priority veryLowPriority = Priority.VERY_LOW;
    SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
    veryLowBuilder.setDelta(86400000L);
    veryLowBuilder.setMaxAllowedDelay(86400000L);
    // Very-low work steps by a full day and runs only on an unmetered network while the device is
    // idle.
    SchedulerConfig.Flag[] flags = {SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE};
    veryLowBuilder.setFlags(Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags))));
    map.put(veryLowPriority, veryLowBuilder.build());
    // The clock is checked only after the map is built, so a null clock throws
    // NullPointerException here.
    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // Passes only when each Priority constant has an entry; a new constant without one throws
    // IllegalStateException.
    if (map.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    SchedulerConfig.Builder configBuilder = SchedulerConfig.builder().setClock(clock);
    // HashMap order is undefined, but each priority is added exactly once, so order does not
    // change the config.
    for (Map.Entry<Priority, SchedulerConfig.ConfigValue> entry : map.entrySet()) {
      configBuilder.addConfig(entry.getKey(), entry.getValue());
    }
    SchedulerConfig config = configBuilder.build();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
