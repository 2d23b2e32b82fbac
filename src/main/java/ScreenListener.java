import javax.microedition.lcdui.Graphics;

/**
 * What a screen draws behind its sprites, and what it does when the game comes back from a pause.
 */
public interface ScreenListener {
	/**
	 * Returns false when the screen must be filled before the sprites are drawn.
	 */
	boolean paintBackground(Graphics g, int x, int y);

	/**
	 * Called from showNotify right after paused is cleared.
	 */
	void onResume();
}
