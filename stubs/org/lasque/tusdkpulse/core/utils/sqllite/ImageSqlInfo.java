// Stand-in for TuSDK's ImageSqlInfo: one picture of the album, plain values.
package org.lasque.tusdkpulse.core.utils.sqllite;

public class ImageSqlInfo {
    public String path;
}
