// Stand-in for TuSDK pulse's face reshaping filter: its property builder, plain values written as JSON.
package com.tusdk.pulse.filter.filters;

import com.tusdk.pulse.Property;

public class TusdkFaceEditPlasticFilter {
    public static class PropertyBuilder {
        public double eyeEnlarge;
        public double cheekThin;

        public Property makeProperty() {
            return Properties.of("eyeEnlarge", eyeEnlarge, "cheekThin", cheekThin);
        }
    }
}
