/*
 * Holds the shared screen size and MIDlet, loads images from the jar's root by name, makes
 * solid-colour images, and pads numbers with leading zeros; its FrameTimer tells GameCanvas when a
 * game step is due.
 */
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Screen size, images from the jar, number formatting and the timer that paces the game's steps.
 */
public class ResourceLoader {
	static MIDlet midlet;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean fillMode;
	public static FrameTimer frameTimer = new FrameTimer();

	public static MIDlet getMidlet() {
		return midlet;
	}

	public static Image createImage(String name) throws IOException {
		return Image.createImage("/" + name);
	}

	public static Image createBlankImage(int width, int height, int color) {
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		return image;
	}

	public static String formatNumber(int value, int digits) {
		String text = String.valueOf(value);
		while (text.length() < digits) {
			// formatNumber(42, 4) gives 0042; a value already that long is left unchanged, and a
			// negative value gets its zeros before the minus sign.
			text = "0" + text;
		}
		return text;
	}

	/**
	 * Due once every delay milliseconds from start until stop.
	 */
	public static class FrameTimer {
		private int delay;
		/**
		 * Long.MAX_VALUE stands for stopped: due stays false until start is called.
		 */
		private long next = Long.MAX_VALUE;

		public void start(int delay) {
			this.delay = delay;
			next = System.currentTimeMillis() + delay;
		}

		public void stop() {
			next = Long.MAX_VALUE;
		}

		public boolean due() {
			long now = System.currentTimeMillis();
			if (now < next) {
				return false;
			}
			// The next deadline counts from this check, not from the old deadline, so a late check
			// never produces a burst of catch-up steps.
			next = now + delay;
			return true;
		}
	}
}
