import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Sets up the emulator's default device without a window, then builds the menu screen as the MIDlet
 * does, with the loop left to the test.
 */
public abstract class EmulatorTest {
	SnakeMenuScreen screen;

	@Before
	public void startScreen() throws Exception {
		// The emulator and MIDlet are set up once per JVM, since ResourceLoader.midlet is static
		// and outlives each test.
		if (ResourceLoader.midlet == null) {
			// The private emulator field is read by reflection so initParams can run without a
			// window.
			Field emulator = Headless.class.getDeclaredField("emulator");
			emulator.setAccessible(true);
			((Common) emulator.get(new Headless())).initParams(new ArrayList(), new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
			ResourceLoader.midlet = new SnakeMidlet();
			MIDletBridge.setCurrentMIDlet(ResourceLoader.midlet);
		}
		screen = new SnakeMenuScreen();
		// With running false, the loop thread exits at once and each test drives advance itself.
		GameCanvas.running = false;
		screen.setup();
	}

	void press(int action) {
		screen.keyPressed(screen.getKeyCode(action));
	}
}
