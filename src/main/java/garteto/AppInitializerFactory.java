/*
 * Dagger-style factory whose get hands back the one shared AppInitializer instance on every call.
 */
package garteto;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class AppInitializerFactory implements Factory<Object> {
    public static final AppInitializerFactory INSTANCE = new AppInitializerFactory();

    @Override
    public Object get() {
        AppInitializer app = AppInitializer.INSTANCE;
        // If AppInitializer.INSTANCE were null, checkNotNull throws NullPointerException with this
        // message instead of returning it.
        Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable @Provides method");
        return app;
    }
}
