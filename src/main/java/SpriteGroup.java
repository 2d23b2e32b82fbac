/*
 * A node that holds child nodes and an optional LayoutManager; update runs the layout before the
 * children, and paint draws each child shifted by the group's position and offsets.
 */
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Nodes placed relative to the group's position; the group's bounds are theirs, where they are drawn.
 */
public class SpriteGroup extends SpriteNode {
	Vector children = new Vector();
	private LayoutManager layout;

	public SpriteGroup() {
		// A group has no region, so its own position starts at 0,0.
		super(null);
	}

	public void add(SpriteNode node) {
		children.addElement(node);
	}

	public void removeAll() {
		children.removeAllElements();
	}

	public void setLayout(LayoutManager layout) {
		this.layout = layout;
	}

	public int[] getBounds() {
		// The bounds are the union of the children's boxes, including their draw offsets, moved by
		// the group's position; children spanning x 0 to 10 and 5 to 20 in a group at x 3 give x 3
		// and width 20.
		int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
		for (int i = 0; i < children.size(); i++) {
			SpriteNode child = (SpriteNode) children.elementAt(i);
			int[] bounds = child.getBounds();
			left = Math.min(left, bounds[0] + child.getOffsetX());
			top = Math.min(top, bounds[1] + child.getOffsetY());
			right = Math.max(right, bounds[0] + bounds[2] + child.getOffsetX());
			bottom = Math.max(bottom, bounds[1] + bounds[3] + child.getOffsetY());
		}
		// An empty group has zero size at its own position.
		if (children.isEmpty()) {
			return new int[] { position[0], position[1], 0, 0 };
		}
		return new int[] { position[0] + left, position[1] + top, right - left, bottom - top };
	}

	void paint(Graphics g, int x, int y) {
		for (int i = 0; i < children.size(); i++) {
			((SpriteNode) children.elementAt(i)).paint(g, x + position[0] + getOffsetX(), y + position[1] + getOffsetY());
		}
	}

	void update() {
		if (layout != null) {
			layout.update();
		}
		for (int i = 0; i < children.size(); i++) {
			((SpriteNode) children.elementAt(i)).update();
		}
	}
}
