package garteto;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class ThreeSupplier implements Factory<Object> {

    /**
     * Shared instance; it holds no state.
     */
    public static final ThreeSupplier INSTANCE = new ThreeSupplier();

    @Override
    public Object get() {
        // Returns a boxed Integer 3 on every call.
        return 3;
    }
}
