/**
 * Shows a score as a label or icon sprite set beside a number sprite. setFont must be called
 * before any constructor, because both the label and the number are built with the shared static
 * font and style. When digitCount is above zero, the number is formatted by
 * ResourceLoader.formatNumber to that many digits. Otherwise it is printed plainly. setValue
 * rewrites the same TextSprite that numberSprite displays through its ImageRegion.
 */
public class ScoreDisplay extends SpriteGroup {
	private SpriteNode iconSprite;
	private SpriteNode numberSprite;
	private TextSprite numberText;
	private int digitCount;
	private static Font font;
	private static FontStyle textStyle = new FontStyle(0xFFFFFFFF, 3, 56, ResourceLoader.screenWidth);

	public static void setFont(Font font) {
		ScoreDisplay.font = font;
	}

	public ScoreDisplay(String label, int digits) {
		this(new ImageRegion(new TextSprite(font, textStyle, label + ":", null)), digits, 0);
	}

	public ScoreDisplay(ImageRegion icon, int digits) {
		this(icon, digits, 0);
	}

	public ScoreDisplay(ImageRegion icon, int digits, int spacing) {
		digitCount = digits;
		String formatted;
		if (digitCount > 0) {
			formatted = ResourceLoader.formatNumber(0, digitCount);
		} else {
			formatted = "0";
		}
		numberText = new TextSprite(font, textStyle, formatted, null);
		numberSprite = new SpriteNode(new ImageRegion(numberText));
		add(numberSprite);

		int[] numberBounds = numberSprite.getBounds();

		iconSprite = new SpriteNode(icon);
		// The icon's offset is the number's offset minus spacing minus the icon's right edge. For
		// example, an offset of 0, spacing 4 and a right edge of 30 give -34.
		iconSprite.setOffsetX(numberSprite.getOffsetX() - spacing - iconSprite.getRight());
		if (!(icon.getItem(0) instanceof TextSprite)) {
			// Only non-text icons are moved vertically, to bounds element 1 plus half of element
			// 3. For example, 10 and 20 give 20.
			iconSprite.position[1] = numberBounds[1] + numberBounds[3] / 2;
		}
		add(iconSprite);
	}

	public void setValue(int value) {
		if (digitCount > 0) {
			numberText.setText(ResourceLoader.formatNumber(value, digitCount));
		} else {
			numberText.setText(String.valueOf(value));
		}
	}

	public void setIcon(ImageRegion icon) {
		iconSprite.setRegion(icon);
		iconSprite.setOffsetX(numberSprite.getOffsetX() - iconSprite.getRight());
	}
}
