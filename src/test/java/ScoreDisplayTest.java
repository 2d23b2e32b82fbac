/*
 * Checks how ScoreDisplay pads its number and where the icon sits to the left of it, spaced by the
 * gap at first and flush after setIcon.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScoreDisplayTest extends EmulatorTest {
	@Test
	public void numberIsPaddedOrPlainWithTheIconLeftOfIt() {
		javax.microedition.lcdui.Font face = javax.microedition.lcdui.Font.getDefaultFont();
		ScoreDisplay padded = new ScoreDisplay(new ImageRegion(ResourceLoader.createBlankImage(8, 8, 0)), 4, 3);
		ScoreDisplay plain = new ScoreDisplay(new ImageRegion(ResourceLoader.createBlankImage(8, 8, 0)), 0);
		padded.setValue(42);
		plain.setValue(42);
		SpriteNode number = (SpriteNode) padded.children.elementAt(0);
		SpriteNode icon = (SpriteNode) padded.children.elementAt(1);
		// Padded to 4 digits, the value 42 is drawn as wide as 0042.
		assertEquals(face.stringWidth("0042"), number.getBounds()[2]);
		assertEquals(face.stringWidth("42"), ((SpriteNode) plain.children.elementAt(0)).getBounds()[2]);
		// With a gap of 3, the icon's right edge sits 3 pixels short of the number's left edge.
		assertEquals(number.getBounds()[0] - 3, icon.getRight() + icon.getOffsetX());
		padded.setIcon(new ImageRegion(ResourceLoader.createBlankImage(12, 8, 0)));
		// After the icon is replaced, the new icon lines up flush against the number.
		assertEquals(number.getBounds()[0], icon.getRight() + icon.getOffsetX());
	}
}
