package garteto;

/**
 * A host activity receiving the address-type choice of CustomDialogView and the OK ("0") or
 * Cancel ("1") of CommonDialogs.
 */
public interface AddressTypeListener {
    void onAddressTypeSelected(String deviceId, int type, int requestCode);

    /**
     * The code is the button as a string, "0" or "1", not as a number.
     */
    void onDialogResult(String code, int dialogId, int extra);
}
