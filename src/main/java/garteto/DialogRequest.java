package garteto;

import java.io.Serializable;

/**
 * What CommonDialogs shows, passed in its arguments under "Requested".
 */
public class DialogRequest implements Serializable {
    /**
     * Unset flags stay false and unset strings stay null.
     */
    public boolean showCancel, showOk, showLine, showTitle, showMessage, showAlertIcon;
    public int alertIconRes;
    public String message, title, okText, cancelText;
}
