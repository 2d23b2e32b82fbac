/*
 * Holds a region and the centre point it is drawn around. The bounds are derived from that centre
 * and the region's size, and setX and setY move the centre so that the box's top-left corner lands
 * where asked.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A region drawn at a place: position is the node's centre, offsets shift only where it is drawn.
 */
public class SpriteNode {
	public int[] position = new int[2];
	ImageRegion region;
	private int offsetX;
	private int offsetY;

	public SpriteNode(ImageRegion region) {
		this.region = region;
		if (region != null) {
			// Starting at half the size puts the top-left corner at 0,0.
			position[0] = region.getWidth() / 2;
			position[1] = region.getHeight() / 2;
		}
	}

	/**
	 * Returns { x, y, width, height }.
	 */
	public int[] getBounds() {
		int width = region.getWidth();
		int height = region.getHeight();
		return new int[] { position[0] - width / 2, position[1] - height / 2, width, height };
	}

	public void setX(int x) {
		// A 10 wide node centred at 5 moved with setX(20) shifts by 20 - 0, to a centre of 25.
		position[0] += x - getBounds()[0];
	}

	public void setY(int y) {
		position[1] += y - getBounds()[1];
	}

	public int getRight() {
		int[] bounds = getBounds();
		return bounds[0] + bounds[2];
	}

	public int getBottom() {
		int[] bounds = getBounds();
		return bounds[1] + bounds[3];
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setRegion(ImageRegion region) {
		this.region = region;
	}

	void paint(Graphics g, int x, int y) {
		int[] bounds = getBounds();
		// The region draws from its top-left corner, moved by the parent's origin and this node's
		// offsets.
		region.draw(g, x + bounds[0] + offsetX, y + bounds[1] + offsetY);
	}

	void update() {
	}
}
