package ac.vulcan.anticheat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Renderer {

    @TemplateCode
    @InjectedLanguage(value = "JAVA",
            prefix = "class Renderer{String $text(){return ",
            suffix = ";}}")
    String text() default "";

    @TemplateCode
    @InjectedLanguage(value = "JAVA",
            prefix = "class Renderer{Object[] $childrenArray(){return ",
            suffix = ";}}")
    String childrenArray() default "";

    @TemplateCode
    @InjectedLanguage(value = "JAVA",
            prefix = "class Renderer{boolean $hasChildren(){return ",
            suffix = ";}}")
    String hasChildren() default "";
}
