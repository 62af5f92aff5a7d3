import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LandscapeTest {
	@Test
	public void aCanvasWiderThanTallAsksForPortrait() {
		// A resizable device 320 wide and 240 tall, so the canvas is wider than it is tall.
		KeymonOnScooter_240_320 midlet = Phone.boot("--resizableDevice", "320", "240");
		assertEquals(320, midlet.menu.getWidth());
		int[] screen = Phone.screenshot();
		// black all over, with the message in white round the middle: "Landscape view is not supported."
		assertEquals(0x000000, screen[0] & 0xffffff);
		int white = 0;
		// Rows 80 to 99 across the full width; more than 50 white pixels there counts as the
		// message.
		for (int y = 80; y < 100; y++) {
			for (int x = 0; x < 320; x++) {
				if ((screen[y * 320 + x] & 0xffffff) == 0xffffff) {
					white++;
				}
			}
		}
		assertTrue(white > 50);
		// The menu never leaves "loading" in landscape.
		assertEquals("loading", midlet.menu.state);
	}
}
