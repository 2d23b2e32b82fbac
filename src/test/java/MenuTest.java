/*
 * Exercises the menu screen: the crawling snakes' motion, moving the selection and starting a
 * mode, a locked mode, and the sprites made from tags in the instruction text.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class MenuTest extends EmulatorTest {
	@Test
	public void backgroundAndTwoSnakesCrawlOppositeWaysWithinTheirBounds() {
		assertEquals(3, GameCanvas.rootGroup.children.size());
		SpriteGroup[] snakes = { (SpriteGroup) GameCanvas.rootGroup.children.elementAt(1), (SpriteGroup) GameCanvas.rootGroup.children.elementAt(2) };
		int[][] bounds = new int[2][];
		for (int i = 0; i < 2; i++) {
			int y = snakes[i].position[1];
			bounds[i] = new int[] { y - snakes[i].getRight(), ResourceLoader.screenHeight + y - snakes[i].getBottom() };
		}
		boolean[] wrapped = new boolean[2];
		for (int step = 0; step < 100; step++) {
			int[] before = { snakes[0].position[1], snakes[1].position[1] };
			screen.advance();
			// On the first advance the first snake moves up 4 and the second moves down 4.
			assertTrue(step > 0 || snakes[0].position[1] == before[0] - 4 && snakes[1].position[1] == before[1] + 4);
			for (int i = 0; i < 2; i++) {
				assertTrue(snakes[i].position[1] >= bounds[i][0] && snakes[i].position[1] <= bounds[i][1]);
				// A move against a snake's crawl direction can only be a wrap to the other bound.
				wrapped[i] |= i == 0 ? snakes[i].position[1] > before[i] : snakes[i].position[1] < before[i];
			}
		}
		// 100 advances must be enough for both snakes to wrap at least once.
		assertTrue(wrapped[0] && wrapped[1]);
	}

	@Test
	public void choosingAModeSetsDebugModeAndItsColours() {
		// Each UP moves the selection back one row, wrapping past the top.
		press(Canvas.UP);
		press(Canvas.UP);
		press(Canvas.UP);
		assertEquals(2, GameCanvas.selected);
		press(Canvas.FIRE);
		assertEquals(2, GameCanvas.gameMode);
		assertArrayEquals(new int[] { 15, 17, 78 }, screen.getPrimaryColors());
		assertSame(screen.findScreen("game"), GameCanvas.rootGroup);
		assertTrue(GameCanvas.state instanceof BattleGameState);
	}

	@Test
	public void aLockedModeDoesNotStart() {
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		// The selection is recorded as gameMode even though the mode is locked and the menu stays
		// shown.
		assertEquals(1, GameCanvas.gameMode);
		assertSame(screen.findScreen("menu"), GameCanvas.rootGroup);
	}

	@Test
	public void instructionsShowEachModesTagsAsSprites() {
		// Expected sprite counts in each mode's instructions, indexed by mode.
		int[] sprites = { 4, 1, 3 };
		for (int mode = 0; mode < 3; mode++) {
			GameCanvas.gameMode = mode;
			// Row 3 is Instructions, which holds only while modeCount is 3.
			GameCanvas.selected = 3;
			press(Canvas.FIRE);
			SpriteNode text = (SpriteNode) GameCanvas.rootGroup.children.lastElement();
			assertEquals(sprites[mode], countSprites((TextSprite) text.region.getItem(0)));
			// Any key leaves the instructions for the menu with Instructions selected.
			press(Canvas.RIGHT);
			assertSame(screen.findScreen("menu"), GameCanvas.rootGroup);
			assertEquals(3, GameCanvas.selected);
		}
		TextSprite unknown = new TextSprite(new Font(javax.microedition.lcdui.Font.getDefaultFont()), new FontStyle(-1, 0, 0, 100), "a <nothing> b <dots>", screen);
		// <nothing> has no sprite and is dropped, so a, b and the <dots> sprite remain.
		assertEquals(3, unknown.parts.size());
		assertEquals(1, countSprites(unknown));
	}

	private static int countSprites(TextSprite text) {
		int count = 0;
		for (int i = 0; i < text.parts.size(); i++) {
			count += text.parts.elementAt(i) instanceof SpriteNode ? 1 : 0;
		}
		return count;
	}
}
