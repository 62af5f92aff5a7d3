/*
 * Draws two independent pickup slots, row A and row B. Each call shows an animated banana (type 0)
 * or coin (type 1) offset from a scrolling base x in gameCanvas. Every call first tests the pickup
 * against a small box near the front of the scooter. The first hit latches collectedA or
 * collectedB, freezes the sprite's position, bumps the matching counter and adds 10 to the score,
 * and from then on the sprite rises 30 px per call instead of scrolling. Both rows share the
 * banana and coin frame counters, and nothing in this class clears the latches or counts.
 */
import javax.microedition.lcdui.Graphics;

public final class CoinSprites {

	private KeymonOnScooter_240_320 midlet;

	/**
	 * Banana animation index, cycling 0 to 5; it is shared by both rows, so a frame that draws
	 * bananas in both rows advances it twice.
	 */
	private int bananaFrame = 0;

	/**
	 * Coin animation index, cycling 0 to 7 and shared by both rows like bananaFrame.
	 */
	private int coinFrame = 0;

	/**
	 * Once true, collides is no longer called for row A and the sprite is drawn at the frozen
	 * coinXA/coinYA instead of the scrolling position.
	 */
	boolean collectedA = false;

	boolean collectedB = false;

	private int coinXA; // needed because moves with loop

	private int coinYA;

	private int coinXB;

	private int coinYB;

	/**
	 * Zero means the hit has not been scored yet; the first collected call awards the point and
	 * later calls only move the sprite.
	 */
	int countA = 0; // further movement after collision

	int countB = 0;

	CoinSprites(KeymonOnScooter_240_320 midlet) {
		this.midlet = midlet;
	}

	public final void drawRowA(Graphics g, int x, int y, int type) {
		// Player hit box is a 20x20 square 25 px left of the scooter image's right edge and 8 px
		// below its mid-height, e.g. scooterX 100, width 60, scooterY 200, height 80 gives (135,
		// 248); a banana is tested as 19x26.
		if (type == 0) {
			// check for collision...
			if (!collectedA)
				collectedA = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.rowLoopXA + x, y, 19,
						26);
			if (collectedA) {
				// The countA guard makes the counter and score rise once per collection instead of
				// on every call while the latch stays set.
				if (countA == 0) {
					coinXA = midlet.gameCanvas.rowLoopXA + x;
					coinYA = y;
					midlet.gameCanvas.bananasCollected++;
					midlet.gameCanvas.score += 10;
				}
				countA++;
				// Example: a pickup hit at y 250 is drawn at 220 on that call and at 100 after
				// five calls in total.
				coinYA -= 30;
			}

			// The index is advanced before drawing and wraps after 5, so bananaImages needs at
			// least six entries.
			bananaFrame++;
			if (bananaFrame > 5)
				bananaFrame = 0;

			if (!collectedA) {
				g.drawImage(midlet.gameCanvas.bananaImages[bananaFrame], midlet.gameCanvas.rowLoopXA + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.bananaImages[bananaFrame], coinXA, coinYA, Graphics.TOP | Graphics.LEFT);
			}
		} else if (type == 1) {
			// check for collision...
			if (!collectedA)
				collectedA = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.rowLoopXA + x, y, 17,
						17);
			if (collectedA) {
				if (countA == 0) {
					coinXA = midlet.gameCanvas.rowLoopXA + x;
					coinYA = y;
					midlet.gameCanvas.coinsCollected++;
					midlet.gameCanvas.score += 10;
				}
				countA++;
				coinYA -= 30;
			}

			// Wraps after 7, so coinImages needs at least eight entries.
			coinFrame++;
			if (coinFrame > 7)
				coinFrame = 0;

			if (!collectedA) {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrame], midlet.gameCanvas.rowLoopXA + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrame], coinXA, coinYA, Graphics.TOP
						| Graphics.LEFT);
			}

		}
	}
	
	/**
	 * Same flow as drawRowA but based on rowLoopXB and the B latch, count and frozen position.
	 */
	public final void drawRowB(Graphics g, int x, int y, int type)
	{
		if (type == 0) {
			// check for collision...
			if (!collectedB)
				collectedB = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.rowLoopXB + x, y, 19,
						26);
			if (collectedB) {
				if (countB == 0) {
					coinXB = midlet.gameCanvas.rowLoopXB + x;
					coinYB = y;
					midlet.gameCanvas.bananasCollected++;
					midlet.gameCanvas.score += 10;
				}
				countB++;
				coinYB -= 30;
			}

			bananaFrame++;
			if (bananaFrame > 5)
				bananaFrame = 0;

			if (!collectedB) {
				g.drawImage(midlet.gameCanvas.bananaImages[bananaFrame], midlet.gameCanvas.rowLoopXB + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.bananaImages[bananaFrame], coinXB, coinYB, Graphics.TOP | Graphics.LEFT);
			}
		} else if (type == 1) {
			// check for collision...
			if (!collectedB)
				collectedB = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.rowLoopXB + x, y, 17,
						17);
			if (collectedB) {
				if (countB == 0) {
					coinXB = midlet.gameCanvas.rowLoopXB + x;
					coinYB = y;
					midlet.gameCanvas.coinsCollected++;
					midlet.gameCanvas.score += 10;
				}
				countB++;
				coinYB -= 30;
			}

			coinFrame++;
			if (coinFrame > 7)
				coinFrame = 0;

			if (!collectedB) {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrame], midlet.gameCanvas.rowLoopXB + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrame], coinXB, coinYB, Graphics.TOP
						| Graphics.LEFT);
			}

		}
	}

	/**
	 * True when any of five points of the coin rectangle (four corners, then the centre) lies
	 * strictly inside a 20x20 box at (hitX, hitY); hitW and hitH do not change the box. Example:
	 * box (135, 248), coin (120, 240) 19x26: the bottom-right corner (139, 266) is inside.
	 */
	private static boolean collides(int hitX, int hitY, int hitW, int hitH, int coinX, int coinY, int coinW, int coinH) {
		boolean collision = false;

		if ((coinX > hitX) && (coinX < hitX + 20) && (coinY > hitY) && (coinY < hitY + 20)) {
			// top-left
			collision = true;
		} else if (((coinX + coinW) > hitX) && ((coinX + coinW) < hitX + 20) && (coinY > hitY) && (coinY < hitY + 20)) {
			// top-right
			collision = true;
		} else if (((coinX + coinW) > hitX) && (coinX + coinW < hitX + 20) && ((coinY + coinH) > hitY) && (coinY + coinH < hitY + 20)) {
			// bottom-right
			collision = true;
		} else if ((coinX > hitX) && (coinX < hitX + 20) && ((coinY + coinH) > hitY) && (coinY + coinH < hitY + 20)) {
			// bottom-left
			collision = true;
		} else if (((coinX + (coinW / 2)) > hitX) && ((coinX + coinW / 2) < hitX + 20) && ((coinY + coinH / 2) > hitY) && (coinY + coinH / 2 < hitY + 20)) {
			collision = true;
		}

		return collision;
	}
}
