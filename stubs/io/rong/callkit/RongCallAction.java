// Stand-in for RongCloud's call actions: names of the ways a call screen is opened.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL("ACTION_OUTGOING_CALL"),
    ACTION_INCOMING_CALL("ACTION_INCOMING_CALL");

    private final String name;

    RongCallAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
