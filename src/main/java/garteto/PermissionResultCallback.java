package garteto;

/**
 * The outcome of a permission asked for before an action.
 */
public interface PermissionResultCallback {

    void onPermissionGranted();

    void onPermissionDenied(String[] permissions);

    /**
     * Apart from a denial, this carries the permissions that need a rationale.
     */
    void onPermissionRationale(String[] permissions);
}
