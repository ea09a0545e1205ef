package garteto;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Provider;

public final class SchedulerFactory implements ValueSupplier {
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
    defaultBuilder.setDelay(30000L);
    defaultBuilder.setMaxDelay(86400000L);
    map.put(defaultPriority, defaultBuilder.build());
    Priority highestPriority = Priority.HIGHEST;
    SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
    highestBuilder.setDelay(1000L);
    highestBuilder.setMaxDelay(86400000L);
    map.put(highestPriority, highestBuilder.build());
    Priority veryLowPriority = Priority.VERY_LOW;
    SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
    veryLowBuilder.setDelay(86400000L);
    veryLowBuilder.setMaxDelay(86400000L);
    SchedulerConfig.Flag[] flags = {SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE};
    veryLowBuilder.setFlags(Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags))));
    map.put(veryLowPriority, veryLowBuilder.build());
    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }
    if (map.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    SchedulerConfigImpl config = new SchedulerConfigImpl(clock, map);
    CameraUpdateUtils.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
