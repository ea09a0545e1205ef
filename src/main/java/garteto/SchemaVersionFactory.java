package garteto;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

/**
 * Provides the schema version of the event store's database.
 */
public final class SchemaVersionFactory implements Factory<Object> {

    /**
     * Shared instance; it holds no state.
     */
    public static final SchemaVersionFactory INSTANCE = new SchemaVersionFactory();

    /**
     * Typed Object, so a caller that needs an int must cast and unbox it.
     */
    @Override
    public Object get() {
        // Returns a boxed Integer 3 on every call.
        return 3;
    }
}
