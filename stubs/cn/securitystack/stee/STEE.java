// Stand-in for the STEE (SecurityStack) annotation: marks methods whose bodies the vendor's native toolchain moves to native code; here a plain marker.
package cn.securitystack.stee;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface STEE {
}
