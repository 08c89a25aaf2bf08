/*
 * Declares one cleanup hook that implementing types must provide.
 */
package zenmebex;

public abstract interface Cleanable
{
	public abstract void cleanup();
}
