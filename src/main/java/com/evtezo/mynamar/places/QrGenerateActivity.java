/*
 * Lets the user enter a building type, a name and a place, then posts a QR record built from them.
 * The place field drives Places SDK address autocomplete: each edit made while userTyping is set
 * sends a query, and the reply fills the predictions list that placesAdapter shows in placesList.
 * Picking a row clears userTyping before writing the chosen text back, so that write starts no new
 * search. The generate button requires all three fields to be non-empty before generateQr
 * assembles the request model, calls saveQrData and queues the upload with QrSubmitCallback.
 */
package com.evtezo.mynamar.places;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.util.EditText;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.data.models.scanqr.BluetoothItem;
import com.evtezo.mynamar.data.models.scanqr.GPS;
import com.evtezo.mynamar.data.models.scanqr.QRInfo;
import com.evtezo.mynamar.data.models.scanqr.ScanQrCodeRequestModel;
import com.evtezo.mynamar.data.models.scanqr.UserInfo;
import com.evtezo.mynamar.data.models.scanqr.WifiItem;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;

import garteto.ApiClient;
import garteto.AppHelper;
import garteto.AppUtils;
import garteto.ContactsApi;
import garteto.PlacesAutocompleteAdapter;
import garteto.PlacesAutocompleteAdapter.PlaceItem;
import garteto.PrefsManager;
import garteto.QrSubmitCallback;

public class QrGenerateActivity extends AppCompatActivity {
    public static final String TAG = QrGenerateActivity.class.getSimpleName();
    public EditText locationSearch;
    public ImageView deleteImage;
    /**
     * Rebuilt on each successful reply, one line per prediction, each line prefixed by a space.
     */
    public StringBuilder predictionText;
    /**
     * This is the list handed to placesAdapter. The code clears and refills it, then calls
     * notifyDataSetChanged so the list view redraws.
     */
    public ArrayList<PlaceItem> predictions;
    public PlacesAutocompleteAdapter placesAdapter;
    public android.widget.EditText nameEdit,buildingTypeEdit;
    /**
     * The last row picked; only its fullText is used here.
     */
    public PlaceItem selectedPrediction;
    /**
     * Gate for autocomplete. Clicking the search field sets it and picking a row clears it. While
     * it is false, text changes only empty the predictions and late replies are dropped.
     */
    public boolean userTyping = false;
    public ListView placesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_generate);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorNavAccentSelected));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        buildingTypeEdit = findViewById(R.id.qr_gen_buildingType);
        buildingTypeEdit.setFocusable(true);
        nameEdit = findViewById(R.id.qr_gen_name);
        locationSearch = findViewById(R.id.edit_loc_search);
        deleteImage = findViewById(R.id.image_delete);
        placesList = findViewById(R.id.list_places_autocomplete);
        placesList.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        String apiKey = getString(R.string.api_key);
        // The Places SDK is initialised once per process with the api_key resource; later launches
        // reuse it and only make a new client.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
        PlacesClient placesClient = Places.createClient(this);
        if (predictions == null)
            predictions = new ArrayList<>();
        placesAdapter = new PlacesAutocompleteAdapter(this, predictions);
        placesList.setAdapter(placesAdapter);
        placesList.setOnItemClickListener(itemClickListener);
        Button generateQrButton = findViewById(R.id.generate_qr);
        generateQrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order building type, name, place, and only the first empty
                // field is reported. The test is on length, so a field holding only spaces passes;
                // lower-casing does not change the result.
                if(buildingTypeEdit.getText().toString().toLowerCase().length() <= 0){
                    AppHelper.showToast(QrGenerateActivity.this,getResources().getString(R.string.enter_buildType));
                }
                else if(nameEdit.getText().toString().toLowerCase().length() <= 0){
                    AppHelper.showToast(QrGenerateActivity.this,getResources().getString(R.string.enter_name));
                }
                else if(locationSearch.getText().toString().toLowerCase().length() <= 0){
                    AppHelper.showToast(QrGenerateActivity.this,getResources().getString(R.string.enter_place));
                }
                else {
                    generateQr();
                }
            }
        });
        // Typing alone does not set userTyping; the field has to be clicked first, so text changes
        // before that click never start a search.
        locationSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userTyping = true;
            }
        });
        locationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A query goes out only when the field holds text and userTyping is set. Otherwise
                // control falls to the end of the method and just empties the predictions.
                if (!locationSearch.getText().toString().isEmpty() && userTyping) {
                    // Old results are cleared at once, so the list shows nothing until the new
                    // reply lands.
                    if (predictions != null) {
                        //Searching with google place Api
                        predictions.clear();
                    }
                    if (placesAdapter != null) {
                        placesAdapter.notifyDataSetChanged();
                    }
                    // A new session token is made for every text change.
                    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                    LatLng swLatLng = new LatLng(23.63936, 68.14712);
                    LatLng neLatLng = new LatLng(28.20453, 97.34466);
                    RectangularBounds bounds = RectangularBounds.newInstance(
                            swLatLng,neLatLng);
                    // Only address-type predictions for the given country code are requested,
                    // using the current field text as the query.
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                            .setCountry("in")
                            .setTypeFilter(TypeFilter.ADDRESS)
                            .setSessionToken(token)
                            .setQuery(locationSearch.getText().toString())
                            .build();
                    Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
                    // With no executor given, the success listener runs on the main thread, which
                    // the list updates here need.
                    task.addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                        @Override
                        public void onSuccess(FindAutocompletePredictionsResponse response) {
                            // A reply to earlier text, or one that comes after a place was
                            // picked, is dropped so it cannot replace newer results.
                            if (!userTyping || !request.getQuery().equals(locationSearch.getText().toString())) return;
                            predictionText = new StringBuilder();
                            predictions.clear();
                            // Passing null to the text getters returns plain text with no styling
                            // spans. Each prediction becomes one PlaceItem holding its place id,
                            // full text, primary text and secondary text.
                            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                                predictionText.append(" ").append(prediction.getFullText(null) + "\n");
                                predictions.add(new PlaceItem(prediction.getPlaceId(), prediction.getFullText(null),
                                        prediction.getPrimaryText(null).toString(), prediction.getSecondaryText(null).toString()));
                                Log.e(TAG, "Prediction descriiption == " + prediction.getFullText(null));
                            }
                            System.out.println("placeAutocompleteSize:" + predictions.size());
                            // An empty reply hides the list; otherwise the list is shown and
                            // redrawn.
                            if (predictions.size() > 0) {
                                placesList.setVisibility(View.VISIBLE);
                                placesAdapter.notifyDataSetChanged();
                            } else
                                placesList.setVisibility(View.GONE);
                        }
                    });
                    // A failure only logs the status of an ApiException. The list keeps what it
                    // held, which after the clear above is nothing.
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            if (exception instanceof ApiException) {
                                ApiException e = (ApiException) exception;
                                Log.e(TAG, "Place not found: " + e.getStatus());
                            }
                        }
                    });
                    // Returning here means the clearing below runs only when no query was sent.
                    return;
                }
                if (predictions != null) {
                    predictions.clear();
                }
                if (placesAdapter != null) {
                    placesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible exactly when the field holds text.
                if (s.length() > 0)
                    deleteImage.setVisibility(View.VISIBLE);
                else
                    deleteImage.setVisibility(View.GONE);
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs onTextChanged, which empties the predictions, before the
                // list is hidden below.
                locationSearch.setText("");
                if (placesList.getVisibility() == View.VISIBLE)
                    placesList.setVisibility(View.GONE);
            }
        });
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            selectedPrediction = placesAdapter.getPlaceItem(pos);
            // getPlaceItem may give null for a position, and then the click is ignored.
            if (selectedPrediction == null) return;
            String placeId = selectedPrediction.placeId;
            AppHelper.showLoading(QrGenerateActivity.this);
            // userTyping is cleared before setText so the resulting text change takes the clearing
            // branch instead of querying for the picked address. Any reply still in flight is also
            // dropped.
            userTyping = false;
            if (selectedPrediction != null) {
                if (selectedPrediction.toString().length() > 0) {
                    locationSearch.setText(selectedPrediction.fullText);
                    locationSearch.clearFocus();
                    predictions.clear();
                    placesAdapter.notifyDataSetChanged();
                }
            }
            AppHelper.hideLoading();
        }
    };

    public final void generateQr() {
        DataItem userDataModel = AppHelper.getUser();
        ScanQrCodeRequestModel qrCodeRequestModel = new ScanQrCodeRequestModel();
        QRInfo qrInfo = new QRInfo();
        UserInfo userInfo = new UserInfo();
        // The QR id is a string of key=value pairs joined by @. For example, stored number 0912,
        // building type Shop, name A and place X give
        // MobileNumber=0912@BillingType=Shop@Name=A@Place=X. The number comes from the
        // MOBILE_NUMBER preference, which defaults to empty.
        qrInfo.setQRID("MobileNumber=" +
                (String) AppUtils.readPreference(PrefsManager.getInstance(), "MOBILE_NUMBER","") +
                "@BillingType=" +
                buildingTypeEdit.getText().toString() +
                "@Name=" +
                nameEdit.getText().toString() +
                "@Place=" +
                locationSearch.getText().toString()
        );
        // The category id is set to the same string as the QR id.
        qrInfo.setCategoryId(qrInfo.getQRID());
        qrInfo.setLatitude("Testqr");
        qrInfo.setLongitude("Testqr");
        qrCodeRequestModel.setQRInfo(qrInfo);
        ArrayList<WifiItem> wifiItemArrayList = new ArrayList<>();
        WifiItem wifiItem = new WifiItem();
        // The Wi-Fi list holds a single entry for the current network with self set to 1. The
        // Bluetooth list below is built the same way from the local Bluetooth name and id.
        wifiItem.setName(AppHelper.getCurrentWifiName(this));
        wifiItem.setID(AppHelper.getCurrentMacAddress(this));
        wifiItem.setSelf(1);
        wifiItemArrayList.add(wifiItem);
        userInfo.setWifi(wifiItemArrayList);
        userInfo.setOSType("1");
        userInfo.setAppId("");
        userInfo.setMsid("");
        // This number comes from the stored user model, not from the preference used in the QR id,
        // and is empty when no user is stored.
        userInfo.setMobileNumber((userDataModel != null) ? userDataModel.getMobileNumber() : "");
        ArrayList<BluetoothItem> bluetoothItemArrayList = new ArrayList<>();
        BluetoothItem bluetoothItem = new BluetoothItem();
        bluetoothItem.setName(AppHelper.getLocalBluetoothName());
        bluetoothItem.setID(AppHelper.getLocalBluetoothId());
        bluetoothItem.setSelf(1);
        bluetoothItemArrayList.add(bluetoothItem);
        GPS gps = new GPS();
        gps.setCellid("Test13");
        gps.setDivisionName("Test19");
        gps.setHSPAmbps("Test16");
        gps.setLat("Test11");
        gps.setLong("Test12");
        gps.setMCC("Test14");
        gps.setMNC("Test15");
        gps.setNearLocation("Test17");
        gps.setTownshipName("Test18");
        userInfo.setBluetooth(bluetoothItemArrayList);
        userInfo.setGPS(gps);
        qrCodeRequestModel.setUserInfo(userInfo);
        // saveQrData runs before the upload is queued, whatever the outcome of the request.
        AppHelper.saveQrData(this);
        ContactsApi api = ApiClient.getClient().create(ContactsApi.class);
        // The request is passed to enqueue, with a QrSubmitCallback built on this activity to
        // receive the outcome.
        api.postQrInfo(qrCodeRequestModel).enqueue(new QrSubmitCallback(this));
    }
}
