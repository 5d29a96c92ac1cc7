// Stand-in for xUtils' @Column (com.lidroid.xutils): a field that DbUtils stores in a column.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * Lacks xUtils' defaultValue member.
     */
    String column() default "";
}
