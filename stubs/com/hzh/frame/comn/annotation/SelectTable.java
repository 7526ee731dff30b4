// Stand-in for the hzh.frame framework class com.hzh.frame.comn.annotation.SelectTable.
package com.hzh.frame.comn.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** BaseUI fills the field with the first row of this ActiveAndroid table (or null) before onCreateBase. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SelectTable {
    Class<?> table();
}
