/*
 * Builds the menu and gameplay art for three snake modes, chosen by the inherited gameMode. The
 * no-argument constructor sets shared GameCanvas statics and starts the frame timer. initMenu
 * first calls showMenuScreen, which stops that timer. It then adds a background and two decorative
 * snakes cut from deluxesnake.png, each driven by a MotionLayout. createInstructionSprite loads
 * the current mode's sprite sheet and cuts the sprite named by a tag. The colour getters and
 * per-type snake data answer queries by mode or type index. releaseResources frees the background
 * and empties rootGroup.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Menu screen for the three snake modes; gameMode selects the mode and indexes every per-mode
 * colour table, so it must stay in 0..2.
 */
public class SnakeMenuScreen extends GameCanvas implements ScreenListener {

	/**
	 * Set in initMenu; releaseResources releases it and sets it back to null.
	 */
	private ImageRegion background;
	private static int cellWidth;
	private static int cellHeight;

	// Size of one arrow cell in arrows.png, picked for the target screen size
	static {
		// The switch is on the constant 18, so it always takes the shared 12/18 branch: cells are
		// 10 wide and 12 high.
		switch (18) {
			case 8:
				cellWidth = 8;
				cellHeight = 8;
				break;
			case 12:
			case 18:
				cellWidth = 10;
				cellHeight = 12;
				break;
			default:
				cellWidth = 14;
				cellHeight = 18;
				break;
		}
	}

	/**
	 * Each colour table holds one RGB triple per mode, indexed by gameMode, so a new mode needs a
	 * row in all five tables.
	 */
	private static final int[][] primaryColors = {
		{ 51, 144, 19 },
		{ 183, 211, 168 },
		{ 15, 17, 78 }
	};

	private static final int[][] secondaryColors = {
		{ 248, 215, 0 },
		{ 0, 0, 0 },
		{ 242, 19, 255 }
	};

	/**
	 * tertiaryColors and accentColors hold the same triples for every mode.
	 */
	private static final int[][] tertiaryColors = {
		{ 248, 215, 0 },
		{ 183, 211, 168 },
		{ 242, 19, 255 }
	};

	private static final int[][] quaternaryColors = {
		{ 51, 144, 19 },
		{ 0, 0, 0 },
		{ 15, 17, 78 }
	};

	private static final int[][] accentColors = {
		{ 248, 215, 0 },
		{ 183, 211, 168 },
		{ 242, 19, 255 }
	};

	/**
	 * Writes global GameCanvas and Options settings, so every canvas sees these values.
	 */
	public SnakeMenuScreen() {
		super(ResourceLoader.getMidlet(), -1, -1);

		// Three matches the three rows in each colour table and the three gameMode cases.
		GameCanvas.modeCount = 3;
		GameCanvas.running = true;
		GameCanvas.frameDelay = 50;
		GameCanvas.startSpeed = 2;
		GameCanvas.menuOffset = 110;
		GameCanvas.showFps = false;
		GameCanvas.highlightColor = new int[] { 0, 49, 15 };
		GameCanvas.paused = false;
		ResourceLoader.fillMode = false;
		GameCanvas.touchControls = true;
		Options.soundEnabled = true;
		// frameDelay is assigned above, so the timer starts with 50. showMenuScreen stops it
		// again.
		ResourceLoader.frameTimer.start(GameCanvas.frameDelay);
	}

	public static Image createBlankImage(int width, int height) {
		return ResourceLoader.createBlankImage(width, height, 0);
	}

	/**
	 * Unlike the no-argument constructor, this one leaves the shared statics alone and does not
	 * start the timer.
	 */
	public SnakeMenuScreen(MIDlet midlet, int width, int height) {
		super(midlet, width, height);
	}

	public void setup() {
		super.setup();
	}

	/**
	 * The sheet follows gameMode and not the tag, so every tag's coordinates are read from
	 * whichever sheet loaded. The method returns null for a gameMode outside 0..2, for a failed
	 * image load, or for an unrecognised tag.
	 */
	public SpriteNode createInstructionSprite(String tag) {
		Image image;
		try {
			switch (gameMode) {
				case 0:
					image = ResourceLoader.createImage("deluxesnake.png");
					break;
				case 1:
					image = ResourceLoader.createImage("snake.png");
					break;
				case 2:
					image = ResourceLoader.createImage("battlesnake.png");
					break;
				default:
					return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		SpriteNode sprite;
		if (tag.equals("<retrofood>")) {
			ImageRegion frames = new ImageRegion(image, RetroGameState.foodX, RetroGameState.foodY, RetroGameState.foodWidth, RetroGameState.foodHeight, 2);
			frames.setFrameCount(2);
			sprite = new SpriteNode(frames);
		} else if (tag.equals("<mushrooms>")) {
			SpriteGroup mushroom = new SpriteGroup();
			// Skips two mushroom widths from mushroomX. For example, mushroomX 0 and width 8 give
			// x 16.
			int x = DeluxeGameState.mushroomX + DeluxeGameState.mushroomWidth * 2;
			int y = DeluxeGameState.mushroomY;
			// The four mushroom regions share x and step down the sheet one mushroomHeight at a
			// time: y, y+h, y+2h, y+3h.
			ImageRegion topMushroomFrames = new ImageRegion(image, x, y, DeluxeGameState.mushroomWidth, DeluxeGameState.mushroomHeight, 2);
			topMushroomFrames.setFrameCount(2);
			SpriteNode top = new SpriteNode(topMushroomFrames); top.setOffsetY(2);
			mushroom.add(top);
			y += DeluxeGameState.mushroomHeight;
			ImageRegion bottomMushroomFrames = new ImageRegion(image, x, y, DeluxeGameState.mushroomWidth, DeluxeGameState.mushroomHeight, 2);
			bottomMushroomFrames.setFrameCount(2);
			// Offsets here give top y 2, bottom y 6, left x -2 and right x -6. The ghost, pill and
			// dot groups repeat this pattern.
			SpriteNode bottom = new SpriteNode(bottomMushroomFrames); bottom.setOffsetY(top.getOffsetY() + 4);
			mushroom.add(bottom);
			y += DeluxeGameState.mushroomHeight;
			ImageRegion leftMushroomFrames = new ImageRegion(image, x, y, DeluxeGameState.mushroomWidth, DeluxeGameState.mushroomHeight, 2);
			leftMushroomFrames.setFrameCount(2);
			SpriteNode left = new SpriteNode(leftMushroomFrames); left.setOffsetX(-2);
			mushroom.add(left);
			y += DeluxeGameState.mushroomHeight;
			ImageRegion rightMushroomFrames = new ImageRegion(image, x, y, DeluxeGameState.mushroomWidth, DeluxeGameState.mushroomHeight, 2);
			rightMushroomFrames.setFrameCount(2);
			SpriteNode right = new SpriteNode(rightMushroomFrames); right.setOffsetX(left.getOffsetX() - 4);
			mushroom.add(right);
			sprite = mushroom;
		} else if (tag.equals("<ghosts>")) {
			System.out.println("ghosts");
			SpriteGroup ghosts = new SpriteGroup();
			ImageRegion ghostFrames = new ImageRegion(image, DeluxeGameState.ghostX, DeluxeGameState.ghostY, DeluxeGameState.ghostWidth, DeluxeGameState.ghostHeight, 4, 16, 127);
			ghostFrames.setFrameCount(2);
			// Each ghost region is copied from the previous one. Bottom and left call setFrame(2);
			// right is copied from left and makes no setFrame call of its own.
			ImageRegion topGhostFrames = ghostFrames.copy();
			SpriteNode top = new SpriteNode(topGhostFrames); top.setOffsetY(2);
			ghosts.add(top);
			ImageRegion bottomGhostFrames = topGhostFrames.copy();
			bottomGhostFrames.setFrame(2);
			SpriteNode bottom = new SpriteNode(bottomGhostFrames); bottom.setOffsetY(top.getOffsetY() + 4);
			ghosts.add(bottom);
			ImageRegion leftGhostFrames = bottomGhostFrames.copy();
			leftGhostFrames.setFrame(2);
			SpriteNode left = new SpriteNode(leftGhostFrames); left.setOffsetX(-2);
			ghosts.add(left);
			ImageRegion rightGhostFrames = leftGhostFrames.copy();
			SpriteNode right = new SpriteNode(rightGhostFrames); right.setOffsetX(left.getOffsetX() - 4);
			ghosts.add(right);
			sprite = ghosts;
		} else if (tag.equals("<powerpills>")) {
			System.out.println("powerpills");
			SpriteGroup powerpills = new SpriteGroup();
			// One region object is passed to all four pill nodes, unlike the ghosts, which copy
			// theirs. The dots below do the same.
			ImageRegion powerpillRegion = new ImageRegion(image, DeluxeGameState.powerpillX, DeluxeGameState.powerpillY, DeluxeGameState.powerpillWidth, DeluxeGameState.powerpillHeight, 1);
			SpriteNode topPill = new SpriteNode(powerpillRegion); topPill.setOffsetY(2);
			powerpills.add(topPill);
			SpriteNode bottomPill = new SpriteNode(powerpillRegion); bottomPill.setOffsetY(topPill.getOffsetY() + 4);
			powerpills.add(bottomPill);
			SpriteNode leftPill = new SpriteNode(powerpillRegion); leftPill.setOffsetX(-2);
			powerpills.add(leftPill);
			SpriteNode rightPill = new SpriteNode(powerpillRegion); rightPill.setOffsetX(leftPill.getOffsetX() - 4);
			powerpills.add(rightPill);
			sprite = powerpills;
		} else if (tag.equals("<dots>")) {
			SpriteGroup dots = new SpriteGroup();
			ImageRegion dotRegion = new ImageRegion(image, DeluxeGameState.dotX, DeluxeGameState.dotY, DeluxeGameState.dotWidth, DeluxeGameState.dotHeight, 1);
			SpriteNode topDot = new SpriteNode(dotRegion); topDot.setOffsetY(2);
			dots.add(topDot);
			SpriteNode bottomDot = new SpriteNode(dotRegion); bottomDot.setOffsetY(topDot.getOffsetY() + 4);
			dots.add(bottomDot);
			SpriteNode leftDot = new SpriteNode(dotRegion); leftDot.setOffsetX(-2);
			dots.add(leftDot);
			SpriteNode rightDot = new SpriteNode(dotRegion); rightDot.setOffsetX(leftDot.getOffsetX() - 4);
			dots.add(rightDot);
			sprite = dots;
		} else if (tag.equals("<battlefood>")) {
			ImageRegion frames = new ImageRegion(image, BattleGameState.foodX, BattleGameState.foodY, BattleGameState.foodWidth, BattleGameState.foodHeight, 4);
			frames.setFrameCount(2);
			sprite = new SpriteNode(frames);
		} else if (tag.equals("<enemy>")) {
			SpriteGroup ships = new SpriteGroup();
			// ship1 is cut at enemyX plus enemyFrameOffset. ship2 is cut at x equal to enemyWidth,
			// and ship3 from the alternate enemy coordinates.
			ImageRegion topLeftShip = new ImageRegion(image, BattleGameState.enemyX + BattleGameState.enemyFrameOffset, BattleGameState.enemyY, BattleGameState.enemyWidth, BattleGameState.enemyHeight, 1);
			SpriteNode ship1 = new SpriteNode(topLeftShip); ship1.setOffsetY(0);
			ships.add(ship1);
			ImageRegion bullet = new ImageRegion(image, BattleGameState.bulletX, BattleGameState.bulletY, BattleGameState.bulletWidth, BattleGameState.bulletHeight, 2, 16, 127); bullet.setFrameCount(2);
			// The bullet shares ship1's y offset. ship3 below takes ship2's x offset, which is 0.
			SpriteNode bulletNode = new SpriteNode(bullet); bulletNode.setOffsetY(ship1.getOffsetY());
			ships.add(bulletNode);
			ImageRegion topRightShip = new ImageRegion(image, BattleGameState.enemyWidth, BattleGameState.enemyY, BattleGameState.enemyWidth, BattleGameState.enemyHeight, 1);
			SpriteNode ship2 = new SpriteNode(topRightShip); ship2.setOffsetX(0);
			ships.add(ship2);
			ImageRegion bottomLeftShip = new ImageRegion(image, BattleGameState.enemyAltX + BattleGameState.enemyFrameOffset, BattleGameState.enemyAltY, BattleGameState.enemyWidth, BattleGameState.enemyHeight, 1);
			SpriteNode ship3 = new SpriteNode(bottomLeftShip); ship3.setOffsetX(ship2.getOffsetX());
			ships.add(ship3);
			sprite = ships;
		} else {
			// "<generator>" is the last accepted tag. Any other text is logged and gives null.
			if (!tag.equals("<generator>")) {
				System.out.println("Unknown instructions sprite " + tag);
				return null;
			}
			sprite = new SpriteNode(new ImageRegion(image, BattleGameState.generatorX, BattleGameState.generatorY, BattleGameState.generatorWidth, BattleGameState.generatorHeight, 1));
		}
		return sprite;
	}

	public GameState createGameState(int snakeType) {
		// snakeType is ignored; the state class follows gameMode, and any value other than 0 or 1
		// gives a battle state.
		switch (gameMode) {
			case 0:
				return new DeluxeGameState(this);
			case 1:
				return new RetroGameState(this);
			default:
				return new BattleGameState(this);
		}
	}

	/**
	 * showMenuScreen runs first, so the frame timer is stopped before the menu sprites are built.
	 */
	public void initMenu() {
		showMenuScreen();
		try {
			background = new ImageRegion(ResourceLoader.createImage("menu_bg.png"));
		} catch (Exception e) {
			e.printStackTrace();
			// If menu_bg.png fails to load, the background region is built from this canvas
			// instead.
			background = new ImageRegion(this);
		}
		SpriteNode bgNode = new SpriteNode(background);
		bgNode.position[0] = ResourceLoader.screenWidth / 2;
		bgNode.setX(0);
		rootGroup.add(bgNode);
		Image image;
		try {
			image = ResourceLoader.createImage("deluxesnake.png");
		} catch (Exception e) {
			e.printStackTrace();
			// If the sheet fails to load, the menu keeps only its background and gets no snakes.
			return;
		}

		int headX = DeluxeGameState.headX,
			headY = DeluxeGameState.headY,
			headWidth = DeluxeGameState.headWidth,
			headHeight = DeluxeGameState.headHeight,
			bodyX = DeluxeGameState.bodyX,
			bodyY = DeluxeGameState.bodyY,
			bodyWidth = DeluxeGameState.bodyWidth,
			bodyHeight = DeluxeGameState.bodyHeight,
			segmentX = DeluxeGameState.segmentX,
			segmentY = DeluxeGameState.segmentY,
			segmentWidth = DeluxeGameState.segmentWidth,
			segmentHeight = DeluxeGameState.segmentHeight;

		SpriteGroup deluxesnake;

		deluxesnake = new SpriteGroup();

		// The horizontal snake uses the head frames two head widths right of headX. The vertical
		// snake below uses the frames three widths right.
		ImageRegion headFrames = new ImageRegion(image, headX + (headWidth * 2), headY, headWidth, headHeight, 2, 16, 127);
		headFrames.setFrameCount(2);
		SpriteNode head = new SpriteNode(headFrames);
		deluxesnake.add(head);

		SpriteNode lastPiece;
		SpriteNode piece;
		ImageRegion segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		lastPiece = new SpriteNode(segmentFrames);
		// The first segment starts at the head's right edge. Each later piece starts 2 before the
		// previous right edge, so pieces overlap; a right edge of 22 puts the next piece at x 20.
		lastPiece.setX(head.getRight());
		deluxesnake.add(lastPiece);

		segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		piece = new SpriteNode(segmentFrames);
		piece.setX(lastPiece.getRight() - 2);
		deluxesnake.add(piece);
		lastPiece = piece;

		segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		piece = new SpriteNode(segmentFrames);
		piece.setX(lastPiece.getRight() - 2);
		deluxesnake.add(piece);
		lastPiece = piece;

		segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		piece = new SpriteNode(segmentFrames);
		piece.setX(lastPiece.getRight() - 2);
		deluxesnake.add(piece);
		lastPiece = piece;

		// The tail region is one bodyHeight below bodyY and two body widths right, with two
		// frames.
		ImageRegion bodyFrames = new ImageRegion(image, bodyX + (bodyWidth * 2), bodyY + bodyHeight, bodyWidth, bodyHeight, 2);
		bodyFrames.setFrameCount(2);
		piece = new SpriteNode(bodyFrames);
		piece.setX(lastPiece.getRight() - 2);
		deluxesnake.add(piece);

		// Places the horizontal snake 22 from the left edge, at mid-screen height.
		deluxesnake.position[0] = 22;
		deluxesnake.position[1] = ResourceLoader.screenHeight / 2;

		// Constraint 3 is -4 here and 4 for the vertical snake. Constraints 1 and 0 come from the
		// group's own position. For example, screen height 320, position[1] 160 and bottom 200
		// give constraint 0 = 280.
		LayoutManager layout = new MotionLayout(deluxesnake, 16);
		layout.setConstraint(3, -4);
		layout.setConstraint(10220222, 0);
		layout.setConstraint(4, 7);
		layout.setConstraint(1, deluxesnake.position[1] - deluxesnake.getRight());
		layout.setConstraint(0, ResourceLoader.screenHeight + (deluxesnake.position[1] - deluxesnake.getBottom()));
		// The layout is attached only after all its constraints are set.
		deluxesnake.setLayout(layout);

		rootGroup.add(deluxesnake);

		deluxesnake = new SpriteGroup();
		headFrames = new ImageRegion(image, headX + (headWidth * 3), headY, headWidth, headHeight, 2, 16, 127);
		headFrames.setFrameCount(2);
		head = new SpriteNode(headFrames);
		deluxesnake.add(head);

		segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		lastPiece = new SpriteNode(segmentFrames);
		// The vertical snake stacks pieces by y, each starting 2 below the previous bottom,
		// leaving a gap where the horizontal snake overlaps.
		lastPiece.setY(head.getBottom() + 2);
		deluxesnake.add(lastPiece);

		segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		piece = new SpriteNode(segmentFrames);
		piece.setY(lastPiece.getBottom() + 2);
		deluxesnake.add(piece);
		lastPiece = piece;

		segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		piece = new SpriteNode(segmentFrames);
		piece.setY(lastPiece.getBottom() + 2);
		deluxesnake.add(piece);
		lastPiece = piece;

		segmentFrames = new ImageRegion(image, segmentX, segmentY, segmentWidth, segmentHeight, 1);
		piece = new SpriteNode(segmentFrames);
		piece.setY(lastPiece.getBottom() + 2);
		deluxesnake.add(piece);
		lastPiece = piece;

		// The vertical snake's tail uses bodyX with no width shift, a different column from the
		// horizontal tail.
		bodyFrames = new ImageRegion(image, bodyX, bodyY + bodyHeight, bodyWidth, bodyHeight, 2);
		bodyFrames.setFrameCount(2);
		piece = new SpriteNode(bodyFrames);
		piece.setY(lastPiece.getBottom() + 2);
		deluxesnake.add(piece);

		// screenWidth - 22 mirrors the first snake's 22 from the left edge.
		deluxesnake.position[0] = ResourceLoader.screenWidth - 18 - 4;
		deluxesnake.position[1] = ResourceLoader.screenHeight / 2;

		layout = new MotionLayout(deluxesnake, 16);
		layout.setConstraint(3, 4);
		layout.setConstraint(10220222, 0);
		layout.setConstraint(4, 7);
		layout.setConstraint(1, deluxesnake.position[1] - deluxesnake.getRight());
		layout.setConstraint(0, ResourceLoader.screenHeight + (deluxesnake.position[1] - deluxesnake.getBottom()));
		deluxesnake.setLayout(layout);

		rootGroup.add(deluxesnake);
	}

	/**
	 * Does the same background setup as initMenu, but into the given group. The region is not
	 * stored in background. On a load failure nothing is added and only the trace is printed.
	 */
	public void addBackground(SpriteGroup group) {
		try {
			ImageRegion region = new ImageRegion(ResourceLoader.createImage("menu_bg.png"));
			SpriteNode bgNode = new SpriteNode(region);
			bgNode.position[0] = ResourceLoader.screenWidth / 2;
			bgNode.setX(0);
			group.add(bgNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both null checks make repeated calls harmless. After the first call, background is null and
	 * rootGroup is empty.
	 */
	public void releaseResources() {
		if (background != null) {
			background.release();
			background = null;
		}
		if (rootGroup != null) {
			rootGroup.removeAll();
		}
	}

	/**
	 * On a load failure all four slots get empty regions, so indices 0..3 are never null.
	 * Otherwise the sheet is a 2x2 grid: index 1 top-left, 3 top-right, 0 bottom-left, 2
	 * bottom-right. With 10x12 cells, index 2 starts at (10, 12).
	 */
	public void createArrowImages() {
		arrowImages = new ImageRegion[4];
		Image image;
		try {
			image = ResourceLoader.createImage("arrows.png");
		} catch (Exception e) {
			arrowImages[3] = new ImageRegion();
			arrowImages[1] = new ImageRegion();
			arrowImages[0] = new ImageRegion();
			arrowImages[2] = new ImageRegion();
			return;
		}
		arrowImages[1] = new ImageRegion(image, 0, 0, cellWidth, cellHeight, 1);
		arrowImages[3] = new ImageRegion(image, cellWidth, 0, cellWidth, cellHeight, 1);
		arrowImages[0] = new ImageRegion(image, 0, cellHeight, cellWidth, cellHeight, 1);
		arrowImages[2] = new ImageRegion(image, cellWidth, cellHeight, cellWidth, cellHeight, 1);
	}

	public int[] getSecondaryColors() {
		// Throws ArrayIndexOutOfBoundsException if gameMode is outside 0..2.
		return secondaryColors[gameMode];
	}

	public int[] getPrimaryColors() {
		return primaryColors[gameMode];
	}

	public int[] getTertiaryColors() {
		return tertiaryColors[gameMode];
	}

	public int[] getQuaternaryColors() {
		return quaternaryColors[gameMode];
	}

	public int[] getAccentColors() {
		return accentColors[gameMode];
	}

	/**
	 * Any type other than 0 or 1 falls to the default case, as in the price, threshold and unlock
	 * methods below.
	 */
	public String getSnakeName(int type) {
		switch (type) {
			case 0:
				return "DeluxeSnake";
			case 1:
				return "RetroSnake";
			default:
				return "BattleSnake";
		}
	}

	/**
	 * Returns the same value per type as getSnakeThreshold: 2500, 50, and 500 for any other type.
	 */
	public int getSnakePrice(int type) {
		switch (type) {
			case 0:
				return 2500;
			case 1:
				return 50;
			default:
				return 500;
		}
	}

	public int getSnakeThreshold(int type) {
		switch (type) {
			case 0:
				return 2500;
			case 1:
				return 50;
			default:
				return 500;
		}
	}

	/**
	 * Only type 1 is reported as locked; every other value returns true.
	 */
	public boolean isSnakeUnlocked(int type) {
		switch (type) {
			case 0:
				return true;
			case 1:
				return false;
			default:
				return true;
		}
	}

	/**
	 * Stops the frame timer before switching, so no frames tick while the menu screen is shown.
	 */
	public void showMenuScreen() {
		ResourceLoader.frameTimer.stop();
		GameCanvas.setScreen(findScreen("menu"), 0);
	}

	public void onResume() {
	}

	/**
	 * Paints a line on every odd row. py 0 draws at y 1 and py 2 at y 3, up to the last odd row
	 * below screenHeight.
	 */
	public boolean paintBackground(Graphics g, int x, int y) {
		g.setColor(67, 114, 18);
		for (int py = 0; py < ResourceLoader.screenHeight; py += 2) {
			g.drawLine(0, py + 1, ResourceLoader.screenWidth, py + 1);
		}
		return true;
	}
}
