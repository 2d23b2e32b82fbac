/*
 * Drives GameState through the canvas's key, pointer, pause and advance calls, with the frame
 * timer started at 0 ms so that every advance takes one step.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class GameStateTest extends EmulatorTest {
	private GameState start(int mode) {
		// Selecting the row and pressing FIRE starts the mode through the menu, as a player would.
		GameCanvas.selected = mode;
		press(Canvas.FIRE);
		ResourceLoader.frameTimer.start(0);
		return GameCanvas.state;
	}

	private static int[] head(GameState state) {
		return (int[]) state.snake.firstElement();
	}

	@Test
	public void eachPlayableModeStepsTurnsEatsAndScores() {
		// Only modes 0 and 2 are played, because mode 1 does not start from the menu, as MenuTest
		// shows.
		for (int mode = 0; mode < 3; mode += 2) {
			GameState state = start(mode);
			int[] head = head(state);
			// Food placed directly ahead of the head is eaten on the first step, so the length
			// goes from 3 to 4 and the score to 10.
			state.food[0] = head[0] + 1;
			state.food[1] = head[1];
			screen.advance();
			assertArrayEquals(new int[] { head[0] + 1, head[1] }, head(state));
			assertEquals(4, state.snake.size());
			assertEquals(10, state.score);
			press(Canvas.DOWN);
			screen.advance();
			assertArrayEquals(new int[] { head[0] + 1, head[1] + 1 }, head(state));
			// initMenu ends the game before the next mode starts.
			screen.initMenu();
		}
	}

	@Test
	public void aTurnBackIsRefusedAndTouchesOnTheArrowsTurn() {
		GameState state = start(0);
		int[] head = head(state);
		press(Canvas.LEFT);
		screen.advance();
		assertArrayEquals(new int[] { head[0] + 1, head[1] }, head(state));
		// Child 2 is the first arrow, the up one, after the food and the score.
		int[] arrow = ((SpriteNode) screen.findScreen("game").children.elementAt(2)).getBounds();
		screen.pointerPressed(arrow[0] + 1, arrow[1] + 1);
		screen.advance();
		// The touch queues up, so the head moves one row up.
		assertArrayEquals(new int[] { head[0] + 1, head[1] - 1 }, head(state));
	}

	@Test
	public void anEdgeOrTheSnakesOwnBodyEndsTheGame() {
		GameState state = start(0);
		// Left alone, the snake heads right until it would leave the grid, so the head it keeps is
		// on the last column.
		while (GameCanvas.rootGroup == screen.findScreen("game")) {
			assertTrue(head(state)[0] < state.columns);
			screen.advance();
		}
		assertEquals(state.columns - 1, head(state)[0]);
		assertEquals(3, GameCanvas.rootGroup.children.size());
		state = start(0);
		state.snake.removeAllElements();
		// A loop whose head at (5,5) faces left; turning down leads to (5,6), which is still body
		// after the tail (4,6) is dropped.
		int[][] cells = { { 5, 5 }, { 6, 5 }, { 6, 6 }, { 5, 6 }, { 4, 6 } };
		for (int i = 0; i < cells.length; i++) {
			state.snake.addElement(cells[i]);
		}
		state.direction = 3;
		press(Canvas.DOWN);
		screen.advance();
		assertSame(screen.findScreen("menu"), GameCanvas.rootGroup);
	}

	@Test
	public void foodIsPlacedOnlyOnAFreeCell() {
		GameState state = start(0);
		state.snake.removeAllElements();
		for (int x = 0; x < state.columns; x++) {
			for (int y = 0; y < state.rows; y++) {
				// Every cell except (3,4) is filled, so that free cell is the only one that can be
				// chosen.
				if (x != 3 || y != 4) {
					state.snake.addElement(new int[] { x, y });
				}
			}
		}
		state.placeFood();
		assertArrayEquals(new int[] { 3, 4 }, state.food);
	}

	@Test
	public void pauseStopsTheSteps() {
		GameState state = start(0);
		int[] head = head(state);
		screen.hideNotify();
		screen.advance();
		// The same array object means no step happened while the canvas was hidden.
		assertSame(head, head(state));
		screen.showNotify();
		screen.advance();
		assertNotSame(head, head(state));
	}
}
