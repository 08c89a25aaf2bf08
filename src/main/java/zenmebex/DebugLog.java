package zenmebex;

/**
 * Holds the debug setting of config.yml.
 */
public class DebugLog {

	private static boolean debug;

	private DebugLog() { }

	/**
	 * Static, so one setting applies to every caller in the plugin.
	 */
	public static void setDebug(boolean debug) {
		DebugLog.debug = debug;
	}
}
