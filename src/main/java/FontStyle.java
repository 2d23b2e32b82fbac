/**
 * Colour (ARGB) and line width of a text sprite; the two middle values are not used by this engine.
 */
public class FontStyle {
	int color;
	int width;

	public FontStyle(int color, int align, int size, int width) {
		this.color = color;
		// The width caps a text sprite's lines, in pixels.
		this.width = width;
	}
}
