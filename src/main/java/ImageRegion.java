import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A cell of an image, or a text sprite or the canvas in its place. Cells of a strip stand side by
 * side from x; setFrameCount animates that many of them from the frame set by setFrame. The frame is
 * the region's, so every node sharing a region shows the same one.
 */
public class ImageRegion {
	private Object item;
	private int x;
	private int y;
	private int width;
	private int height;
	private int frame;
	private int frameCount = 1;
	private int ticksPerFrame = 4;

	public ImageRegion() {
	}

	public ImageRegion(Image image) {
		this(image, 0, 0, image.getWidth(), image.getHeight(), 1);
	}

	public ImageRegion(TextSprite text) {
		item = text;
	}

	/**
	 * A canvas region takes the screen's size but draws nothing itself.
	 */
	public ImageRegion(GameCanvas canvas) {
		item = canvas;
		width = ResourceLoader.screenWidth;
		height = ResourceLoader.screenHeight;
	}

	/**
	 * The frames argument is ignored. Only setFrameCount changes the count, which defaults to 1.
	 */
	public ImageRegion(Image image, int x, int y, int width, int height, int frames) {
		item = image;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * The flags are ignored.
	 */
	public ImageRegion(Image image, int x, int y, int width, int height, int frames, int ticksPerFrame, int flags) {
		this(image, x, y, width, height, frames);
		this.ticksPerFrame = ticksPerFrame;
	}

	public Object getItem(int index) {
		// The index is ignored, since a region holds a single item.
		return item;
	}

	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	int getFrame() {
		// With frame 1, count 2 and 4 ticks per frame, ticks 0 to 3 show frame 1 and ticks 4 to 7
		// show frame 2. A ticksPerFrame of zero divides by zero.
		return frame + (int) (GameCanvas.ticks / ticksPerFrame % frameCount);
	}

	public ImageRegion copy() {
		// Only image regions can be copied. A text or canvas item fails the cast.
		ImageRegion copy = new ImageRegion((Image) item, x, y, width, height, 1, ticksPerFrame, 0);
		copy.frame = frame;
		copy.frameCount = frameCount;
		return copy;
	}

	public void release() {
		item = null;
	}

	int getWidth() {
		// A text sprite measures itself after layout.
		return item instanceof TextSprite ? ((TextSprite) item).width : width;
	}

	int getHeight() {
		return item instanceof TextSprite ? ((TextSprite) item).height : height;
	}

	void draw(Graphics g, int left, int top) {
		if (item instanceof Image) {
			// Frame n is read n widths right of x.
			g.drawRegion((Image) item, x + getFrame() * width, y, width, height, 0, left, top, Graphics.TOP | Graphics.LEFT);
		} else if (item instanceof TextSprite) {
			((TextSprite) item).paint(g, left, top);
		}
	}
}
