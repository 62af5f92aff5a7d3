/*
 * Checks the ride on RoadGameCanvas: movement, the clock, crashes, hazards, pickups, pause and the
 * submenu, and winning or losing a level. Most checks set the game's fields and paint frames by
 * hand inside one event-thread task, so the MIDlet's loop can't move the game between setup and
 * check; a, f and g also let the loop run. The tests run in name order on one MIDlet and game.
 * freshRide puts a new level-1 ride on screen before each test, unless the game is already
 * showing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RideTest {
	static KeymonOnScooter_240_320 midlet;
	static RoadGameCanvas game;

	@BeforeClass
	public static void boot() {
		midlet = Phone.boot();
		game = midlet.gameCanvas;
		Phone.toMenu();
	}

	// a new ride at level 1, as Start Game leaves it
	@Before
	public void freshRide() {
		// If the game is still showing, the previous test's ride is kept as it is.
		if (Phone.current() == midlet.gameCanvas) {
			return;
		}
		// Level and pause are set before reset, then the canvas is shown.
		Phone.onEventThread(() -> {
			game.level = 1;
			game.paused = false;
			game.reset();
			midlet.display.setCurrent(game);
		});
		Phone.waitFor(() -> Phone.current() == game);
	}

	// nothing on the road near the scooter, which stands at its start
	static void quietRoad() {
		// Puts traffic, items and rows far to the right and the scooter at x 0, y 128 with five
		// lives and no score, so a painted frame meets nothing the test hasn't placed.
		game.traffic.id = 0;
		game.traffic.x = 5000;
		game.traffic.y = 100;
		game.traffic.itemX = 5000;
		game.rowLoopXA = 5000;
		game.rowLoopXB = 5000;
		game.scrollA = 0;
		game.scrollB = 3000;
		game.scooterX = 0;
		game.scooterY = 128;
		game.lives = 5;
		game.score = 0;
	}

	static int frameCount() {
		return (Integer) Phone.get(game, "frameCount");
	}

	@Test
	public void a_startGameRidesTheRoadAgainstTheClock() {
		midlet.display.setCurrent(midlet.menu);
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		Phone.onEventThread(() -> midlet.menu.state = "menu");
		Phone.press(Phone.FIRE);
		assertEquals("leveltext", midlet.menu.state);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.current() == game);
		assertEquals(1, game.level);

		int[] before = new int[3];
		Phone.onEventThread(() -> {
			quietRoad();
			before[0] = frameCount();
			before[1] = game.timeLeft;
			before[2] = game.scrollA;
		});
		Phone.sleep(2500);
		Phone.onEventThread(() -> {
			int frames = frameCount() - before[0];
			assertTrue(frames >= 24);
			// timeLeft drops once each time frameCount passes a multiple of 24. From 40 to 100
			// frames that is 100/24 − 40/24 = 4 − 1 = 3 seconds.
			assertEquals(frameCount() / 24 - before[0] / 24, before[1] - game.timeLeft);
			// The road scrolls 10 per frame: 60 frames lower scrollA by 600.
			assertEquals(10 * frames, before[2] - game.scrollA);
		});

		Phone.hold(Phone.UP, 10);
		// Ten frames of UP from y 128 stop at 120, the top limit; forty of DOWN stop at 256, 64
		// above the 320-pixel bottom.
		assertEquals(120, game.scooterY);
		Phone.hold(Phone.DOWN, 40);
		assertEquals(320 - 64, game.scooterY);
		Phone.hold(Phone.RIGHT, 10);
		assertTrue(game.scooterX > 0);
		Phone.hold(Phone.LEFT, 40);
		assertEquals(0, game.scooterX);
	}

	@Test
	public void b_runningIntoAVehicleCrashesAndCostsOneLife() {
		Phone.onEventThread(() -> {
			quietRoad();
			// A vehicle at x 60, y 115 meets the scooter in the first frame and takes one life.
			// Forty more frames end the crash without taking another.
			game.traffic.x = 60;
			game.traffic.y = 115;
			Phone.paint(game, 1);
			assertTrue(game.crashed);
			assertEquals(4, game.lives);
			Phone.paint(game, 40);
			assertFalse(game.crashed);
			assertEquals(4, game.lives);

			// a side-view scooter, run into while steering left
			quietRoad();
			// Vehicle id 4 is placed at x 0, y 125, and the crash again costs one life.
			game.traffic.id = 4;
			game.traffic.x = 0;
			game.traffic.y = 125;
			game.keyPressed(Phone.LEFT);
			Phone.paint(game, 1);
			game.keyReleased(Phone.LEFT);
			assertTrue(game.crashed);
			assertEquals(4, game.lives);
			Phone.paint(game, 40);
			assertFalse(game.crashed);
		});
		// after a crash while steering up (or down), a later move the same way, clear of the vehicle, is no crash
		int[][] cases = { // key, vehicle y, scooter y later, scooter y after that move
				{ Phone.UP, 110, 150, 140 }, { Phone.DOWN, 140, 240, 250 } };
		for (int[] c : cases) {
			Phone.onEventThread(() -> {
				quietRoad();
				game.traffic.x = 0;
				game.traffic.y = c[1];
				game.keyPressed(c[0]);
				Phone.paint(game, 1);
				game.keyReleased(c[0]);
				assertEquals(4, game.lives);
				Phone.paint(game, 40);
				assertFalse(game.crashed);
				game.traffic.x = 5000;
				game.traffic.y = 200;
				game.scooterY = c[2];
				game.keyPressed(c[0]);
				Phone.paint(game, 1);
				game.keyReleased(c[0]);
				assertFalse(game.crashed);
				assertEquals(4, game.lives);
				// One frame's move is 10: up from 150 to 140, down from 240 to 250.
				assertEquals(c[3], game.scooterY);
			});
		}
	}

	@Test
	public void c_speedBreakerShakesAndOilJumpsEachCostingOneLife() {
		Phone.onEventThread(() -> {
			quietRoad();
			// Id 3 is the speed breaker. The first frame pushes scooterY from 128 to 138 and the
			// second brings it back; over the 60 frames it costs one life in all.
			game.traffic.id = 3;
			game.traffic.x = 30;
			game.traffic.y = 150;
			Phone.paint(game, 1);
			assertTrue(game.traffic.bumping);
			assertEquals(138, game.scooterY);
			Phone.paint(game, 1);
			assertEquals(128, game.scooterY);
			assertEquals(4, game.lives);
			Phone.paint(game, 60);
			assertFalse(game.traffic.bumping);
			assertEquals(4, game.lives);
		});
		Phone.onEventThread(() -> {
			quietRoad();
			for (int jump = 1; jump <= 2; jump++) {
				game.scooterX = 0;
				// Giving itemX as 40 − scrollA makes itemX + scrollA equal 40, whatever the
				// scroll.
				game.traffic.itemX = 40 - game.scrollA;
				game.traffic.itemY = 175;
				Phone.paint(game, 1);
				assertTrue(game.jumping);
				// Lives are unchanged while jumping, and one is lost when the 6 frames end with
				// scooterX at 120: jump 1 goes 5 then 4, jump 2 goes 4 then 3.
				assertEquals(5 - jump + 1, game.lives);
				Phone.paint(game, 6);
				assertFalse(game.jumping);
				assertEquals(5 - jump, game.lives);
				assertEquals(120, game.scooterX);
			}
		});
	}

	@Test
	public void d_coinsBananasAndRoadsideCharactersScore() {
		Phone.onEventThread(() -> {
			quietRoad();
			// Row A of type 0 and then row B of type 1, each at rowY 175 and loop x 55, add 10
			// apiece: 10, then 20.
			Phone.set(game, "rowTypeA", 0);
			Phone.set(game, "rowStartXA", 0);
			Phone.set(game, "rowYA", 175);
			game.rowLoopXA = 55;
			Phone.paint(game, 1);
			assertEquals(10, game.score);
			game.rowLoopXA = 5000;
			Phone.set(game, "rowTypeB", 1);
			Phone.set(game, "rowStartXB", 0);
			Phone.set(game, "rowYB", 175);
			game.rowLoopXB = 55;
			Phone.paint(game, 1);
			assertEquals(20, game.score);
		});
		int[][] cases = { // character, lives before, score, lives after
				{ 0, 3, 100, 4 }, { 0, 5, 100, 5 }, { 1, 5, 100, 5 }, { 3, 5, 50, 5 } };
		for (int[] c : cases) {
			Phone.onEventThread(() -> {
				quietRoad();
				game.boosting = false;
				Phone.set(game, "characterIndexA", c[0]);
				Phone.set(game, "laneIndexA", 0);
				game.scrollA = -333;
				game.lives = c[1];
				// FIRE with scrollA −333 and lane 0 collects character A. Character 0 gives 100
				// and a life (3 to 4, while 5 stays 5), character 1 gives 100 and turns boosting
				// on, and character 3 gives 50.
				game.keyPressed(Phone.FIRE);
				game.keyReleased(Phone.FIRE);
				assertEquals(c[2], game.score);
				assertEquals(c[3], game.lives);
				assertEquals(c[0] == 1, game.boosting);
			});
		}
	}

	@Test
	public void e_timerBonusAddsTenSecondsOnlyUnderTwenty() {
		Phone.onEventThread(() -> {
			int[] timeLeft = { 15, 25 };
			int[] after = { 25, 25 };
			for (int i = 0; i < 2; i++) {
				quietRoad();
				// With frameCount at 1 the painted frame crosses no second, so only the bonus
				// changes timeLeft: 15 becomes 25, while 25 stays 25.
				Phone.set(game, "frameCount", 1);
				game.timeLeft = timeLeft[i];
				game.traffic.bonusX = 40 - game.scrollB;
				game.traffic.bonusY = 175;
				Phone.paint(game, 1);
				assertEquals(after[i], game.timeLeft);
			}
		});
	}

	@Test
	public void f_pauseAndTheSubmenu() {
		// While paused, frameCount stays the same over 300 ms; RIGHT_SOFT resumes the game.
		Phone.press('#');
		assertTrue(game.paused);
		int frame = frameCount();
		Phone.sleep(300);
		assertEquals(frame, frameCount());
		Phone.press(Phone.RIGHT_SOFT);
		assertFalse(game.paused);
		Phone.waitFor(() -> frameCount() > frame);

		// Continue
		Phone.press('*');
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		assertEquals("submenu", midlet.menu.state);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.current() == game);

		// New Game
		Phone.onEventThread(() -> {
			// Level 2 with 3 lives, so New Game's return to level 1, 5 lives and speedDivisor 90
			// can be seen.
			game.level = 2;
			game.lives = 3;
		});
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.current() == game);
		assertEquals(1, game.level);
		assertEquals(5, game.lives);
		assertEquals(90, Phone.get(game, "speedDivisor"));

		// Menu, then its first item resumes the ride
		Phone.press('*');
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		// Two DOWNs reach the submenu's Menu item, which gives the main menu at item 0; FIRE there
		// resumes the ride with lives still 3.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("menu", midlet.menu.state);
		assertEquals(0, midlet.menu.selectedIndex);
		Phone.onEventThread(() -> game.lives = 3);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.current() == game);
		assertEquals(3, game.lives);

		// Exit asks; NO returns to the submenu
		Phone.press('*');
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		// UP from the submenu's first item reaches Exit; NO then returns to "submenu", not "menu".
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		assertEquals("exit", midlet.menu.state);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals("submenu", midlet.menu.state);
	}

	@Test
	public void g_theEndOfTheRoadWinsTheLevelAndAfterLevelThreeTheGame() {
		Phone.onEventThread(() -> {
			quietRoad();
			game.score = 70;
			// 12 short of 87 × 90 = 7830, level 1's speedDivisor being 90; the running loop
			// carries it to the end of the road and the level win.
			Phone.set(game, "distanceTravelled", 87 * 90 - 12);
		});
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		assertEquals("levelwin", midlet.menu.state);
		Phone.sleep(200);
		assertEquals(2, game.level);
		Object levelOneTotal = Phone.get(game, "totalScore");
		// The total is above the level's score of 70.
		assertTrue((Integer) levelOneTotal > 70);
		Phone.press(Phone.FIRE);
		assertEquals("leveltext", midlet.menu.state);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.current() == game);
		assertEquals(2, game.level);
		assertEquals(levelOneTotal, Phone.get(game, "totalScore"));
		// Level 2 uses speedDivisor 110 and carries the total over unchanged.
		assertEquals(110, Phone.get(game, "speedDivisor"));

		Phone.onEventThread(() -> {
			quietRoad();
			game.level = 3;
			// At level 3, a distance of 87 × 130 = 11310 wins within one painted frame, and level
			// moves to 4.
			Phone.set(game, "distanceTravelled", 87 * 130);
			Phone.paint(game, 1);
			assertEquals("levelwin", midlet.menu.state);
			assertEquals(4, game.level);
		});
		Phone.waitFor(() -> Phone.current() == midlet.menu);
	}

	@Test
	public void h_theClockOrTheLivesRunningOutLoses() {
		Phone.onEventThread(() -> {
			quietRoad();
			game.timeLeft = 0;
			// With frameCount at 23 the next frame crosses a second, taking timeLeft from 0 to −1
			// and ending the game.
			Phone.set(game, "frameCount", 23);
			Phone.paint(game, 1);
			assertEquals(-1, game.timeLeft);
			assertEquals("gameover", midlet.menu.state);
		});
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		freshRide();
		Phone.onEventThread(() -> {
			quietRoad();
			// No lives left ends the game even while the state is "submenu".
			midlet.menu.state = "submenu";
			game.lives = 0;
			Phone.paint(game, 1);
			assertEquals("gameover", midlet.menu.state);
		});
		Phone.waitFor(() -> Phone.current() == midlet.menu);

		// after the submenu's Menu (f), Play again starts a new game, not the finished one
		Phone.press(Phone.FIRE);
		Phone.press(Phone.RIGHT_SOFT);
		while (midlet.menu.selectedIndex != 0) {
			Phone.press(Phone.UP);
		}
		Phone.press(Phone.FIRE);
		assertEquals("leveltext", midlet.menu.state);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.current() == game);
		assertEquals(1, game.level);
		assertEquals(5, game.lives);
	}
}
