// Stand-in for RongCloud's SendMessageOption: the options of a sent message (none are used here).
package io.rong.imlib.model;

/**
 * Empty in this stub, so no option can be set, unlike RongCloud's class.
 */
public class SendMessageOption {
}
