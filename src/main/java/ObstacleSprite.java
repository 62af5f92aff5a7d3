/*
 * Runs one road hazard, plus an oil slick and a timer pickup, each moved and tested against the
 * player's scooter on every call. drawVehicle shifts x according to gameCanvas flags (hitTimer,
 * boosting, dipStep) and draws a two-frame animation chosen by id. It also writes collision
 * results back into gameCanvas: braking for the speed breaker, and hitFlag, hitTimer, lives,
 * crashed, boosting and scooterY for side scooters. Once the hazard passes x < -200 it gets a new
 * id and a level-based spawn distance. drawItem and drawBonus place their sprites relative to
 * scrollA and scrollB, setting jumping or adding to timeLeft on contact.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class ObstacleSprite {

	private KeymonOnScooter_240_320 midlet;

	private Random r = new Random();

	/**
	 * Its parity picks between the two animation frames, so sprites alternate on every call.
	 */
	private int frameCounter;

	boolean enabled = false;

	/**
	 * Set when the speed breaker touches the scooter; this class never clears it.
	 */
	boolean bumping = false;

	private boolean bonusHit = false;

	int x;

	int y;

	/**
	 * 0 car, 1 auto, 2 truck, 3 speed breaker, 4 and 5 side scooter.
	 */
	int id = 10; // type of obstacle

	/**
	 * Side scooter motion: 0 up, 1 down, 2 straight.
	 */
	private int state;

	/**
	 * x at which the side scooter last chose a direction; the gap from here to x triggers the next
	 * choice.
	 */
	int spawnX;

	private int gap;

	int itemX; // oil x

	int itemY;

	int bonusX; // time img

	int bonusY;

	ObstacleSprite(KeymonOnScooter_240_320 midlet, int worldX, int worldY) {
		this.midlet = midlet;
		x = 1000;
		y = 200;
		spawnX = 240;
		// The remainder lies in -5..5, so its absolute value is 0..5.
		id = Math.abs(r.nextInt() % 6);

		x = randomBetween(400, 600);
		if (id == 0) {
			y = randomBetween(150, 265); // car
		} else if (id == 3) {
			y = randomBetween(228, 256); // spd brkr
		} else {
			y = randomBetween(150, 225); // auto/truck
		}

		itemX = randomBetween(900, 1200);
		itemY = randomBetween(180, 285); // oil

		bonusX = randomBetween(900, 1200);
		bonusY = randomBetween(160, 280); // time

	}

	/**
	 * Inclusive range. Example: (400, 600) takes abs(nextInt % 201), giving 0..200, so 400..600; 0
	 * comes up half as often as each other offset.
	 */
	private int randomBetween(int min, int max) {
		return min + (Math.abs(r.nextInt() % (max - min + 1)));
	}

	public final void drawVehicle(Graphics g) {
		// In normal driving a breaker moves -10 below dipStep 10 and -2 otherwise, while vehicles
		// move -4 below dipStep 10 and +12 otherwise.
		if (midlet.gameCanvas.hitTimer == 0 && !midlet.gameCanvas.boosting) {
			if (id == 3 && midlet.gameCanvas.dipStep < 10) {
				x -= 10; // bump.... shd be low
			} else if (id == 3 && midlet.gameCanvas.dipStep > 9) {
				x -= 2; // approaches breaker
			} else if (midlet.gameCanvas.dipStep < 10) {
				x -= 4; // forward nos coming
			} else if (id != 3 && midlet.gameCanvas.dipStep > 9) {
				x += 12; // back for prev vh
			}
		} else if (midlet.gameCanvas.boosting) {
			if (id == 3) {
				x -= 50;
			} else {
				x -= 30;
			}
		} else {
			// While hitTimer runs, vehicles drift right 12 px per call and the breaker stays put.
			if (id != 3) { // if hit other vh
				x += 12;
			}
		}

		frameCounter++;
		if (id == 0) {
			// car
			if (frameCounter % 2 == 0)
				g.drawImage(midlet.gameCanvas.car1Image, x, y, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(midlet.gameCanvas.car2Image, x, y, Graphics.TOP | Graphics.LEFT);

		} else if (id == 1) {
			if (frameCounter % 2 == 0)
				g.drawImage(midlet.gameCanvas.auto1Image, x, y, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(midlet.gameCanvas.auto2Image, x, y, Graphics.TOP | Graphics.LEFT);

		} else if (id == 2) {
			if (frameCounter % 2 == 0)
				g.drawImage(midlet.gameCanvas.truck1Image, x, y, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(midlet.gameCanvas.truck2Image, x, y, Graphics.TOP | Graphics.LEFT);

		} else if (id == 3) {
			// speed breaker...
			g.drawImage(midlet.gameCanvas.speedBreakerImage, x, y, Graphics.TOP | Graphics.LEFT);

			// The breaker's box starts at (x+8, y+2) and is half the image width minus 16 wide; it
			// is tested against the right half of the scooter, from 40 px down. braking is
			// recomputed on every breaker call, so it goes false as soon as they separate.
			midlet.gameCanvas.braking = collidesRect(x + 8, y + 2, midlet.gameCanvas.speedBreakerImage.getWidth() / 2 - 16, midlet.gameCanvas.speedBreakerImage.getHeight() - 18,
					midlet.gameCanvas.scooterX + midlet.gameCanvas.scooterFront1Image.getWidth() / 2, midlet.gameCanvas.scooterY + 40, midlet.gameCanvas.scooterFront1Image.getWidth() / 2 - 20,
					midlet.gameCanvas.scooterFront1Image.getHeight() - 40);
			if (midlet.gameCanvas.braking)
				bumping = true;

		} else if (id < 6) {
			// side view...
			// set gap between side vh
			if (x <= 240)
				gap = spawnX - x;
			// Once on screen, a new direction is rolled after the scooter has moved more than 15
			// px left of spawnX.
			if (gap > 15) {
				spawnX = x;
				gap = 0;
				// new vh so change state
				state = Math.abs(r.nextInt() % 3); // 0 up, 1 down, 2 drive
			}
			// up
			if (state == 0) {
				y -= 5;
				// Clamped at 120, the same top limit applied to the player's scooterY below.
				if (y < 120) {
					y = 120;
					state = 1; // change drn to dwn
				}
				if (frameCounter % 2 == 0) {
					g.drawImage(midlet.gameCanvas.sidScooterUp1Image, x, y, Graphics.TOP | Graphics.LEFT);
					// The rider overlay sits 39 px above on one frame and 37 px on the other, so
					// it bobs between frames.
					g.drawImage(midlet.gameCanvas.sidUpImage, x + 15, y - 39, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.shadowImage, x + midlet.gameCanvas.sidScooterUp1Image.getWidth() / 2, y + midlet.gameCanvas.sidScooterUp1Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				} else {
					g.drawImage(midlet.gameCanvas.sidScooterUp2Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.sidUpImage, x + 15, y - 37, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.shadowImage, x + midlet.gameCanvas.sidScooterUp2Image.getWidth() / 2, y + midlet.gameCanvas.sidScooterUp2Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
			} else if (state == 1) {
				y += 5;
				// The bottom limit keeps the whole sprite on screen; reaching it reverses the
				// direction to up.
				if (y > midlet.gameCanvas.screenHeight - midlet.gameCanvas.sidScooterDown1Image.getHeight()) {
					y = midlet.gameCanvas.screenHeight - midlet.gameCanvas.sidScooterDown1Image.getHeight();
					state = 0; // change state to up
				}
				// display
				if (frameCounter % 2 == 0) {
					g.drawImage(midlet.gameCanvas.sidScooterDown1Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.sidDownImage, x + 15, y - 39, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.shadowImage, x + midlet.gameCanvas.sidScooterDown1Image.getWidth() / 2, y + midlet.gameCanvas.sidScooterDown1Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				} else {
					g.drawImage(midlet.gameCanvas.sidScooterDown2Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.sidDownImage, x + 15, y - 37, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.shadowImage, x + midlet.gameCanvas.sidScooterDown2Image.getWidth() / 2, y + midlet.gameCanvas.sidScooterDown2Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
			} else if (state == 2) {
				// display driving thru
				if (frameCounter % 2 == 0) {
					g.drawImage(midlet.gameCanvas.sidScooterFront1Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.sidFrontImage, x + 21, y - 39, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.shadowImage, x + midlet.gameCanvas.sidScooterFront1Image.getWidth() / 2, y + midlet.gameCanvas.sidScooterFront1Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				} else {
					g.drawImage(midlet.gameCanvas.sidScooterFront2Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.sidFrontImage, x + 21, y - 37, Graphics.TOP | Graphics.LEFT);
					g.drawImage(midlet.gameCanvas.shadowImage, x + midlet.gameCanvas.sidScooterFront2Image.getWidth() / 2, y + midlet.gameCanvas.sidScooterFront2Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
			} // end driv

			// The side scooter's hit box is written into gameCanvas: 80x20 at (x+10, y+35).
			midlet.gameCanvas.hitW = 80;
			midlet.gameCanvas.hitH = 20;

			midlet.gameCanvas.hitX = x + 10;
			midlet.gameCanvas.hitY = y + 35;

			// check collision on side vh...
			midlet.gameCanvas.hitFlag = collidesRect(midlet.gameCanvas.hitX, midlet.gameCanvas.hitY, midlet.gameCanvas.hitW, midlet.gameCanvas.hitH, midlet.gameCanvas.scooterX + 10, midlet.gameCanvas.scooterY + 15, midlet.gameCanvas.scooterFront1Image
					.getWidth()
					- 20, midlet.gameCanvas.scooterFront1Image.getHeight() - 30);

			// The scooter is pushed down when the side scooter is moving down, and up otherwise.
			if (midlet.gameCanvas.hitFlag) {
				if (state == 1) {
					midlet.gameCanvas.scooterY += 15;
				} else {
					midlet.gameCanvas.scooterY -= 15;
				}
				midlet.gameCanvas.crashed = true;
				midlet.gameCanvas.boosting = false; // lose boost
				midlet.gameCanvas.boostTimer = 0; // reset
				if (id != 3)
					midlet.gameCanvas.hitTimer++;
				// A life is lost only on the call where hitTimer reaches 1; the timer resets after
				// passing 30, so one contact costs one life.
				if (midlet.gameCanvas.hitTimer == 1)
					midlet.gameCanvas.lives--;
				if (midlet.gameCanvas.hitTimer > 30) {
					midlet.gameCanvas.hitTimer = 0;
					midlet.gameCanvas.hitFlag = false;
				}
			}

			// Keeps the scooter inside 120..screenHeight minus image height after any push.
			if (midlet.gameCanvas.scooterY < 120) {
				midlet.gameCanvas.scooterY = 120;
			}

			if (midlet.gameCanvas.scooterY > midlet.gameCanvas.screenHeight - midlet.gameCanvas.scooterFront1Image.getHeight()) {
				midlet.gameCanvas.scooterY = midlet.gameCanvas.screenHeight - midlet.gameCanvas.scooterFront1Image.getHeight();
			}
		}
		// check for out of frame...
		if (x < -200) {
			id = Math.abs(r.nextInt() % 6);
			// respawn distance depends on level
			if (midlet.gameCanvas.level == 1) {
				x = randomBetween(500, 550);
			} else if (midlet.gameCanvas.level == 2) {
				x = randomBetween(400, 450);
			} else if (midlet.gameCanvas.level == 3) {
				x = randomBetween(320, 340);
			}
			if (id == 0) {
				y = randomBetween(150, 265); // car
			} else if (id == 3) {
				y = randomBetween(228, 256); // spd brkr
			} else {
				y = randomBetween(150, 225); // auto/truck
			}
			// Resets the gap reference so a respawned side scooter measures its gap from 240.
			if (id >= 3 && id <= 5) {
				spawnX = 240;
			}
		}

	}

	/**
	 * Oil position is itemX plus scrollA; contact latches gameCanvas.jumping, and this call never
	 * clears it.
	 */
	public final void drawItem(Graphics g) {

		// oil

		if (!midlet.gameCanvas.jumping)
			midlet.gameCanvas.jumping = collides(midlet.gameCanvas.scooterX + 11, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, midlet.gameCanvas.scooterFront2Image.getWidth() - 22, 20,
					midlet.gameCanvas.scrollA + itemX, itemY, midlet.gameCanvas.oilImage.getWidth() - 4, midlet.gameCanvas.oilImage.getHeight() - 5);
		g.drawImage(midlet.gameCanvas.oilImage, midlet.gameCanvas.scrollA + itemX, itemY, Graphics.TOP | Graphics.LEFT);
	}

	public final void drawBonus(Graphics g) {
		if (!bonusHit)
			bonusHit = collides(midlet.gameCanvas.scooterX + 11, midlet.gameCanvas.scooterY + midlet.gameCanvas.scooterFront2Image.getHeight() / 2 + 8, midlet.gameCanvas.scooterFront2Image.getWidth() - 22, 20,
					midlet.gameCanvas.scrollB + bonusX, bonusY, midlet.gameCanvas.timerImage.getWidth(), midlet.gameCanvas.timerImage.getHeight());
		// apply code of respective sign, remove from screen
		if (bonusHit) {
			// Adds 10 to timeLeft and moves the timer to -60 relative to scrollB; the flag is
			// cleared at once so a later pass can collect it again.
			midlet.gameCanvas.timeLeft += 10;
			bonusX = -60;
			bonusHit = false;
		}

		if (!bonusHit)
			g.drawImage(midlet.gameCanvas.timerImage, midlet.gameCanvas.scrollB + bonusX, bonusY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Same five-point test as collidesRect, except the box height is fixed at 20 instead of hitH.
	 */
	private static boolean collides(int hitX, int hitY, int hitW, int hitH, int coinX, int coinY, int coinW, int coinH) {
		boolean collision = false;

		if ((coinX > hitX) && (coinX < hitX + hitW) && (coinY > hitY) && (coinY < hitY + 20)) {
			// top-left
			collision = true;
		} else if (((coinX + coinW) > hitX) && ((coinX + coinW) < hitX + hitW) && (coinY > hitY) && (coinY < hitY + 20)) {
			// top-right
			collision = true;
		} else if (((coinX + coinW) > hitX) && (coinX + coinW < hitX + hitW) && ((coinY + coinH) > hitY) && (coinY + coinH < hitY + 20)) {
			// bottom-right
			collision = true;
		} else if ((coinX > hitX) && (coinX < hitX + hitW) && ((coinY + coinH) > hitY) && (coinY + coinH < hitY + 20)) {
			// bottom-left
			collision = true;
		} else if (((coinX + (coinW / 2)) > hitX) && ((coinX + coinW / 2) < hitX + hitW) && ((coinY + coinH / 2) > hitY) && (coinY + coinH / 2 < hitY + 20)) {
			collision = true;
		}

		return collision;
	}

	/**
	 * True when any corner or the centre of the second rectangle lies strictly inside the first.
	 * Example: box (100, 100, 80, 20), scooter at (150, 90) 40x40: the centre (170, 110) is
	 * inside.
	 */
	private static boolean collidesRect(int hitX, int hitY, int hitW, int hitH, int coinX, int coinY, int coinW, int coinH) {
		boolean collision = false;

		if ((coinX > hitX) && (coinX < hitX + hitW) && (coinY > hitY) && (coinY < hitY + hitH)) {
			// top-left
			collision = true;
		} else if (((coinX + coinW) > hitX) && ((coinX + coinW) < hitX + hitW) && (coinY > hitY) && (coinY < hitY + hitH)) {
			// top-right
			collision = true;
		} else if (((coinX + coinW) > hitX) && (coinX + coinW < hitX + hitW) && ((coinY + coinH) > hitY) && (coinY + coinH < hitY + hitH)) {
			// bottom-right
			collision = true;
		} else if ((coinX > hitX) && (coinX < hitX + hitW) && ((coinY + coinH) > hitY) && (coinY + coinH < hitY + hitH)) {
			// bottom-left
			collision = true;
		} else if (((coinX + (coinW / 2)) > hitX) && ((coinX + coinW / 2) < hitX + hitW) && ((coinY + coinH / 2) > hitY) && (coinY + coinH / 2 < hitY + hitH)) {
			collision = true;
		}

		return collision;
	}
}
