// Stand-in for TuSDK's ComponentErrorType: why a component could not go on.
package org.lasque.tusdkpulse.modules.components;

public enum ComponentErrorType {
    TypeInputImageEmpty
}
