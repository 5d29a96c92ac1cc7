// Stand-in for TuSDK's camera (Camera2 API): there is no camera here.
package org.lasque.tusdkpulse.cx.hardware.camera2;

public class TuCamera2 {
}
