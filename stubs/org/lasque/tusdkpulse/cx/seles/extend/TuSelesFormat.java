// Stand-in for TuSDK's TuSelesFormat: the pixel formats an engine input takes.
package org.lasque.tusdkpulse.cx.seles.extend;

public enum TuSelesFormat {
}
