package garteto;

/**
 * Called by the permission dialog's Request button.
 */
public interface PermissionCallback {

    void onRequest();
}
