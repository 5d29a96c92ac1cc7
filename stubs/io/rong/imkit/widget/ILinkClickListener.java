// Stand-in for RongCloud's ILinkClickListener: called with the link a user tapped in a message.
package io.rong.imkit.widget;

public interface ILinkClickListener {

    boolean onLinkClick(String link);
}
