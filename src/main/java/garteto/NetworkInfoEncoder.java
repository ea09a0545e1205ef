/*
 * Encodes a NetworkInfo through a Firebase ObjectEncoderContext. It writes mobileSubtype and
 * networkType as their enum constant names, under keys of the same names.
 */
package garteto;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
    @Override
    public void encode(Object object, Object encoderContext) throws EncodingException, IOException {
        // Both casts throw ClassCastException when given other types.
        NetworkInfo networkInfo = (NetworkInfo) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        NetworkConnectionInfo.MobileSubtype mobileSubtype = networkInfo.mobileSubtype;
        // A null field adds nothing, so the output omits that key instead of carrying a null.
        if (mobileSubtype != null) {
            objectEncoderContext.add("mobileSubtype", mobileSubtype.name());
        }
        NetworkConnectionInfo.NetworkType networkType = networkInfo.networkType;
        if (networkType != null) {
            objectEncoderContext.add("networkType", networkType.name());
        }
    }
}
