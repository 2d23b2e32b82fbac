import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the menu screen, which runs the game from then on.
 */
public class SnakeMidlet extends MIDlet {
	protected void startApp() {
		// A restart after a pause returns here, so the screen and its thread are made only once.
		if (ResourceLoader.midlet == this) {
			return;
		}
		ResourceLoader.midlet = this;
		SnakeMenuScreen screen = new SnakeMenuScreen();
		screen.setup();
		Display.getDisplay(this).setCurrent(screen);
	}

	protected void pauseApp() {
		// Steps stop until showNotify clears the flag.
		GameCanvas.paused = true;
	}

	protected void destroyApp(boolean unconditional) {
		GameCanvas.running = false;
	}
}
