/*
 * Checks that two nodes sharing one animated strip region draw the same frame, and that the frame
 * changes with GameCanvas.ticks.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ImageRegionTest extends EmulatorTest {
	@Test
	public void aSharedStripRegionShowsTheSameAnimatedFrameOnEveryNode() {
		Image sheet = ResourceLoader.createBlankImage(40, 20, 0x000000);
		Graphics g = sheet.getGraphics();
		g.setColor(0xFF0000);
		// Only the cell at x 20 of row 10 is red, which is frame 2 of a strip starting at x 0.
		g.fillRect(20, 10, 10, 10);
		ImageRegion strip = new ImageRegion(sheet, 0, 10, 10, 10, 4, 1, 127);
		strip.setFrame(1);
		strip.setFrameCount(2);
		SpriteGroup group = new SpriteGroup();
		SpriteNode first = new SpriteNode(strip);
		SpriteNode second = new SpriteNode(strip);
		// The second node sits to the right of the first on the 20 pixel wide image.
		second.setX(10);
		group.add(first);
		group.add(second);
		int[] colours = new int[20];
		for (int tick = 0; tick < 2; tick++) {
			Image screenImage = Image.createImage(20, 10);
			group.paint(screenImage.getGraphics(), 0, 0);
			screenImage.getRGB(colours, 0, 20, 0, 5, 20, 1);
			assertEquals(colours[0], colours[10]);
			// The frame is 1 plus ticks % 2 because ticksPerFrame is 1, so even ticks show frame 1
			// (black) and odd ticks frame 2 (red).
			assertEquals(GameCanvas.ticks % 2 == 0 ? 0xFF000000 : 0xFFFF0000, colours[0]);
			screen.advance();
		}
	}
}
