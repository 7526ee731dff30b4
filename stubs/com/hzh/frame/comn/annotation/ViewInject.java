// Stand-in for the hzh.frame framework class com.hzh.frame.comn.annotation.ViewInject.
package com.hzh.frame.comn.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** View id that BaseUI/BaseFM look up into the field after setContentView. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
