package me.ele.scheme.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 声明一个 scheme 的路由。*/
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface SchemeRoute {
    /**
     * 主路径
     */
    String path();

    /**
     * 别名路径
     */
    String[] aliases() default {};
}
