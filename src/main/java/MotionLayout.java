/**
 * Moves a node up or down by a step each frame between two bounds, wrapping from one to the other:
 * key 0 is the lower edge, key 1 the upper, key 3 the signed step.
 */
public class MotionLayout implements LayoutManager {
	private SpriteNode node;
	private int top;
	private int bottom;
	private int step;

	/**
	 * The flags are ignored, and setConstraint ignores key 2.
	 */
	public MotionLayout(SpriteNode node, int flags) {
		this.node = node;
	}

	public void setConstraint(int key, int value) {
		if (key == 0) {
			bottom = value;
		} else if (key == 1) {
			top = value;
		} else if (key == 3) {
			step = value;
		}
	}

	public void update() {
		int y = node.position[1] + step;
		// Going past one bound jumps to the other. With top 0, bottom 50 and step -4, y 2 becomes
		// -2, which jumps to 50.
		node.position[1] = y < top ? bottom : y > bottom ? top : y;
	}
}
