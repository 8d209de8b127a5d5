/*
 * Declares a class-retained annotation for types whose three string elements each hold a Java
 * expression. The IntelliJ Language metadata wraps each expression in a method body so an IDE can
 * check it as code.
 */
package ac.vulcan.anticheat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.intellij.lang.annotations.Language;
import org.jetbrains.annotations.NonNls;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Renderer {

    // Each element defaults to an empty string; the prefix names the method the expression returns
    // from, fixing its result type, such as String for text or boolean for hasChildren.
    @NonNls
    @Language(value = "JAVA",
            prefix = "class Renderer{String $text(){return ",
            suffix = ";}}")
    String text() default "";

    @NonNls
    @Language(value = "JAVA",
            prefix = "class Renderer{Object[] $childrenArray(){return ",
            suffix = ";}}")
    String childrenArray() default "";

    @NonNls
    @Language(value = "JAVA",
            prefix = "class Renderer{boolean $hasChildren(){return ",
            suffix = ";}}")
    String hasChildren() default "";
}
