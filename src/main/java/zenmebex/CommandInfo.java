/*
 * A runtime-retained annotation that carries a subcommand's permission, usage line and
 * description; subcommands read getUsage from it by reflection.
 */
package zenmebex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandInfo {
	String getUsage();

	String getPermission();

	String description();
}
