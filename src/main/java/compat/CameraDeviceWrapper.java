/*
 * A DeviceHolder subtype with no members of its own.
 */
package compat;

import camera.DeviceHolder;

public class CameraDeviceWrapper extends DeviceHolder {
}
