import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class ObstacleSprite {

	private KeymonOnScooter_240_320 game;

	private Random r = new Random();

	private int frameCounter;

	boolean enabled = false;

	boolean bumping = false;

	private boolean hitC = false;

	int x;

	int y;

	int id = 10; // type of obstacle

	private int state;

	int spawnX;

	private int gap;

	int itemX; // oil x

	int itemY;

	int bonusX; // time img

	int bonusY;

	ObstacleSprite(KeymonOnScooter_240_320 g, int worldX, int worldY) {
		this.game = g;
		x = 1000;
		y = 200;
		spawnX = 240;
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

	private int randomBetween(int min, int max) {
		return min + (Math.abs(r.nextInt() % (max - min + 1)));
	}

	public final void drawVehicle(Graphics g) {
		if (game.game.hitTimer == 0 && !game.game.boosting) {
			if (id == 3 && game.game.dipStep < 10) {
				x -= 10; // bump.... shd be low
			} else if (id == 3 && game.game.dipStep > 9) {
				x -= 2; // approaches breaker
			} else if (game.game.dipStep < 10) {
				x -= 4; // forward nos coming
			} else if (id != 3 && game.game.dipStep > 9) {
				x += 12; // back for prev vh
			}
		} else if (game.game.boosting) {
			if (id == 3) {
				x -= 50;
			} else {
				x -= 30;
			}
		} else {
			if (id != 3) { // if hit other vh
				x += 12;
			}
		}

		frameCounter++;
		if (id == 0) {
			// car
			if (frameCounter % 2 == 0)
				g.drawImage(game.game.car1Image, x, y, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(game.game.car2Image, x, y, Graphics.TOP | Graphics.LEFT);

		} else if (id == 1) {
			if (frameCounter % 2 == 0)
				g.drawImage(game.game.auto1Image, x, y, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(game.game.auto2Image, x, y, Graphics.TOP | Graphics.LEFT);

		} else if (id == 2) {
			if (frameCounter % 2 == 0)
				g.drawImage(game.game.truck1Image, x, y, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(game.game.truck2Image, x, y, Graphics.TOP | Graphics.LEFT);

		} else if (id == 3) {
			// speed breaker...
			g.drawImage(game.game.speedBreakerImage, x, y, Graphics.TOP | Graphics.LEFT);

			game.game.braking = collidesRect(x + 8, y + 2, game.game.speedBreakerImage.getWidth() / 2 - 16, game.game.speedBreakerImage.getHeight() - 18,
					game.game.scooterX + game.game.scooterFront1Image.getWidth() / 2, game.game.scooterY + 40, game.game.scooterFront1Image.getWidth() / 2 - 20,
					game.game.scooterFront1Image.getHeight() - 40);
			if (game.game.braking)
				bumping = true;

		} else if (id < 6) {
			// side view...
			// set gap between side vh
			if (x <= 240)
				gap = spawnX - x;
			if (gap > 15) {
				spawnX = x;
				gap = 0;
				// new vh so change state
				state = Math.abs(r.nextInt() % 3); // 0 up, 1 down, 2 drive
			}
			// up
			if (state == 0) {
				y -= 5;
				if (y < 120) {
					y = 120;
					state = 1; // change drn to dwn
				}
				if (frameCounter % 2 == 0) {
					g.drawImage(game.game.sidScooterUp1Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.sidUpImage, x + 15, y - 39, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.shadowImage, x + game.game.sidScooterUp1Image.getWidth() / 2, y + game.game.sidScooterUp1Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				} else {
					g.drawImage(game.game.sidScooterUp2Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.sidUpImage, x + 15, y - 37, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.shadowImage, x + game.game.sidScooterUp2Image.getWidth() / 2, y + game.game.sidScooterUp2Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
			} else if (state == 1) {
				y += 5;
				if (y > game.game.screenHeight - game.game.sidScooterDown1Image.getHeight()) {
					y = game.game.screenHeight - game.game.sidScooterDown1Image.getHeight();
					state = 0; // change state to up
				}
				// display
				if (frameCounter % 2 == 0) {
					g.drawImage(game.game.sidScooterDown1Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.sidDownImage, x + 15, y - 39, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.shadowImage, x + game.game.sidScooterDown1Image.getWidth() / 2, y + game.game.sidScooterDown1Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				} else {
					g.drawImage(game.game.sidScooterDown2Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.sidDownImage, x + 15, y - 37, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.shadowImage, x + game.game.sidScooterDown2Image.getWidth() / 2, y + game.game.sidScooterDown2Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
			} else if (state == 2) {
				// display driving thru
				if (frameCounter % 2 == 0) {
					g.drawImage(game.game.sidScooterFront1Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.sidFrontImage, x + 21, y - 39, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.shadowImage, x + game.game.sidScooterFront1Image.getWidth() / 2, y + game.game.sidScooterFront1Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				} else {
					g.drawImage(game.game.sidScooterFront2Image, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.sidFrontImage, x + 21, y - 37, Graphics.TOP | Graphics.LEFT);
					g.drawImage(game.game.shadowImage, x + game.game.sidScooterFront2Image.getWidth() / 2, y + game.game.sidScooterFront2Image.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
			} // end driv

			game.game.hitW = 80;
			game.game.hitH = 20;

			game.game.hitX = x + 10;
			game.game.hitY = y + 35;

			// check collision on side vh...
			game.game.hitFlag = collidesRect(game.game.hitX, game.game.hitY, game.game.hitW, game.game.hitH, game.game.scooterX + 10, game.game.scooterY + 15, game.game.scooterFront1Image
					.getWidth()
					- 20, game.game.scooterFront1Image.getHeight() - 30);

			if (game.game.hitFlag) {
				if (state == 1) {
					game.game.scooterY += 15;
				} else {
					game.game.scooterY -= 15;
				}
				game.game.crashed = true;
				game.game.boosting = false; // lose boost
				game.game.boostTimer = 0; // reset
				if (id != 3)
					game.game.hitTimer++;
				if (game.game.hitTimer == 1)
					game.game.lives--;
				if (game.game.hitTimer > 30) {
					game.game.hitTimer = 0;
					game.game.hitFlag = false;
				}
			}

			if (game.game.scooterY < 120) {
				game.game.scooterY = 120;
			}

			if (game.game.scooterY > game.game.screenHeight - game.game.scooterFront1Image.getHeight()) {
				game.game.scooterY = game.game.screenHeight - game.game.scooterFront1Image.getHeight();
			}
		}
		// check for out of frame...
		if (x < -200) {
			id = Math.abs(r.nextInt() % 6);
			// respawn distance depends on level
			if (game.game.level == 1) {
				x = randomBetween(500, 550);
			} else if (game.game.level == 2) {
				x = randomBetween(400, 450);
			} else if (game.game.level == 3) {
				x = randomBetween(320, 340);
			}
			if (id == 0) {
				y = randomBetween(150, 265); // car
			} else if (id == 3) {
				y = randomBetween(228, 256); // spd brkr
			} else {
				y = randomBetween(150, 225); // auto/truck
			}
			if (id >= 3 && id <= 5) {
				spawnX = 240;
			}
		}

	}

	public final void drawItem(Graphics g) {

		// oil

		if (!game.game.jumping)
			game.game.jumping = collides(game.game.scooterX + 11, game.game.scooterY + game.game.scooterFront2Image.getHeight() / 2 + 8, game.game.scooterFront2Image.getWidth() - 22, 20,
					game.game.scrollA + itemX, itemY, game.game.oilImage.getWidth() - 4, game.game.oilImage.getHeight() - 5);
		g.drawImage(game.game.oilImage, game.game.scrollA + itemX, itemY, Graphics.TOP | Graphics.LEFT);
	}

	public final void drawBonus(Graphics g) {
		if (!hitC)
			hitC = collides(game.game.scooterX + 11, game.game.scooterY + game.game.scooterFront2Image.getHeight() / 2 + 8, game.game.scooterFront2Image.getWidth() - 22, 20,
					game.game.scrollB + bonusX, bonusY, game.game.timerImage.getWidth(), game.game.timerImage.getHeight());
		// apply code of respective sign, remove from screen
		if (hitC) {
			game.game.timeLeft += 10;
			bonusX = -60;
			hitC = false;
		}

		if (!hitC)
			g.drawImage(game.game.timerImage, game.game.scrollB + bonusX, bonusY, Graphics.TOP | Graphics.LEFT);
	}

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
