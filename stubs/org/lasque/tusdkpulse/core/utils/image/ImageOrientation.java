// Stand-in for TuSDK's ImageOrientation: the orientation an image is shown in.
package org.lasque.tusdkpulse.core.utils.image;

/**
 * Has no constants in this stub, unlike TuSDK's orientations.
 */
public enum ImageOrientation {
}
