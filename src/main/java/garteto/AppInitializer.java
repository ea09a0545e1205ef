package garteto;

/**
 * The one initializer that {@link AppInitializerFactory} provides.
 */
public final class AppInitializer {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final AppInitializer INSTANCE = new AppInitializer();
}
