/**
 * RetroSnake: its food on snake.png.
 */
public class RetroGameState extends GameState {
	public static final int foodX = 0, foodY = 0, foodWidth = 10, foodHeight = 10;

	/**
	 * The single food cell at the sheet's top left is all this mode names.
	 */
	public RetroGameState(GameCanvas canvas) {
		super(canvas, "snake.png", foodX, foodY, foodWidth, foodHeight);
	}
}
