// Stand-in for TuSDK's TuSdkResult: what a component hands back, plain values.
package org.lasque.tusdkpulse.core;

import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;

import java.util.ArrayList;
import java.util.List;

public class TuSdkResult {
    public List<ImageSqlInfo> images = new ArrayList<>();
}
