package retrofit.batch;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * You may use the field annotation:
 * <pre>
 * <code> public class BatchResponse {
 *    {{@literal @}}Response("type")
 *     String type;
 * } </code>
 * </pre>
 * You may use method annotation:
 * <pre>
 * <code> public class BatchResponse {
 *    {{@literal @}}Response("type")
 *     String getType() {
 *         return type;
 *     }
 * } </code>
 * </pre>
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Response {
    String value();
}
