package garteto;

/**
 * The outcome of a permission asked for before an action.
 */
public interface PermissionCallback2 {

    void onPermissionGranted();

    void onPermissionDenied(String[] permissions);

    void onPermissionRationale(String[] permissions);
}
