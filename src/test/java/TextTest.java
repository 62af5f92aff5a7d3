/*
 * Checks that the instructions heading and first line are centred on the 240-wide screen, by
 * finding the leftmost and rightmost dark pixels in fixed row bands of a screenshot.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextTest {
	static boolean dark(int pixel) {
		return (pixel & 0xff) < 128;
	}

	// the leftmost and rightmost dark columns in rows top..bottom
	static int[] span(int[] screen, int top, int bottom) {
		// Starts inverted so any dark pixel narrows it. With none found it stays {240, -1}.
		int[] span = { 240, -1 };
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < 240; x++) {
				if (dark(screen[y * 240 + x])) {
					span[0] = Math.min(span[0], x);
					span[1] = Math.max(span[1], x);
				}
			}
		}
		return span;
	}

	@Test
	public void theInstructionsShowTheirHeadingAndLinesCentred() {
		KeymonOnScooter_240_320 midlet = Phone.boot();
		Phone.toMenu();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		int[] screen = Phone.screenshot();
		int[] heading = span(screen, 64, 80);
		int[] firstLine = span(screen, 145, 158);
		int[] back = span(screen, 305, 320);
		for (int[] text : new int[][] { heading, firstLine }) {
			assertTrue(text[0] > 10 && text[0] < 110);
			assertTrue(text[1] > 130 && text[1] < 230);
			// Centred means left plus right is close to 240. For example, 40 and 198 sum to 238,
			// which is within 8.
			assertTrue(Math.abs(text[0] + text[1] - 240) < 8);
		}
		// "Back" is centred on x=215, so it ends before the right edge
		assertTrue(back[0] > 180 && back[0] < 215);
		assertTrue(back[1] > 215 && back[1] < 236);
	}
}
