/**
 * DeluxeSnake: where its pieces stand on deluxesnake.png, one 10 by 10 cell each; its food is the dot.
 */
public class DeluxeGameState extends GameState {
	/**
	 * Each piece is a 10 by 10 cell in column 0 of the sheet, found by its y offset.
	 */
	public static final int headX = 0, headY = 0, headWidth = 10, headHeight = 10;
	public static final int bodyX = 0, bodyY = 10, bodyWidth = 10, bodyHeight = 10;
	public static final int segmentX = 0, segmentY = 30, segmentWidth = 10, segmentHeight = 10;
	public static final int mushroomX = 0, mushroomY = 40, mushroomWidth = 10, mushroomHeight = 10;
	public static final int ghostX = 0, ghostY = 80, ghostWidth = 10, ghostHeight = 10;
	public static final int powerpillX = 0, powerpillY = 90, powerpillWidth = 10, powerpillHeight = 10;
	public static final int dotX = 0, dotY = 100, dotWidth = 10, dotHeight = 10;

	public DeluxeGameState(GameCanvas canvas) {
		// Only the dot cell is passed up as the food sprite; the other offsets are not read by
		// this constructor.
		super(canvas, "deluxesnake.png", dotX, dotY, dotWidth, dotHeight);
	}
}
