package garteto;

/**
 * Receives the choices of the app's dialogs: the address type (2 home, 1 work, 0 device,
 * 3 others) picked for a device, and the OK ("0") or cancel ("1") of a common dialog.
 */
public interface AddressTypeListener {
    void onAddressTypeSelected(String deviceId, int type, int requestCode);

    void onDialogResult(String code, int dialogId, int extra);
}
