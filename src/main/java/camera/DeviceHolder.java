/*
 * Mutable pair of a camera device and untyped implementation parameters, both null until set.
 */
package camera;

import android.hardware.camera2.CameraDevice;

public class DeviceHolder {
    public CameraDevice device;
    public Object implParams;
}
