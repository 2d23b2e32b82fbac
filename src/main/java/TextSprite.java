import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Words laid out in lines no wider than the style's width. With a canvas, a tag such as <dots> is
 * drawn as the sprite the canvas gives for it, and a tag it has no sprite for is left out.
 */
public class TextSprite {
	private Font font;
	private FontStyle style;
	private GameCanvas canvas;
	Vector parts = new Vector();
	private Vector places = new Vector();
	int width;
	int height;

	public TextSprite(Font font, FontStyle style, String text, GameCanvas canvas) {
		this.font = font;
		this.style = style;
		this.canvas = canvas;
		setText(text);
	}

	public void setText(String text) {
		javax.microedition.lcdui.Font face = font.face;
		parts.removeAllElements();
		places.removeAllElements();
		int x = 0, y = 0, line = face.getHeight();
		width = 0;
		// The trailing space means the last word also ends at a space.
		text += " ";
		// Repeated spaces make empty words, and each still advances by a space.
		for (int start = 0, end; (end = text.indexOf(' ', start)) >= 0; start = end + 1) {
			Object part = text.substring(start, end);
			int[] size = { face.stringWidth((String) part), face.getHeight() };
			// Tags become sprites only when there is a canvas. Without one they stay text.
			if (canvas != null && ((String) part).startsWith("<")) {
				part = canvas.createInstructionSprite((String) part);
				if (part == null) {
					// An unknown tag is dropped without advancing x.
					continue;
				}
				size = new int[] { ((SpriteNode) part).getBounds()[2], ((SpriteNode) part).getBounds()[3] };
			}
			// A wrap happens only after the first part of a line, so a part wider than the limit
			// sits alone on its line.
			if (x > 0 && x + size[0] > style.width) {
				x = 0;
				y += line;
				// A new line starts at the font height and grows for taller sprites.
				line = face.getHeight();
			}
			if (part instanceof SpriteNode) {
				((SpriteNode) part).setX(x);
				((SpriteNode) part).setY(y);
			}
			parts.addElement(part);
			places.addElement(new int[] { x, y });
			line = Math.max(line, size[1]);
			width = Math.max(width, x + size[0]);
			x += size[0] + face.charWidth(' ');
		}
		// The height is the last line's top plus its height.
		height = y + line;
	}

	void paint(Graphics g, int x, int y) {
		g.setFont(font.face);
		for (int i = 0; i < parts.size(); i++) {
			Object part = parts.elementAt(i);
			int[] place = (int[]) places.elementAt(i);
			if (part instanceof SpriteNode) {
				((SpriteNode) part).paint(g, x, y);
			} else {
				// setColor takes RGB, so the alpha byte is dropped.
				g.setColor(style.color & 0xFFFFFF);
				g.drawString((String) part, x + place[0], y + place[1], Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
