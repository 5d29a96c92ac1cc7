/*
 * Holds the app's two custom permission names as string constants for code to reference.
 */
package cn.welnotor.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="cn.welnotor.android.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE="cn.welnotor.android.permission.MIPUSH_RECEIVE";
    }
}
