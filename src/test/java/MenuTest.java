/*
 * Drives the main menu of one booted MIDlet through key presses. The tests run in name order and
 * each starts where the last one stopped: a leaves the menu at item 0, b through d return to the
 * "menu" state, and z runs last because it ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	static KeymonOnScooter_240_320 midlet;

	@BeforeClass
	public static void boot() {
		midlet = Phone.boot();
	}

	/**
	 * Relies on DOWN wrapping from 6 to 0, as b checks, so any item from 0 to 6 is reached from
	 * anywhere; an item outside that range never ends the loop.
	 */
	static void select(int item) {
		while (midlet.menu.selectedIndex != item) {
			Phone.press(Phone.DOWN);
		}
	}

	@Test
	public void a_startGoesFromLoadingThroughIntroToMenu() {
		assertEquals("loading", midlet.menu.state);
		assertSame(midlet.menu, Phone.current());
		Phone.waitFor(() -> midlet.menu.state.equals("intro"));
		Phone.press(Phone.FIRE);
		assertEquals("menu", midlet.menu.state);
	}

	@Test
	public void b_downAndUpMoveThroughTheSevenItemsAndWrapRound() {
		assertEquals(0, midlet.menu.selectedIndex);
		Phone.press(Phone.UP);
		// UP from item 0 wraps to the last of the seven items, 6.
		assertEquals(6, midlet.menu.selectedIndex);
		Phone.press(Phone.DOWN);
		assertEquals(0, midlet.menu.selectedIndex);
		for (int i = 1; i <= 6; i++) {
			Phone.press(Phone.DOWN);
			assertEquals(i, midlet.menu.selectedIndex);
		}
		Phone.press(Phone.DOWN);
		assertEquals(0, midlet.menu.selectedIndex);
	}

	@Test
	public void c_instructionsAndAboutScrollAndGoBackToTheMenu() {
		// Parallel arrays: item 1 opens "instruction" and is left with RIGHT_SOFT, item 5 opens
		// "about" and is left with '#'.
		int[] items = { 1, 5 };
		String[] states = { "instruction", "about" };
		int[] back = { Phone.RIGHT_SOFT, '#' };
		for (int i = 0; i < 2; i++) {
			select(items[i]);
			Phone.press(Phone.FIRE);
			assertEquals(states[i], midlet.menu.state);
			// scrollOffset starts at 0 and goes negative while scrolling down; 40 frames of UP
			// bring it back to 0 and no further.
			assertEquals(0, Phone.get(midlet.menu, "scrollOffset"));
			Phone.hold(Phone.DOWN, 10);
			int scrolled = (Integer) Phone.get(midlet.menu, "scrollOffset");
			assertTrue(scrolled < 0);
			Phone.hold(Phone.UP, 40);
			assertEquals(0, Phone.get(midlet.menu, "scrollOffset"));
			Phone.press(back[i]);
			assertEquals("menu", midlet.menu.state);
		}
	}

	@Test
	public void d_soundTogglesOffAndOn() {
		select(2);
		// Kept so the test can see that the item's image is replaced when the sound goes off.
		Object onImage = midlet.menu.menuImages[2];
		Phone.press(Phone.FIRE);
		assertFalse(midlet.gameCanvas.soundOn);
		assertEquals("Sound(off)", ((String[]) Phone.get(midlet.menu, "menuItems"))[2]);
		assertNotSame(onImage, midlet.menu.menuImages[2]);
		Phone.press(Phone.FIRE);
		assertTrue(midlet.gameCanvas.soundOn);
		assertEquals("Sound(on)", ((String[]) Phone.get(midlet.menu, "menuItems"))[2]);
	}

	@Test
	public void z_exitAsksThenNoGoesBackAndYesEndsTheMidlet() {
		select(6);
		Phone.press(Phone.FIRE);
		assertEquals("exit", midlet.menu.state);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals("menu", midlet.menu.state);
		Phone.press(Phone.FIRE);
		assertEquals("exit", midlet.menu.state);
		// Only the key press is sent, without Phone.press's release and event-thread wait, since
		// Yes ends the MIDlet.
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(Phone.LEFT_SOFT);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		// loop is null once stop() has run on the way out.
		assertEquals(null, Phone.get(midlet, "loop"));
	}
}
