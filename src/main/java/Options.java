/**
 * Player settings.
 */
public class Options {
	/**
	 * A static boolean, so it starts off until something sets it.
	 */
	public static boolean soundEnabled;
}
