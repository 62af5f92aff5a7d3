/*
 * Exercises score submission and the global scorecard end to end. A separate Java process serves
 * scores on a free local port, the JVM's HTTP proxy properties send the game's requests to it, and
 * Phone drives the MIDlet's keys and commands. The tests run in name order and share one server
 * and one MIDlet, so b expects exactly the scores a sent. c and d point the proxy at other ports
 * to get a refused connection and a reply that arrives in two pieces.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GlobalScoreTest {
	static KeymonOnScooter_240_320 midlet;
	static Process server;
	static int port;

	/**
	 * Port 0 lets the system pick a free port; the socket is closed before returning, so the
	 * server can bind that number.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeClass
	public static void boot() throws Exception {
		port = freePort();
		// The server's output and errors go to target/score-server.log.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java", "" + port)
				.redirectErrorStream(true).redirectOutput(new File("target/score-server.log")).start();
		// Polls until a connection to the port succeeds, so the server is listening before any
		// test sends to it.
		Phone.waitFor(() -> {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		});
		// the game's URL stays as written; the JVM sends it to the stand-in, as the README's start command does
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		// Boots the MIDlet and moves from the intro to the main menu before the first test.
		midlet = Phone.boot();
		Phone.toMenu();
	}

	@AfterClass
	public static void stop() {
		server.destroy();
	}

	/**
	 * Score and state are set in one event-thread task, so no frame paints one without the other.
	 * From "wannacompete", LEFT_SOFT opens CompeteScreen and RIGHT_SOFT goes back to the menu.
	 */
	static void toQuestion(int score) {
		Phone.onEventThread(() -> {
			midlet.gameCanvas.score = score;
			midlet.menu.state = "wannacompete";
		});
	}

	/**
	 * Main menu item 4 gives the "HOF" state, whose left soft key opens GlobalScoreScreen.
	 */
	static void openScorecard() {
		Phone.onEventThread(() -> midlet.menu.selectedIndex = 4);
		Phone.press(Phone.FIRE);
		assertEquals("HOF", midlet.menu.state);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Phone.current() instanceof GlobalScoreScreen);
	}

	/**
	 * Waits for the success text and then for Back, since CompeteScreen adds Back only after its
	 * request thread ends.
	 */
	static void submit(String name, int score) {
		toQuestion(score);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Phone.current() instanceof CompeteScreen);
		Phone.typeName(name);
		Phone.command("OK");
		Phone.waitFor(() -> Phone.formText().contains("Your score was submitted."));
		Phone.waitFor(() -> Phone.hasCommand("Back"));
		Phone.command("Back");
		assertEquals("menu", midlet.menu.state);
		Phone.waitFor(() -> Phone.current() == midlet.menu);
	}

	@Test
	public void a_submittedScoresShowOnTheGlobalScorecardHighestFirst() {
		// The lower score is sent first, so the card's order shows sorting by score, not by
		// arrival.
		submit("Ann Lee", 120);
		submit("Zed", 300);
		openScorecard();
		Phone.waitFor(() -> Phone.formText().startsWith("Top 10 scores"));
		assertEquals("Top 10 scores\n1. Zed - 300\n2. Ann Lee - 120\n", Phone.formText());
		Phone.waitFor(() -> Phone.hasCommand("Back"));
		Phone.command("Back");
		assertEquals("menu", midlet.menu.state);
	}

	@Test
	public void b_okWithAnEmptyNameSendsNothingAndNoGoesBackToTheMenu() {
		toQuestion(500);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Phone.current() instanceof CompeteScreen);
		// The name field is still empty, so OK only raises the name alert; the scorecard check
		// below shows that only a's two entries exist.
		Phone.command("OK");
		Phone.waitFor(() -> Phone.current() instanceof Alert);
		assertEquals("Please enter your name.", ((Alert) Phone.current()).getString());
		Phone.waitFor(() -> Phone.current() instanceof CompeteScreen);
		Phone.command("Cancel");
		assertEquals("menu", midlet.menu.state);
		Phone.waitFor(() -> Phone.current() == midlet.menu);
		openScorecard();
		Phone.waitFor(() -> Phone.formText().startsWith("Top 10 scores"));
		assertEquals("Top 10 scores\n1. Zed - 300\n2. Ann Lee - 120\n", Phone.formText());
		Phone.waitFor(() -> Phone.hasCommand("Back"));
		Phone.command("Back");
		Phone.waitFor(() -> Phone.current() == midlet.menu);

		toQuestion(500);
		// RIGHT_SOFT declines the question and leaves the menu in its "menu" state.
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals("menu", midlet.menu.state);
	}

	@Test
	public void c_withNoServerBothScreensShowTheirErrorAndBackReturnsToTheMenu() throws Exception {
		// Nothing listens on a port that has just been freed, so the scorecard and the submission
		// are both refused.
		System.setProperty("http.proxyPort", "" + freePort());
		openScorecard();
		Displayable screen = Phone.current();
		// The same screen showing Back means the request has failed and finished.
		Phone.waitFor(() -> Phone.current() == screen && Phone.hasCommand("Back"));
		assertEquals("Press \"Back\" to go back to the Main Menu.", Phone.formText());
		// the error alert was put up in front of the screen; MicroEmulator shows an alert at once but the screen
		// only when its queued setCurrent comes round, so a refusal this fast leaves the screen in front
		assertSame(screen, Phone.get(null, Alert.class, "nextDisplayable"));
		Phone.command("Back");
		assertEquals("menu", midlet.menu.state);
		Phone.waitFor(() -> Phone.current() == midlet.menu);

		toQuestion(500);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> Phone.current() instanceof CompeteScreen);
		Phone.typeName("Ann");
		Phone.command("OK");
		Phone.waitFor(() -> Phone.current() instanceof Alert);
		assertEquals("Connection Error", Phone.current().getTitle());
		// After the 1 s alert the form is back, with Back added once run() has ended.
		Phone.waitFor(() -> Phone.current() instanceof CompeteScreen && Phone.hasCommand("Back"));
		Phone.command("Back");
		assertEquals("menu", midlet.menu.state);
		Phone.waitFor(() -> Phone.current() == midlet.menu);
	}

	@Test
	public void d_aScorecardThatComesInTwoPiecesIsReadWhole() throws Exception {
		// A one-shot server on its own socket that answers a single request by hand.
		ServerSocket server = new ServerSocket(0);
		System.setProperty("http.proxyPort", "" + server.getLocalPort());
		new Thread(() -> {
			try (Socket socket = server.accept()) {
				new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
				OutputStream out = socket.getOutputStream();
				// Content-Length 17 counts both writes: "Ann~~120" is 8 bytes and "~~Bob~~90" is
				// 9. The 500 ms gap makes the body arrive in two reads, and the card must still
				// list both entries.
				out.write("HTTP/1.0 200 OK\r\nContent-Length: 17\r\n\r\nAnn~~120".getBytes());
				out.flush();
				Thread.sleep(500);
				out.write("~~Bob~~90".getBytes());
				out.flush();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		openScorecard();
		Phone.waitFor(() -> Phone.hasCommand("Back"));
		assertEquals("Top 10 scores\n1. Ann - 120\n2. Bob - 90\n", Phone.formText());
		Phone.command("Back");
		server.close();
	}
}
