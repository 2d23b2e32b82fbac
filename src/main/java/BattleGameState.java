/**
 * BattleSnake: where its pieces stand on battlesnake.png, one 10 by 10 cell each; the enemy's second
 * look stands at enemyFrameOffset beside the first.
 */
public class BattleGameState extends GameState {
	public static final int foodX = 0, foodY = 0, foodWidth = 10, foodHeight = 10;
	/**
	 * The enemy's second frame is read enemyFrameOffset pixels right of enemyX, so that row must
	 * hold two cells side by side.
	 */
	public static final int enemyX = 0, enemyY = 10, enemyWidth = 10, enemyHeight = 10, enemyFrameOffset = 10;
	public static final int enemyAltX = 0, enemyAltY = 20;
	public static final int bulletX = 0, bulletY = 30, bulletWidth = 10, bulletHeight = 10;
	public static final int generatorX = 0, generatorY = 40, generatorWidth = 10, generatorHeight = 10;

	public BattleGameState(GameCanvas canvas) {
		// The shared rules draw only the food, so only the food cell is passed on.
		super(canvas, "battlesnake.png", foodX, foodY, foodWidth, foodHeight);
	}
}
