/*
 * Check classes carry this annotation. AbstractCheck reads it by reflection for the name and type
 * behind buffer limits, bypass permissions and alert text. Without runtime retention that read
 * would find nothing.
 */
package me.frep.vulcan.spigot.check.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckInfo {

    String name();

    char type();

    String complexType() default "";

    boolean experimental() default false;

    String description() default "";
}
