package garteto;

public final class AppInitializerFactory implements ValueSupplier {
    public static final AppInitializerFactory INSTANCE = new AppInitializerFactory();

    @Override
    public Object get() {
        AppInitializer app = AppInitializer.INSTANCE;
        CameraUpdateUtils.checkNotNull(app, "Cannot return null from a non-@Nullable @Provides method");
        return app;
    }
}
