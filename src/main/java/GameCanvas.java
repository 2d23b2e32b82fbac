/*
 * Runs the game on a MIDP canvas: setup builds the menu and starts a thread whose loop calls
 * advance every frameDelay milliseconds while running is true. advance updates the shown group
 * (rootGroup) each tick and, on the game screen, steps the GameState when the frame timer is due.
 * paint then draws the background, the state's grid, the group, the menu lines and an fps count.
 * Key and pointer events go to the state on the game screen, and on other screens they move the
 * menu selection, start a mode or show the instructions. Screens are SpriteGroups kept by name,
 * and advance, paint and the input handlers are synchronized on the canvas, so a step never
 * interleaves with a key press or a draw.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The engine: a loop that animates the shown screen's group and steps the game, the named screens,
 * the menu and the keys. A subclass gives the modes, their art and their colours.
 */
public abstract class GameCanvas extends Canvas implements ScreenListener, Runnable {
	public static int modeCount;
	public static boolean running;
	public static int frameDelay;
	public static int startSpeed;
	public static int menuOffset;
	public static boolean showFps;
	public static int[] highlightColor;
	public static boolean paused;
	public static boolean touchControls;
	public static int gameMode;
	public static SpriteGroup rootGroup;
	public static ImageRegion[] arrowImages;
	static long ticks;
	static int selected;
	static GameState state;
	private static Font font = new Font(javax.microedition.lcdui.Font.getDefaultFont());
	private MIDlet midlet;
	private Hashtable screens = new Hashtable();
	private long second;
	private int frames;
	private int fps;

	public GameCanvas(MIDlet midlet, int width, int height) {
		this.midlet = midlet;
		// A negative width asks for full-screen mode and the canvas's own size; otherwise the
		// given width and height become the screen size that other classes read from
		// ResourceLoader.
		setFullScreenMode(width < 0);
		ResourceLoader.screenWidth = width < 0 ? getWidth() : width;
		ResourceLoader.screenHeight = height < 0 ? getHeight() : height;
	}

	public abstract void initMenu();

	public abstract void createArrowImages();

	public abstract void releaseResources();

	public abstract GameState createGameState(int snakeType);

	public abstract SpriteNode createInstructionSprite(String tag);

	public abstract void addBackground(SpriteGroup group);

	public abstract String getSnakeName(int type);

	public abstract int getSnakePrice(int type);

	public abstract int getSnakeThreshold(int type);

	public abstract boolean isSnakeUnlocked(int type);

	public abstract int[] getPrimaryColors();

	public abstract int[] getSecondaryColors();

	public abstract int[] getTertiaryColors();

	public abstract int[] getQuaternaryColors();

	public abstract int[] getAccentColors();

	public void setup() {
		ScoreDisplay.setFont(font);
		createArrowImages();
		initMenu();
		new Thread(this).start();
	}

	public SpriteGroup findScreen(String name) {
		// An empty group is made on the first lookup, so a name never yields null and checks like
		// rootGroup == findScreen("game") compare the same object each time.
		if (screens.get(name) == null) {
			screens.put(name, new SpriteGroup());
		}
		return (SpriteGroup) screens.get(name);
	}

	public static void setScreen(SpriteGroup screen, int item) {
		rootGroup = screen;
		selected = item;
	}

	public void run() {
		while (running) {
			advance();
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
			}
		}
	}

	synchronized void advance() {
		if (paused) {
			return;
		}
		ticks++;
		rootGroup.update();
		// Sprites animate on every tick, but the snake moves only when the frame timer is due, so
		// the game's pace is separate from frameDelay.
		if (rootGroup == findScreen("game") && ResourceLoader.frameTimer.due()) {
			state.step();
		}
		repaint();
	}

	protected synchronized void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// Menu rows are one per mode, then Instructions at index modeCount, then Exit at modeCount
		// + 1.
		int items = modeCount + 2;
		if (rootGroup == findScreen("game")) {
			state.keyPressed(action);
		} else if (rootGroup != findScreen("menu")) {
			// Any key on another screen, such as the instructions, returns to the menu with
			// Instructions selected.
			setScreen(findScreen("menu"), modeCount);
		} else if (action == UP || action == DOWN) {
			// Adding items - 1 moves up without going negative; with 3 modes items is 5, and UP
			// from row 0 gives (0 + 4) % 5 = 4, the Exit row.
			selected = (selected + (action == UP ? items - 1 : 1)) % items;
		} else if (action == FIRE && selected < modeCount) {
			gameMode = selected;
			// A locked mode is still recorded in gameMode, but the menu stays shown.
			if (isSnakeUnlocked(gameMode)) {
				releaseResources();
				state = createGameState(gameMode);
				ResourceLoader.frameTimer.start(500 / startSpeed);
				setScreen(findScreen("game"), 0);
			}
		} else if (action == FIRE && selected == modeCount) {
			SpriteGroup screen = findScreen("instructions");
			screen.removeAll();
			addBackground(screen);
			// The text wraps at the screen width less 8, which with its 4 pixel position leaves a
			// 4 pixel margin on each side.
			SpriteNode text = new SpriteNode(new ImageRegion(new TextSprite(font, new FontStyle(0xFFFFFFFF, 0, 0, ResourceLoader.screenWidth - 8), readInstructions(), this)));
			text.setX(4);
			text.setY(4);
			screen.add(text);
			setScreen(screen, 0);
		} else if (action == FIRE) {
			running = false;
			midlet.notifyDestroyed();
		}
	}

	protected synchronized void pointerPressed(int x, int y) {
		if (rootGroup == findScreen("game")) {
			state.pointerPressed(x, y);
		}
	}

	protected void hideNotify() {
		paused = true;
	}

	protected void showNotify() {
		paused = false;
		onResume();
	}

	protected synchronized void paint(Graphics g) {
		// The screen is filled black when fillMode is set or when the listener reports it drew no
		// background.
		if (ResourceLoader.fillMode || !paintBackground(g, 0, 0)) {
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		if (rootGroup == findScreen("game")) {
			state.paint(g);
		}
		rootGroup.paint(g, 0, 0);
		g.setFont(font.face);
		// The menu check sits in the loop condition, so no menu lines are drawn over other
		// screens.
		for (int i = 0; rootGroup == findScreen("menu") && i < modeCount + 2; i++) {
			String line = i == modeCount ? "Instructions" : i > modeCount ? "Exit" : getSnakeName(i);
			if (i < modeCount && !isSnakeUnlocked(i)) {
				line += " locked: " + getSnakePrice(i) + "/" + getSnakeThreshold(i);
			}
			int[] color = i == selected ? highlightColor : getAccentColors();
			g.setColor(color[0], color[1], color[2]);
			g.drawString(line, ResourceLoader.screenWidth / 2, menuOffset + i * font.face.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
		frames++;
		// fps counts paints, not advances, over each span of at least one second.
		if (System.currentTimeMillis() - second >= 1000) {
			second = System.currentTimeMillis();
			fps = frames;
			frames = 0;
		}
		if (showFps) {
			g.setColor(0xFFFFFF);
			g.drawString(fps + " fps", 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	private String readInstructions() {
		StringBuffer text = new StringBuffer();
		try {
			// Each mode has its own file, for example /instructions2.txt for mode 2; each byte
			// read becomes one char.
			InputStream in = getClass().getResourceAsStream("/instructions" + gameMode + ".txt");
			for (int c; (c = in.read()) >= 0;) {
				text.append((char) c);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text.toString().trim();
	}
}
