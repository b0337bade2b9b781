/*
 * Runtime-retained annotation carrying one string, readable through reflection.
 */
package app.navigation.args;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NavigationName {

    String value();
}
