package garteto;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ResultCallbackStub extends TransferApiCall {
    public ResultCallbackStub(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(ApiBase.Client client) throws RemoteException {
        TransferClient transferClient = (TransferClient) client;
        IInterface service = transferClient.getService();
        StatusCallback callback = new StatusCallback(this);
        Parcelable request = transferClient.request;
        ServiceProxy proxy = (TransferService) service;
        // Writes the callback binder and the optional request, then sends call 102
        Parcel parcel = proxy.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        if (request == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            request.writeToParcel(parcel, 0);
        }
        proxy.transact(102, parcel);
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        return status;
    }
}
