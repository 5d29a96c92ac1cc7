// Stand-in for TuSDK's camera (Camera1 API): there is no camera here.
package org.lasque.tusdkpulse.cx.hardware.camera;

public class TuCamera {
}
