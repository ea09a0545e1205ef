package garteto;

import android.content.Context;
import android.os.AsyncTask;

import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;

/**
 * What a NumberValidationLayout keeps for its number suggestions.
 */
public class CountryListHelper {

    public Context context;
    public NumberValidationLayout layout;
    public String dialCode;
    public CountryAdapter adapter;
    public AsyncTask<Void, Void, CountryAdapter> task;
}
