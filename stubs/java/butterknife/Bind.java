// Stand-in for ButterKnife 7's @Bind, which the served ButterKnife 8.8.1 no longer holds: it marks
// a field bound to a view id, as @BindView does; the *_ViewBinding class does the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int value();
}
