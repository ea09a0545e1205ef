/*
 * Shared state for building number suggestions. NumberSuggestionTask reads the context, dial code
 * and layout, and stores the adapter it builds.
 */
package garteto;

import android.content.Context;
import android.os.AsyncTask;

import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;

/**
 * What a NumberValidationLayout keeps for its number suggestions.
 */
public class NumberSuggestionHelper {

    public Context context;
    public NumberValidationLayout layout;
    public String dialCode;
    public NumberSuggestionAdapter adapter;
    /**
     * Holds the running suggestion task.
     */
    public AsyncTask<Void, Void, NumberSuggestionAdapter> task;
}
