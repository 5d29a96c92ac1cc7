// Stand-in for TuSDK's ComponentActType: the components counted by the statistics.
package org.lasque.tusdkpulse.modules.components;

public enum ComponentActType {
    editFilterFragment
}
