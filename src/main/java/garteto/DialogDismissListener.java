package garteto;

import android.content.DialogInterface;

/**
 * A host activity told when one of the app's dialogs has closed.
 */
public interface DialogDismissListener {
    /**
     * The closed dialog is passed in, so one host can tell several dialogs apart.
     */
    void onDialogDismissed(DialogInterface dialog);
}
