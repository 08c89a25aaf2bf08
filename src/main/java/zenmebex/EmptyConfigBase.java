/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package zenmebex;

public class EmptyConfigBase {
}
