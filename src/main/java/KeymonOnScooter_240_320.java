/*
 * The MIDlet. On its first start it builds the game canvas, the main menu and two MIDI players and
 * shows the menu; on every start it runs a thread that repaints whichever canvas is current.
 * Pausing or destroying clears the loop field, which ends that thread, and stops both players.
 * CompeteScreen and the tests reach the display, menu, game canvas and players through its package
 * fields.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class KeymonOnScooter_240_320 extends MIDlet implements Runnable {
	Display display;
	MainMenuCanvas menu;
	RoadGameCanvas gameCanvas;
	Player music, player;
	GlobalScoreScreen scoreScreen;
	CompeteScreen competeScreen;
	NameEntryScreen nameEntry;
	private Thread loop;

	public void startApp() {
		// Because of the null check, a startApp after a pause keeps the existing screens and
		// players and only starts a new loop.
		if (display == null) {
			display = Display.getDisplay(this);
			gameCanvas = new RoadGameCanvas(this);
			gameCanvas.setFullScreenMode(true);
			menu = new MainMenuCanvas(this);
			menu.setFullScreenMode(true);
			music = createPlayer("/sound/menu.mid");
			player = createPlayer("/sound/ride.mid");
			display.setCurrent(menu);
		}
		loop = new Thread(this);
		loop.start();
	}

	private Player createPlayer(String name) {
		try {
			return Manager.createPlayer(getClass().getResourceAsStream(name), "audio/midi");
		} catch (Exception e) {
			// A resource that is missing or can't be played gives a null player.
			return null;
		}
	}

	public void pauseApp() {
		stop();
	}

	public void destroyApp(boolean unconditional) {
		stop();
	}

	private void stop() {
		// Clearing loop ends run()'s while loop at its next check, within one sleep of about 41
		// ms.
		loop = null;
		try {
			// Any exception from stopping either player is ignored.
			music.stop();
			player.stop();
		} catch (Exception e) {
		}
	}

	// repaints the current canvas about 24 times a second; the canvases advance on each paint
	public void run() {
		Thread me = Thread.currentThread();
		// A thread from an earlier startApp sees loop replaced by the newer thread and exits, so
		// only the newest thread keeps looping.
		while (loop == me) {
			Displayable current = display.getCurrent();
			// Forms and alerts are left alone; only canvases are repainted.
			if (current instanceof Canvas) {
				((Canvas) current).repaint();
			}
			try {
				// 1000 / 24 is 41 in integer division, about 24.4 repaints a second.
				Thread.sleep(1000 / 24);
			} catch (InterruptedException e) {
			}
		}
	}
}
