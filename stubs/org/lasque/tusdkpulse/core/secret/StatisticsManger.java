// Stand-in for TuSDK's usage statistics: counts the components opened in this process and sends nothing.
package org.lasque.tusdkpulse.core.secret;

import org.lasque.tusdkpulse.modules.components.ComponentActType;

import java.util.EnumMap;
import java.util.Map;

public class StatisticsManger {
    private static final Map<ComponentActType, Integer> COUNTS = new EnumMap<>(ComponentActType.class);

    public static synchronized void appendComponent(ComponentActType type) {
        Integer count = COUNTS.get(type);
        COUNTS.put(type, count == null ? 1 : count + 1);
    }
}
