package garteto;

/**
 * What a PermissionHelper reports to the activity that it serves.
 */
public interface PermissionCallbacks {

    void onPermissionsDenied(String[] permissions);

    /**
     * Takes one permission, while a denial reports an array.
     */
    void onPermissionGranted(String permission);
}
