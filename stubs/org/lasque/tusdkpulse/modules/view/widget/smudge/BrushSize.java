// Stand-in for TuSDK's BrushSize: the brush sizes and their resource names.
package org.lasque.tusdkpulse.modules.view.widget.smudge;

import java.util.Locale;

public class BrushSize {
    public static String nameForSize(SizeType sizeType) {
        return sizeType.name().toLowerCase(Locale.ROOT);
    }

    public enum SizeType {
    }
}
