/*
 * Plays the shared snake rules on a grid of 10 pixel cells that starts 20 pixels down, below the
 * score bar. The constructor clears the game screen and adds the food sprite, the score display
 * and, with touch controls, four arrow nodes. It then lays a three-cell snake heading right in the
 * middle of the grid and places food. GameCanvas calls step on each timer tick, keyPressed and
 * pointerPressed for input (both only queue a direction through turn), and paint before the
 * sprites are drawn. A collision calls the canvas's initMenu to end the game; snake holds int[]
 * {column, row} cells with the head first.
 */
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The rules the modes share: on a grid below the score, the snake moves one cell a step, turns with
 * the arrows, grows and scores on food, and dies at an edge or on itself.
 */
public class GameState {
	static final int CELL = 10;
	static final int TOP = 20;
	/**
	 * Directions index these arrays as 0 up, 1 right, 2 down, 3 left, so (d + 2) % 4 is the
	 * reverse of d.
	 */
	private static final int[] DX = { 0, 1, 0, -1 };
	private static final int[] DY = { -1, 0, 1, 0 };
	private GameCanvas canvas;
	/**
	 * Only whole cells count; a 176 by 208 screen gives 17 columns and (208 - 20) / 10 = 18 rows.
	 */
	int columns = ResourceLoader.screenWidth / CELL;
	int rows = (ResourceLoader.screenHeight - TOP) / CELL;
	int direction = 1;
	/**
	 * The queued turn is taken at the start of the next step, so several presses within one step
	 * leave only the last.
	 */
	private int nextDirection = 1;
	int score;
	Vector snake = new Vector();
	int[] food = new int[2];
	private SpriteNode foodNode;
	private ScoreDisplay scoreDisplay = new ScoreDisplay("Score", 5);
	private SpriteNode[] arrows = new SpriteNode[4];
	private Random random = new Random();

	public GameState(GameCanvas canvas, String sheet, int foodX, int foodY, int foodWidth, int foodHeight) {
		this.canvas = canvas;
		SpriteGroup screen = canvas.findScreen("game");
		screen.removeAll();
		try {
			foodNode = new SpriteNode(new ImageRegion(ResourceLoader.createImage(sheet), foodX, foodY, foodWidth, foodHeight, 1));
		} catch (Exception e) {
			e.printStackTrace();
			foodNode = new SpriteNode(new ImageRegion());
		}
		screen.add(foodNode);
		scoreDisplay.setX((ResourceLoader.screenWidth - scoreDisplay.getBounds()[2]) / 2);
		screen.add(scoreDisplay);
		// Arrow d sits around a point 25 pixels in from the bottom right, offset by DX[d] * 12 and
		// DY[d] * 13; its index equals its direction, so a touch can call turn(d).
		for (int d = 0; d < 4 && GameCanvas.touchControls; d++) {
			arrows[d] = new SpriteNode(GameCanvas.arrowImages[d]);
			arrows[d].position[0] = ResourceLoader.screenWidth - 25 + DX[d] * 12;
			arrows[d].position[1] = ResourceLoader.screenHeight - 25 + DY[d] * 13;
			screen.add(arrows[d]);
		}
		for (int i = 0; i < 3; i++) {
			snake.addElement(new int[] { columns / 2 - i, rows / 2 });
		}
		placeFood();
	}

	boolean occupied(int x, int y) {
		for (int i = 0; i < snake.size(); i++) {
			int[] cell = (int[]) snake.elementAt(i);
			if (cell[0] == x && cell[1] == y) {
				return true;
			}
		}
		return false;
	}

	void placeFood() {
		// Random cells are drawn until a free one comes up, so at least one cell must be free.
		do {
			food[0] = random.nextInt(columns);
			food[1] = random.nextInt(rows);
		} while (occupied(food[0], food[1]));
		foodNode.setX(food[0] * CELL);
		foodNode.setY(TOP + food[1] * CELL);
	}

	public void step() {
		direction = nextDirection;
		int[] head = (int[]) snake.firstElement();
		int x = head[0] + DX[direction], y = head[1] + DY[direction];
		boolean eats = x == food[0] && y == food[1];
		// The tail is dropped before the collision check, so moving into the cell the tail just
		// left is allowed; when eating, the tail stays and the snake grows by one.
		if (!eats) {
			snake.removeElementAt(snake.size() - 1);
		}
		if (x < 0 || y < 0 || x >= columns || y >= rows || occupied(x, y)) {
			// On a collision the new head is not inserted, and the shortened body is left as it
			// is.
			canvas.initMenu();
			return;
		}
		snake.insertElementAt(new int[] { x, y }, 0);
		if (eats) {
			score += 10;
			scoreDisplay.setValue(score);
			placeFood();
		}
	}

	void turn(int newDirection) {
		// A reversal is judged against the direction of the last step, not the queued one; heading
		// right (1), LEFT (3) is refused because (1 + 2) % 4 = 3.
		if (newDirection != (direction + 2) % 4) {
			nextDirection = newDirection;
		}
	}

	public void keyPressed(int action) {
		// Any other action passes nextDirection back in, which leaves the queue unchanged.
		turn(action == Canvas.UP ? 0 : action == Canvas.RIGHT ? 1 : action == Canvas.DOWN ? 2 : action == Canvas.LEFT ? 3 : nextDirection);
	}

	public void pointerPressed(int x, int y) {
		for (int d = 0; d < 4 && GameCanvas.touchControls; d++) {
			int[] bounds = arrows[d].getBounds();
			if (x >= bounds[0] && y >= bounds[1] && x < bounds[0] + bounds[2] && y < bounds[1] + bounds[3]) {
				turn(d);
			}
		}
	}

	public void paint(Graphics g) {
		fill(g, canvas.getQuaternaryColors(), 0, 0, ResourceLoader.screenWidth, TOP);
		fill(g, canvas.getAccentColors(), 0, TOP, columns * CELL, rows * CELL);
		fill(g, canvas.getPrimaryColors(), 1, TOP + 1, columns * CELL - 2, rows * CELL - 2);
		// The body is drawn from the tail forward, so the head at index 0, in the tertiary colour,
		// ends up on top.
		for (int i = snake.size() - 1; i >= 0; i--) {
			int[] cell = (int[]) snake.elementAt(i);
			fill(g, i == 0 ? canvas.getTertiaryColors() : canvas.getSecondaryColors(), cell[0] * CELL + 1, TOP + cell[1] * CELL + 1, CELL - 2, CELL - 2);
		}
	}

	private static void fill(Graphics g, int[] color, int x, int y, int width, int height) {
		g.setColor(color[0], color[1], color[2]);
		g.fillRect(x, y, width, height);
	}
}
