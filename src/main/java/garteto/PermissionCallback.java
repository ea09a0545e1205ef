package garteto;

/**
 * Told of a permission request: the permission dialog's Request button, and the outcome of an
 * AppPermissionUtils request. Each implementer overrides the calls it takes.
 */
public interface PermissionCallback {

    /**
     * Called from the Request button made by PermissionUtils.createDialog.
     */
    default void onRequest() {
    }

    default void onPermissionGranted() {
    }

    default void onPermissionDenied(String[] permissions) {
    }

    default void onPermissionBlocked(String[] permissions) {
    }
}
