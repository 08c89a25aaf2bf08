/*
 * An interface declaring an initialize step that returns a boolean and an enable step.
 */
package zenmebex;

public interface PluginLifecycle {
    boolean initialize();

    void enable();
}
