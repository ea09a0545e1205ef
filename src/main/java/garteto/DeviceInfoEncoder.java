/*
 * Firebase ObjectEncoder that writes a DeviceInfo's fields into the encoder context under keys of
 * the same names, skipping each field that is unset.
 */
package garteto;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DeviceInfoEncoder implements ObjectEncoder {

  @Override
  public final void encode(Object value, Object encoderContext) throws EncodingException, IOException {
    // Both casts throw ClassCastException if called with anything but a DeviceInfo and an
    // ObjectEncoderContext.
    DeviceInfo info = (DeviceInfo) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    int sdkVersion = info.sdkVersion;
    // Integer.MIN_VALUE marks an unset SDK version, so the key is omitted rather than written with
    // that value.
    if (sdkVersion != Integer.MIN_VALUE) {
      objectEncoderContext.add("sdkVersion", sdkVersion);
    }
    String model = info.model;
    // Each string field below is added only when non-null, so absent fields leave no key at all
    // instead of a null entry.
    if (model != null) {
      objectEncoderContext.add("model", model);
    }
    String hardware = info.hardware;
    if (hardware != null) {
      objectEncoderContext.add("hardware", hardware);
    }
    String device = info.device;
    if (device != null) {
      objectEncoderContext.add("device", device);
    }
    String product = info.product;
    if (product != null) {
      objectEncoderContext.add("product", product);
    }
    String osBuild = info.osBuild;
    if (osBuild != null) {
      objectEncoderContext.add("osBuild", osBuild);
    }
    String manufacturer = info.manufacturer;
    if (manufacturer != null) {
      objectEncoderContext.add("manufacturer", manufacturer);
    }
    String fingerprint = info.fingerprint;
    if (fingerprint != null) {
      objectEncoderContext.add("fingerprint", fingerprint);
    }
  }
}
