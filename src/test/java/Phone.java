/*
 * Static helpers the tests share. boot starts MicroEmulator's headless runner and keeps the MIDlet
 * in a static field that every other helper uses. The key and command helpers send input through
 * the emulator's DisplayAccess and then wait on the event thread, so the input has been handled
 * when they return. get and set reach private fields by reflection, and waitFor polls any
 * condition with a 20 s limit.
 */
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Boots the real MIDlet in MicroEmulator with no window, and works its keys and commands as a player would.
final class Phone {
	/**
	 * Key codes the emulated device takes for the arrows, fire and the two soft keys; other keys
	 * are passed as characters such as '#' and '*'.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static KeymonOnScooter_240_320 midlet;

	static KeymonOnScooter_240_320 boot(String... device) {
		if (device.length == 0) {
			device = new String[] { "--device", "org/microemu/device/large/device.xml" };
		}
		// Four common options come first, then the device options, then the MIDlet class name
		// last. With the default two device strings, args has 7 entries and the class name sits at
		// index 6.
		String[] args = new String[device.length + 5];
		String[] common = { "--appclassloader", "system", "--rms", "memory" };
		System.arraycopy(common, 0, args, 0, 4);
		System.arraycopy(device, 0, args, 4, device.length);
		args[args.length - 1] = "KeymonOnScooter_240_320";
		Headless.main(args);
		// Also waits for menu, which startApp creates after gameCanvas, before taking the MIDlet.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof KeymonOnScooter_240_320
				&& ((KeymonOnScooter_240_320) MIDletBridge.getCurrentMIDlet()).menu != null);
		midlet = (KeymonOnScooter_240_320) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> current() != null);
		return midlet;
	}

	static void waitFor(BooleanSupplier condition) {
		// The condition is checked every 10 ms; if it never holds, an AssertionError is thrown
		// after 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			sleep(10);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	// runs on the emulator's event thread, between two frames, and waits for it
	static void onEventThread(Runnable work) {
		// The one-slot array carries a failure out of the lambda. Errors such as failed assertions
		// are rethrown as they are and anything else is wrapped, so a check inside the task fails
		// the test. The wait lasts at most 20 s.
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] failure = new Throwable[1];
		midlet.display.callSerially(() -> {
			try {
				work.run();
			} catch (Throwable t) {
				failure[0] = t;
			} finally {
				done.countDown();
			}
		});
		try {
			done.await(20, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (failure[0] instanceof Error) {
			throw (Error) failure[0];
		} else if (failure[0] != null) {
			throw new RuntimeException(failure[0]);
		}
	}

	// paints n frames of a canvas, as the MIDlet's loop does; call it on the event thread
	static void paint(RoadGameCanvas canvas, int n) {
		// Draws into an off-screen 240×320 image; each paint call is one frame, and the game
		// advances on each.
		Image image = Image.createImage(240, 320);
		for (int i = 0; i < n; i++) {
			canvas.paint(image.getGraphics());
		}
	}

	// a private field of the game
	static Object get(Object owner, String name) {
		// Looks only in the owner's own class, so a field declared in a superclass needs the
		// three-argument form with that class.
		return get(owner, owner.getClass(), name);
	}

	/**
	 * With a null owner this reads a static field, as GlobalScoreTest does for Alert.
	 */
	static Object get(Object owner, Class<?> type, String name) {
		try {
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Like get, it finds only fields declared in the owner's own class.
	 */
	static void set(Object owner, String name, Object value) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void press(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		// The empty task returns once the event thread reaches it, by which time the key events
		// sent before it have been handled.
		onEventThread(() -> { });
	}

	// presses a key and holds it for the given number of frames
	static void hold(int keyCode, int frames) {
		display().keyPressed(keyCode);
		// The key stays down for n frames of real time while the MIDlet's loop keeps painting.
		frames(frames);
		display().keyReleased(keyCode);
		onEventThread(() -> { });
	}

	static void frames(int n) {
		// n × 1000 / 24 ms, computed in long: 10 frames sleep 416 ms.
		sleep(n * 1000L / 24);
	}

	// the current screen painted into an image, as the phone would show it
	static int[] screenshot() {
		int width = current().getWidth(), height = current().getHeight();
		Image image = Image.createImage(width, height);
		// The image is sized from the current screen and painted on the event thread.
		onEventThread(() -> display().paint(image.getGraphics()));
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, 0, 0, width, height);
		return rgb;
	}

	static Vector<?> commands() {
		try {
			// getCommands is not public in Displayable, so it is called by reflection.
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			commands.setAccessible(true);
			return (Vector<?>) commands.invoke(current());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static boolean hasCommand(String label) {
		for (Object c : commands()) {
			if (((Command) c).getLabel().equals(label)) {
				return true;
			}
		}
		return false;
	}

	static void command(String label) {
		// The screen is taken before the search, so the command goes to the screen it was found
		// on; an unknown label throws an AssertionError.
		Displayable screen = current();
		for (Object c : commands()) {
			if (((Command) c).getLabel().equals(label)) {
				display().commandAction((Command) c, screen);
				onEventThread(() -> { });
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/**
	 * Expects the current screen to be a Form whose first item is a TextField, as in
	 * CompeteScreen.
	 */
	static void typeName(String name) {
		((TextField) ((Form) current()).get(0)).setString(name);
	}

	static String formText() {
		Form form = (Form) current();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < form.size(); i++) {
			// Only StringItems count, which is what Form.append(String) adds; the TextField and
			// other items contribute nothing.
			if (form.get(i) instanceof StringItem) {
				text.append(((StringItem) form.get(i)).getText());
			}
		}
		return text.toString();
	}

	// from the intro to the main menu
	static void toMenu() {
		// The menu must reach "intro" before FIRE moves it on to "menu".
		waitFor(() -> midlet.menu.state.equals("intro"));
		press(FIRE);
	}
}
