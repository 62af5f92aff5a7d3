/*
 * Drives the game with key and command presses to check the top-score flow: a ride whose score
 * beats the stored table asks for a name, and the table keeps the five highest. The tests run in
 * name order and share the static midlet, canvas and stored table. So b relies on "Ann" saved by
 * a, and c overwrites what b stored. endGame forces a game over on the event thread by showing the
 * canvas with the given score and no lives left.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreTest {
	static KeymonOnScooter_240_320 midlet;
	static RoadGameCanvas game;

	@BeforeClass
	public static void boot() {
		midlet = Phone.boot();
		game = midlet.gameCanvas;
		Phone.toMenu();
	}

	// a ride that ends with this score, then FIRE on "YOU LOOSE"
	static void endGame(int score) {
		Phone.onEventThread(() -> {
			game.reset();
			game.score = score;
			game.lives = 0;
			midlet.display.setCurrent(game);
		});
		// FIRE is pressed only once the menu shows its game-over state, so the key reaches the
		// menu.
		Phone.waitFor(() -> Phone.current() == midlet.menu && midlet.menu.state.equals("gameover"));
		Phone.press(Phone.FIRE);
	}

	/**
	 * These are six long while the table shows five, so the checks compare only the first five via
	 * copyOf.
	 */
	static String[] names = new String[6];
	static int[] scores = new int[6];

	static void readTable() {
		ScoreTable.load(names, scores);
	}

	@Test
	public void a_aTotalThatBeatsTheTableIsNamedSavedAndListed() {
		endGame(120);
		Phone.waitFor(() -> Phone.current() instanceof NameEntryScreen);
		assertEquals("Top Score", Phone.current().getTitle());
		Phone.command("OK");
		// OK with no name typed brings up this alert, and then the name entry screen returns.
		Phone.waitFor(() -> Phone.current() instanceof Alert);
		assertEquals("Please enter your name.", ((Alert) Phone.current()).getString());
		Phone.waitFor(() -> Phone.current() instanceof NameEntryScreen);
		Phone.typeName("Ann");
		Phone.command("OK");
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		assertEquals("wannacompete", midlet.menu.state);

		Phone.press(Phone.RIGHT_SOFT);
		assertEquals("menu", midlet.menu.state);
		while (midlet.menu.selectedIndex != 3) {
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.FIRE);
		assertEquals("topscore", midlet.menu.state);
		int[] screen = Phone.screenshot();
		for (int place = 0; place < 5; place++) {
			boolean named = false;
			// Each place is a 12-row band stepping 15 from y=170 (place 2 scans rows 200..211,
			// columns 30..109). A pixel counts as dark when its low byte is under 128. Only place
			// 0 should hold a name.
			for (int y = 170 + place * 15; y < 182 + place * 15; y++) {
				for (int x = 30; x < 110; x++) {
					named |= (screen[y * 240 + x] & 0xff) < 128;
				}
			}
			assertEquals("place " + place, place == 0, named);
		}
		readTable();
		assertArrayEquals(new String[] { "Ann", "", "", "", "" }, java.util.Arrays.copyOf(names, 5));
		assertArrayEquals(new int[] { 120, 0, 0, 0, 0 }, java.util.Arrays.copyOf(scores, 5));
		Phone.press(Phone.RIGHT_SOFT);
	}

	@Test
	public void b_cancelSavesNothingAndATotalThatBeatsNoneGoesStraightToTheQuestion() {
		endGame(200);
		Phone.waitFor(() -> Phone.current() instanceof NameEntryScreen);
		Phone.typeName("Bob");
		Phone.command("Cancel");
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		assertEquals("wannacompete", midlet.menu.state);
		readTable();
		assertEquals("Ann", names[0]);
		assertEquals(0, scores[1]);

		// The sixth slot is rewritten and saved five times, giving P1..P5 scores 900 down to 500.
		// A later 300 then beats none of them.
		ScoreTable.load(ScoreTable.names, ScoreTable.scores);
		for (int i = 1; i <= 5; i++) {
			ScoreTable.names[5] = "P" + i;
			ScoreTable.scores[5] = 1000 - i * 100;
			ScoreTable.save(ScoreTable.names, ScoreTable.scores);
		}
		endGame(300);
		// No name entry appears in between: the menu goes straight to "wannacompete".
		assertEquals("wannacompete", midlet.menu.state);
		assertSame(midlet.menu, Phone.current());
	}

	@Test
	public void c_withSixEntriesTheLowestDropsOut() {
		String[] six = { "A", "B", "C", "D", "E", "F" };
		// Sorted these are 60,50,40,30,20,10, so C with 10 is the one dropped.
		int[] sixScores = { 30, 60, 10, 50, 20, 40 };
		ScoreTable.save(six, sixScores);
		readTable();
		assertArrayEquals(new String[] { "B", "D", "F", "A", "E" }, java.util.Arrays.copyOf(names, 5));
		assertArrayEquals(new int[] { 60, 50, 40, 30, 20 }, java.util.Arrays.copyOf(scores, 5));
	}
}
