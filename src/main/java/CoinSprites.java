import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class CoinSprites {

	private KeymonOnScooter_240_320 midlet;

	private int coinFrameA = 0;

	private int coinFrameB = 0;

	boolean collectedA = false;

	boolean collectedB = false;

	private int coinXA; // needed because moves with loop

	private int coinYA;

	private int coinXB;

	private int coinYB;

	int countA = 0; // further movement after collision

	int countB = 0;

	CoinSprites(KeymonOnScooter_240_320 midlet) {
		new Random();
		this.midlet = midlet;
	}

	public final void drawRowA(Graphics g, int x, int y, int type) {
		if (type == 0) {
			// check for collision...
			if (!collectedA)
				collectedA = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.pedLoopX1 + x, y, 19,
						26);
			if (collectedA) {
				if (countA == 0) {
					coinXA = midlet.gameCanvas.pedLoopX1 + x;
					coinYA = y;
					midlet.gameCanvas.auntyFrames++;
					midlet.gameCanvas.score += 10;
				}
				countA++;
				coinYA -= 30;
			}

			coinFrameA++;
			if (coinFrameA > 5)
				coinFrameA = 0;

			if (!collectedA) {
				g.drawImage(midlet.gameCanvas.bananaImages[coinFrameA], midlet.gameCanvas.pedLoopX1 + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.bananaImages[coinFrameA], coinXA, coinYA, Graphics.TOP | Graphics.LEFT);
			}
		} else if (type == 1) {
			// check for collision...
			if (!collectedA)
				collectedA = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.pedLoopX1 + x, y, 17,
						17);
			if (collectedA) {
				if (countA == 0) {
					coinXA = midlet.gameCanvas.pedLoopX1 + x;
					coinYA = y;
					midlet.gameCanvas.dadFrames++;
					midlet.gameCanvas.score += 10;
				}
				countA++;
				coinYA -= 30;
			}

			coinFrameB++;
			if (coinFrameB > 7)
				coinFrameB = 0;

			if (!collectedA) {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrameB], midlet.gameCanvas.pedLoopX1 + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrameB], coinXA, coinYA, Graphics.TOP
						| Graphics.LEFT);
			}

		}
	}
	
	public final void drawRowB(Graphics g, int x, int y, int type)
	{
		if (type == 0) {
			// check for collision...
			if (!collectedB)
				collectedB = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.pedLoopX2 + x, y, 19,
						26);
			if (collectedB) {
				if (countB == 0) {
					coinXB = midlet.gameCanvas.pedLoopX2 + x;
					coinYB = y;
					midlet.gameCanvas.auntyFrames++;
					midlet.gameCanvas.score += 10;
				}
				countB++;
				coinYB -= 30;
			}

			coinFrameA++;
			if (coinFrameA > 5)
				coinFrameA = 0;

			if (!collectedB) {
				g.drawImage(midlet.gameCanvas.bananaImages[coinFrameA], midlet.gameCanvas.pedLoopX2 + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.bananaImages[coinFrameA], coinXB, coinYB, Graphics.TOP | Graphics.LEFT);
			}
		} else if (type == 1) {
			// check for collision...
			if (!collectedB)
				collectedB = collides(midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront2Image.getWidth() - 25, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, 20, 20,
						midlet.gameCanvas.pedLoopX2 + x, y, 17,
						17);
			if (collectedB) {
				if (countB == 0) {
					coinXB = midlet.gameCanvas.pedLoopX2 + x;
					coinYB = y;
					midlet.gameCanvas.dadFrames++;
					midlet.gameCanvas.score += 10;
				}
				countB++;
				coinYB -= 30;
			}

			coinFrameB++;
			if (coinFrameB > 7)
				coinFrameB = 0;

			if (!collectedB) {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrameB], midlet.gameCanvas.pedLoopX2 + x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(midlet.gameCanvas.coinImages[coinFrameB], coinXB, coinYB, Graphics.TOP
						| Graphics.LEFT);
			}

		}
	}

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
