// Stand-in for RongCloud's ProviderTag: names the message body a provider shows, and how.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {

    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;

    boolean centerInHorizontal() default false;

    boolean showPortrait() default true;

    boolean showProgress() default true;

    boolean showSummaryWithName() default true;
}
