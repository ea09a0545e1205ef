/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to one request; most POST a
 * JSON body model and return a Call typed with the response model the reply is parsed into.
 * Nothing is sent until the caller executes or enqueues the returned Call, and paths resolve
 * against the base URL the Retrofit instance was built with.
 */
package garteto;

import com.evtezo.mynamar.data.models.CommonResponse;
import com.evtezo.mynamar.data.models.OccupationRequestModel;
import com.evtezo.mynamar.data.models.OccupationResponse;
import com.evtezo.mynamar.data.models.RegistrationRequestModel;
import com.evtezo.mynamar.data.models.RegistrationResponseModel;
import com.evtezo.mynamar.data.models.blockunblock.BlockedRequest;
import com.evtezo.mynamar.data.models.category.CategogryResponseModel;
import com.evtezo.mynamar.data.models.login.LoginResponse;
import com.evtezo.mynamar.data.models.loginrequest.LoginRequest;
import com.evtezo.mynamar.data.models.scanqr.ScanQrCodeRequestModel;
import com.evtezo.mynamar.data.models.scanqr.UserInfo;
import com.evtezo.mynamar.data.models.sync.SyncResponse;
import com.evtezo.mynamar.model.appsettings.AppSettingRequestModel;
import com.evtezo.mynamar.model.appsettings.AppSettingResponceModel;
import com.evtezo.mynamar.model.blockedlistmodel.BlockedListRequest;
import com.evtezo.mynamar.model.blockedlistmodel.BlockedListResponse;
import com.evtezo.mynamar.model.contact.ResponseContact;
import com.evtezo.mynamar.model.fcmmodel.GcmUpdateRequesModel;
import com.evtezo.mynamar.model.syncdata.DataSyncRequestModel;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ContactsApi {

    //getOccupation
    @POST("Occupation/GetOccupation")
    Call<OccupationResponse> getOccupation(@Body OccupationRequestModel occupationRequestModel);

    //Register
    @POST("UserRegistration/Post")
    Call<RegistrationResponseModel> registerUser(@Body RegistrationRequestModel registrationRequestModel);

    //Block  and Unlock User
    @POST("Device/BlockBlutoothDetails")
    Call<CommonResponse> blockBluetoothDevice(@Body BlockedRequest blockedRequest);


    //Login
    @POST("UserRegistration/Login")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    //Scan Qr Code
    @POST("QRInfo/Scan")
    Call<CommonResponse> scanQrCode(@Body ScanQrCodeRequestModel scanQrCodeRequestModel);


    //GetCategory
    @POST("Category/GetCategory")
    Call<CategogryResponseModel> getCategories(@Body UserInfo userInfo);

    //appSetting
    @POST("/Category/GetAppSettings")
    Call<AppSettingResponceModel> getAppSettings(@Body AppSettingRequestModel appSettingRequestModel);


    /*Get Blocked Contact List*/
    @POST("BluetoothFav/GetBlootoohtListByStatus")
    Call<BlockedListResponse> getBlockedList(@Body BlockedListRequest blockedListRequest);

    /* Update device details (FCM id) */
    @POST("/Device/UpdateDeviceDetails")
    Call<CategogryResponseModel> updateDeviceDetails(@Body GcmUpdateRequesModel gcmUpdateRequesModel);

    //Sync Data
    @POST("DataSync/Post")
    Call<SyncResponse> syncData(@Body DataSyncRequestModel requestModel);

    //Sync contact upload
    @POST("AdService.svc/MultiUpdateContacts")
    Call<ResponseContact> multiUpdateContacts(@Body JsonObject payload);

    //Upload a part to a presigned url
    @Multipart
    @PUT
    Call<Void> uploadToPresignedUrl(
            @Url String url,
            @Header("Content-Type") String contentType,
            @Part()MultipartBody.Part part);

    //Get presigned url for contact sync
    @GET("AdService.svc/GetContactsPresignedUrlAwsS3ForDsp?")
    Call<JsonObject> getContactsPresignedUrl(@QueryMap Map<String, String> queryParams);


    //QRInfo/Post
    @POST("QRInfo/Post")
    Call<LoginResponse> postQrInfo(@Body ScanQrCodeRequestModel scanQrCodeRequestModel);
    /**
     * Error reports go out as a free-form JsonObject and come back as one, so callers read fields
     * by name rather than through a model class.
     */
    @POST("OKDollar/ErrorCatch")
    Call<JsonObject>reportError(@Body JsonObject body);

}
