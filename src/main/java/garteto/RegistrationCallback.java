/*
 * Finishes the registration request: the progress indicator is hidden first on either path, then a
 * code 200 body stores the entered number under the mobile-number key and moves to the login
 * screen, while anything else shows a message.
 */
package garteto;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.RegistrationResponseModel;
import com.evtezo.mynamar.view.activities.Registration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends a registration: on success the number is kept for the login, which opens next; otherwise
 * the server's message is shown.
 */
public class RegistrationCallback implements Callback<RegistrationResponseModel> {

    public final Registration registration;

    public RegistrationCallback(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
        AppHelper.hideProgress();
        RegistrationResponseModel body = response.body();
        // A missing body (Retrofit gives null for a non-2xx answer or an empty one) and any code
        // but 200 both take the error path.
        if (body != null && body.getCode() == 200) {
            PrefsManager prefs = PrefsManager.getInstance();
            // The number is read from the screen's field when the answer arrives, not when the
            // request was sent.
            prefs.putString(prefs.mobileNumberKey, registration.phoneNoNVL.getRequestFormatNumber());
            registration.openLoginScreen();
        } else {
            // Prefers the server's own message; the generic text is used only when there is no
            // body to read one from.
            AppHelper.showMessage(registration, body != null ? body.getMessage() : registration.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {
        AppHelper.hideProgress();
        AppHelper.showMessage(registration, registration.getString(R.string.something_went_wrong), true);
    }
}
