/*
 * Runs one level of a side-scrolling scooter game on a fixed 240 by 320 playfield. Each call to
 * paint draws a frame and also moves the world forward: it scrolls two looping scenery segments,
 * checks the scooter against a single traffic obstacle, counts down the timer and decides whether
 * the level is won or lost. keyPressed and keyReleased only set or clear held-direction flags and
 * roadside-interaction effects, and paint reads those flags on its next call. The constructor
 * loads every image once, reset restores per-level state between attempts, and checkHighScore
 * closes a run by handing the accumulated total to the score table or the menu. All of this shares
 * the instance fields, so the order in which paint changes them within a frame matters.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Subclasses the platform Canvas, so drawing happens in the paint callback and input arrives
 * through the keyPressed and keyReleased callbacks. The game keeps no thread of its own in this
 * class: every state change happens inside one of these callbacks or in reset and checkHighScore.
 */
public final class RoadGameCanvas extends Canvas
{
    /**
     * When true, paint stops the player, draws the pause texts and returns before frameCount is
     * incremented, so scrolling, animation and the countdown all freeze. keyPressed toggles it
     * with the pause keys.
     */
    boolean paused;
    /**
     * paint reads this flag through the midlet's game canvas reference and restarts the music
     * player on every unpaused frame while it is true.
     */
    boolean soundOn;
    private Random random;
    /**
     * The logical playfield size, fixed at 240 by 320 in the constructor; all game layout and
     * clamping use it rather than the real canvas size.
     */
    private int screenWidth;
    int screenHeight;
    /**
     * Refreshed from getWidth and getHeight at the start of every paint; used only to pick the
     * orientation and to centre the landscape warning.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Starts false by default and is only changed when width and height differ, so a square canvas
     * keeps whatever orientation was last seen, which before any change shows the landscape
     * warning.
     */
    private boolean portrait;
    /**
     * Coin sprites; each element draws one coin of row A and one coin of row B and holds a
     * collected flag and a counter per row, which reset and the row re-roll code clear.
     */
    private CoinSprites coins[];
    /**
     * The single traffic obstacle; its id picks the vehicle kind (0 to 5 after reset), and its x
     * and y drive both drawing order and the collision boxes built in paint.
     */
    ObstacleSprite traffic;
    /**
     * Points earned in the current level; reset clears it, and the win or loss check folds it into
     * totalScore.
     */
    int score;
    /**
     * Incremented once per unpaused portrait frame and never reset; its parity picks the two-frame
     * scooter animation, modulo 4 picks the bang text and modulo 24 drives the countdown.
     */
    private int frameCount;
    int extraPoints;
    /**
     * Set to 0 by the constructor and reset and to 1 by checkHighScore; this class writes it but
     * never reads it.
     */
    int gameState;
    private Image buildingImage1;
    private Image buildingImage2;
    private Image buildingImage3;
    private Image buildingFrontImage;
    private Image buildingsBackgroundImage;
    private Image roadImage;
    private Image busStopImage;
    private Image dustbinImage;
    private Image elecRedboxImage;
    private Image ground1Image;
    private Image ground2Image;
    private Image elecPollImage;
    private Image skyImage;
    private Image stall1Image;
    private Image stall2Image;
    private Image stall3Image;
    private Image stdPcoImage;
    private Image scooterDown1Image;
    private Image scooterDown2Image;
    private Image scooterUp1Image;
    private Image scooterUp2Image;
    Image scooterFront1Image;
    Image scooterFront2Image;
    Image shadowImage;
    private Image rohanDownImage;
    private Image rohanUpImage;
    private Image rohanFrontImage;
    private Image spotFrontImage;
    Image car1Image;
    Image car2Image;
    Image auto1Image;
    Image auto2Image;
    Image truck1Image;
    Image truck2Image;
    Image sidScooterDown1Image;
    Image sidScooterDown2Image;
    Image sidScooterUp1Image;
    Image sidScooterUp2Image;
    Image sidScooterFront1Image;
    Image sidScooterFront2Image;
    Image sidDownImage;
    Image sidUpImage;
    Image sidFrontImage;
    /**
     * Left edges of the two scenery segments, A and B. Both move left by the same amount each
     * frame and each jumps from below -1430 back to 1430, so the two leapfrog to give an endless
     * street. They are also the base for the roadside character spots.
     */
    int scrollA;
    int scrollB;
    /**
     * Base x of the dash groups on the upper lane line; each group draws three 80-pixel dashes and
     * wraps from below -480 to 480.
     */
    private int roadMarkAX;
    private int roadMarkBX;
    private int roadMarkY;
    /**
     * Base x of the dash groups on the lower lane line at roadMarkY2, moved and wrapped exactly
     * like the upper line.
     */
    private int roadMarkCX;
    private int roadMarkDX;
    private int roadMarkY2;
    /**
     * Top-left corner of the scooter sprite; the rider is drawn relative to it, x is kept between
     * 0 and screen width minus sprite width, and y is kept between 120 and screen height minus
     * sprite height by the movement code.
     */
    int scooterX;
    int scooterY;
    /**
     * Set in keyPressed only while no hit or bump is running, and all four are cleared by any key
     * release; paint reads them to animate and move the scooter, checking right, then up, then
     * down.
     */
    private boolean upHeld;
    private boolean downHeld;
    private boolean leftHeld;
    private boolean rightHeld;
    /**
     * x offset inside a 1430-pixel scenery segment where a roadside character spot is drawn;
     * laneIndexA and laneIndexB pick one entry per segment.
     */
    private int laneOffsets[];
    /**
     * Index into laneOffsets for each segment; the constructor and reset keep A in 1 to 3, while
     * the wrap code in paint allows any of 0 to 3.
     */
    private int laneIndexA;
    private int laneIndexB;
    private Image characterImages[];
    /**
     * Which roadside character each segment shows, 0 to 4: 0 and 1 have their own hit images and
     * rewards, and 2 to 4 share the greeting behaviour and the hiiHit flag.
     */
    private int characterIndexA;
    private int characterIndexB;
    private Image characterBackImages[];
    Image bananaImages[];
    Image coinImages[];
    /**
     * Pattern value (0 or 1) passed to the coin sprites for each coin row; re-rolled whenever that
     * row's loop counter runs out.
     */
    private int rowTypeA;
    private int rowTypeB;
    /**
     * Screen x of the first coin in each row, 0 to 10, and the row's y, 180 to 285; the five coins
     * sit 19 pixels apart from that start.
     */
    private int rowStartXA;
    private int rowStartXB;
    private int rowYA;
    private int rowYB;
    /**
     * Result of the forward collision test while moving right or coasting; once set it stays true
     * until the hit timer passes 30 in those branches.
     */
    boolean hitFlag;
    /**
     * Results of the collision tests made while steering up or down; each is recomputed on every
     * frame its key is held.
     */
    private boolean hitUp;
    private boolean hitDown;
    /**
     * Collision box of the traffic obstacle, rebuilt every frame by the movement branch from
     * traffic.x and traffic.y, with a size that depends on the vehicle id, the direction held and
     * whether a boost is active.
     */
    int hitW;
    int hitH;
    int hitX;
    int hitY;
    /**
     * Frames since the current collision started; non-zero blocks new key presses, slows scrolling
     * to 2 pixels and holds the countdown, and it wraps back to 0 after passing 30.
     */
    int hitTimer;
    private Image hudImage;
    private Image digit0Image;
    private Image digit1Image;
    private Image digit2Image;
    private Image digit3Image;
    private Image digit4Image;
    private Image digit5Image;
    private Image digit6Image;
    private Image digit7Image;
    private Image digit8Image;
    private Image digit9Image;
    /**
     * Zeroed by reset and reachable from other classes; this class only clears them.
     */
    int bananasCollected;
    int coinsCollected;
    private Image setClipImage;
    Image oilImage;
    Image timerImage;
    /**
     * Level progress in units of distanceTravelled divided by speedDivisor; 87 finishes the level
     * and it also sets the HUD arrow position.
     */
    private int progress;
    /**
     * True from the first frame of a collision until hitTimer passes 30; paint draws the bang
     * effect over the scooter while it is set.
     */
    boolean crashed;
    boolean braking;
    boolean jumping;
    /**
     * Whether the roadside character of each kind has already been triggered. The flags are shared
     * by both segments, so if A and B show the same kind, triggering one switches both to their
     * hit images, and each clears when its spot scrolls past x -60.
     */
    private boolean auntyHit;
    private boolean dadHit;
    private boolean hiiHit;
    /**
     * Fast-forward state started by triggering the character at index 0? No: started by character
     * index 1; it makes the world scroll 50 pixels a frame and widens some collision boxes, and
     * any collision cancels it.
     */
    boolean boosting;
    private Image auntyBurger2Image;
    private Image auntyImage;
    private Image dadRocket2Image;
    private Image dadImage;
    private Image helloImage;
    private Image hiiImage;
    private Image diagBxImage;
    Image speedBreakerImage;
    private Image scooterJump2Image;
    private Image scooterJump1Image;
    private Image arrowImage;
    private Image bangImage;
    private Image bangText1Image;
    private Image bangText2Image;
    /**
     * Frames since the matching character was triggered; the aunty and dad timers choose between
     * the first hit image (values 1 and 2) and the second one.
     */
    private int auntyAnimTimer;
    private int dadAnimTimer;
    private int hiiAnimTimer;
    /**
     * Frames since the boost started; the boost ends on the frame this passes 50, so it lasts 51
     * frames.
     */
    int boostTimer;
    /**
     * Frame index inside a jump: 0 to 1 show one jump image, 2 to 3 the other, 4 to 6 the normal
     * frame, and passing 6 ends the jump and costs a life.
     */
    private int jumpFrames;
    /**
     * Step counter of the shake after traffic.bumping is set: steps 0 to 7 move the scooter 10
     * pixels down and up alternately, and the bump clears when it passes 50. It also gates input
     * and speed elsewhere.
     */
    int dipStep;
    /**
     * Countdown shown on the HUD; it starts at 60 and drops by one on every frame whose frameCount
     * is a multiple of 24 while no hit is running.
     */
    int timeLeft;
    /**
     * Remaining lives, at most 5 from the aunty bonus; the HUD shows them as a clipped strip 18
     * pixels per life and the level is lost at 0.
     */
    int lives;
    /**
     * Loop counters for the two coin rows, moved with the scenery; when one drops below -250 its
     * row is re-rolled and its collected flags cleared.
     */
    int rowLoopXA;
    int rowLoopXB;
    /**
     * Distance accumulated per frame: 6 at normal speed, 20 when boosting and 2 while slowed by a
     * hit or bump.
     */
    private int distanceTravelled;
    /**
     * Current level, starting at 1; it picks speedDivisor in reset, increases on a win and is set
     * back to 1 by checkHighScore.
     */
    int level;
    /**
     * Score carried across levels: reset clears it only on level 1, a win adds the level bonus and
     * a loss adds the plain score.
     */
    private int totalScore;
    /**
     * Divisor turning distance into progress: 90, 110 and 130 for levels 1 to 3, so later levels
     * need more distance for the same 87 progress units.
     */
    private int speedDivisor;
    private KeymonOnScooter_240_320 midlet;
    /**
     * Static renderer created anew by every constructor call; paint draws the pause texts through
     * the static TextRenderer methods and font.
     */
    private static TextRenderer textRenderer;

    /**
     * Loads all images and rolls the first random layout; the per-level values it sets match what
     * reset sets, so a fresh canvas plays like a reset level 1.
     */
    RoadGameCanvas(KeymonOnScooter_240_320 midlet)
    {
        paused = false;
        soundOn = true;
        random = new Random();
        // The array is filled with sprites in the loop below before anything draws a coin row.
        coins = new CoinSprites[10];
score=0;
extraPoints=0;
gameState=0;

        scrollA = 0;
        // Segment B starts one full segment width (1430) to the right of A, so A fills the screen
        // first and B follows it.
        scrollB = 1430;
        roadMarkAX = 0;
        roadMarkBX = 480;
        roadMarkY = 192;
        roadMarkCX = 0;
        roadMarkDX = 480;
        roadMarkY2 = 256;
        laneOffsets = new int[] {
            333, 573, 888, 1127
        };
        characterImages = null;
        characterBackImages = null;
        bananaImages = null;
        coinImages = null;
        crashed = false;
        braking = false;
        jumping = false;
        auntyHit = false;
        dadHit = false;
        hiiHit = false;
        boosting = false;
        auntyAnimTimer = 0;
        dadAnimTimer = 0;
        hiiAnimTimer = 0;
        boostTimer = 0;
        jumpFrames = 0;
        dipStep = 0;
        distanceTravelled = 0;
        this.midlet = midlet;
        screenWidth = 240;
        screenHeight = 320;
        for(int i = 0; i < 10; i++)
            coins[i] = new CoinSprites(midlet);

        traffic = new ObstacleSprite(midlet, 1000, 200);
        // abs of nextInt modulo 4 gives 0 to 3; mapping 0 to 2 keeps the first spot off the
        // leftmost offset, so lane 2 comes up twice as often as 1 or 3.
        laneIndexA = Math.abs(random.nextInt() % 4);
        if(laneIndexA == 0)
            laneIndexA = 2;
        laneIndexB = Math.abs(random.nextInt() % 4);
        // Each segment picks one of the five characters independently, so both segments can show
        // the same one.
        characterIndexA = Math.abs(random.nextInt() % 5);
        characterIndexB = Math.abs(random.nextInt() % 5);
        speedDivisor = 90;
        rowTypeA = Math.abs(random.nextInt() % 2);
        rowTypeB = Math.abs(random.nextInt() % 2);
        // The two coin rows start 350 pixels apart so they do not reach the screen together; after
        // their first re-roll both restart from 500.
        rowLoopXA = 500;
        rowLoopXB = 850;
        characterImages = new Image[5];
        characterBackImages = new Image[5];
        bananaImages = new Image[6];
        coinImages = new Image[8];
        TextLines.init();

          textRenderer = new TextRenderer();

        // randomInRange is inclusive at both ends, so the rows start between x 0 and 10 and
        // between y 180 and 285.
        rowStartXA = randomInRange(0, 10);
        rowYA = randomInRange(180, 285);
        rowStartXB = randomInRange(0, 10);
        rowYB = randomInRange(180, 285);
level=1;
        // All images load in one try block: the first failure prints the exception and skips every
        // load after it, leaving those fields null.
        try
        {
            bangImage = Image.createImage("/keymon/bang.png");
            bangText1Image = Image.createImage("/keymon/bang_txt1.png");
            bangText2Image = Image.createImage("/keymon/bang_txt2.png");
            buildingImage1 = Image.createImage("/keymon/build1.png");
            buildingFrontImage = Image.createImage("/keymon/build1_f.png");
            buildingImage2 = Image.createImage("/keymon/build2.png");
            buildingImage3 = Image.createImage("/keymon/build3.png");
            buildingsBackgroundImage = Image.createImage("/keymon/buildings_diffuse.png");
            busStopImage = Image.createImage("/keymon/bus_stop.png");
            dustbinImage = Image.createImage("/keymon/dustbin.png");
            elecRedboxImage = Image.createImage("/keymon/elec_redbox.png");
            ground1Image = Image.createImage("/keymon/ground1.png");
            ground2Image = Image.createImage("/keymon/ground2.png");
            elecPollImage = Image.createImage("/keymon/ele_poll.png");
            roadImage = Image.createImage("/keymon/road.png");
            skyImage = Image.createImage("/keymon/sky.png");
            stall1Image = Image.createImage("/keymon/stall1.png");
            stall2Image = Image.createImage("/keymon/stall2.png");
            stall3Image = Image.createImage("/keymon/stall3.png");
            stdPcoImage = Image.createImage("/keymon/std_pco.png");
            scooterDown1Image = Image.createImage("/keymon/scooter_d1.png");
            scooterDown2Image = Image.createImage("/keymon/scooter_d2.png");
            scooterUp1Image = Image.createImage("/keymon/scooter_u1.png");
            scooterUp2Image = Image.createImage("/keymon/scooter_u2.png");
            scooterFront1Image = Image.createImage("/keymon/scooter_f1.png");
            scooterFront2Image = Image.createImage("/keymon/scooter_f2.png");
            rohanFrontImage = Image.createImage("/keymon/rohan_f.png");
            rohanDownImage = Image.createImage("/keymon/rohan_d.png");
            rohanUpImage = Image.createImage("/keymon/rohan_u.png");
            shadowImage = Image.createImage("/keymon/shadow_scooter.png");
            spotFrontImage = Image.createImage("/keymon/spot_f.png");
            Image.createImage("/keymon/spot_b.png");
            characterImages[0] = Image.createImage("/keymon/aunty_burger.png");
            characterImages[1] = Image.createImage("/keymon/dad_rocket.png");
            characterImages[2] = Image.createImage("/keymon/mini.png");
            characterImages[3] = Image.createImage("/keymon/mishra.png");
            characterImages[4] = Image.createImage("/keymon/rahul.png");
            characterBackImages[0] = Image.createImage("/keymon/aunty_bck.png");
            characterBackImages[1] = Image.createImage("/keymon/dad_bck.png");
            characterBackImages[2] = Image.createImage("/keymon/mini_bck.png");
            characterBackImages[3] = Image.createImage("/keymon/mishra_bck.png");
            characterBackImages[4] = Image.createImage("/keymon/rahul_bck.png");
            for(int i = 1; i <= 6; i++)
            {
                bananaImages[i - 1] = Image.createImage("/keymon/banana" + i + ".png");
            }

            for(int i = 1; i <= 8; i++)
            {
                coinImages[i - 1] = Image.createImage("/keymon/coin" + i + ".png");
            }

            car1Image = Image.createImage("/keymon/car1.png");
            car2Image = Image.createImage("/keymon/car2.png");
            auto1Image = Image.createImage("/keymon/auto1.png");
            auto2Image = Image.createImage("/keymon/auto2.png");
            truck1Image = Image.createImage("/keymon/truck1.png");
            truck2Image = Image.createImage("/keymon/truck2.png");
            sidScooterDown1Image = Image.createImage("/keymon/sid_scooter_d1.png");
            sidScooterDown2Image = Image.createImage("/keymon/sid_scooter_d2.png");
            sidScooterUp1Image = Image.createImage("/keymon/sid_scooter_u1.png");
            sidScooterUp2Image = Image.createImage("/keymon/sid_scooter_u2.png");
            sidScooterFront1Image = Image.createImage("/keymon/sid_scooter_f1.png");
            sidScooterFront2Image = Image.createImage("/keymon/sid_scooter_f2.png");
            sidFrontImage = Image.createImage("/keymon/sid_f.png");
            sidDownImage = Image.createImage("/keymon/sid_d.png");
            sidUpImage = Image.createImage("/keymon/sid_u.png");
            hudImage = Image.createImage("/keymon/hud.png");
            digit0Image = Image.createImage("/keymon/0.png");
            digit1Image = Image.createImage("/keymon/1.png");
            digit2Image = Image.createImage("/keymon/2.png");
            digit3Image = Image.createImage("/keymon/3.png");
            digit4Image = Image.createImage("/keymon/4.png");
            digit5Image = Image.createImage("/keymon/5.png");
            digit6Image = Image.createImage("/keymon/6.png");
            digit7Image = Image.createImage("/keymon/7.png");
            digit8Image = Image.createImage("/keymon/8.png");
            digit9Image = Image.createImage("/keymon/9.png");
            Image.createImage("/keymon/car.png");
            Image.createImage("/keymon/Dj.png");
            setClipImage = Image.createImage("/keymon/setclip.png");
            auntyBurger2Image = Image.createImage("/keymon/aunty_burger2.png");
            auntyImage = Image.createImage("/keymon/aunty.png");
            dadRocket2Image = Image.createImage("/keymon/dad_rocket2.png");
            dadImage = Image.createImage("/keymon/dad.png");
            hiiImage = Image.createImage("/keymon/hii.png");
            helloImage = Image.createImage("/keymon/hello.png");
            diagBxImage = Image.createImage("/keymon/diag_bx.png");
            speedBreakerImage = Image.createImage("/keymon/speed_breaker.png");
            scooterJump2Image = Image.createImage("/keymon/scooter_jmp2.png");
            scooterJump1Image = Image.createImage("/keymon/scooter_jmp1.png");
            arrowImage = Image.createImage("/keymon/arw.png");
            oilImage = Image.createImage("/keymon/oil.png");
            timerImage = Image.createImage("/keymon/timer.png");
        }
        catch(Exception e)
        {
            System.out.println("fffffffffffffffffffffffffffffffffffffffffffffffffff   " + e);
        }
        scooterX = 0;
        // Centres the scooter vertically on the 320-pixel playfield, for example 160 minus 30 is
        // 130 for a 60-pixel-tall sprite. It reads scooterFront1Image, so a load failure at or
        // before that image makes this line throw.
        scooterY = (screenHeight / 2 - scooterFront1Image.getHeight() / 2);
        timeLeft = 60;
        lives = 5;
    }

    public final void showNotify()
    {
    }

    /**
     * Stops the music when the canvas is hidden; any exception from the player is ignored, and
     * paint restarts it on the next unpaused frame if sound is on.
     */
    public final void hideNotify()
    {
        try
        {
            midlet.player.stop();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Restores everything a level needs before play starts: a fresh random traffic placement,
     * character and coin layout, scooter position, timer, lives, scroll positions and all timers
     * and flags. It keeps level, and keeps totalScore above level 1, so a run can span several
     * levels.
     */
    public final void reset()
    {
    	traffic.id=10;
        gameState=0;
        score=0;
		// Only a fresh run starting at level 1 clears the running total; later levels add to it.
		if(level==1)totalScore=0;

// The vehicle kind is 0 to 5 and it starts 400 to 600 pixels right of the screen edge, so it
// enters after a short drive.
traffic.spawnX=240;
	traffic.id=Math.abs(random.nextInt() % 6);
	traffic.x=randomInRange( 400, 600);


// The vertical range depends on the kind: id 0 uses 150 to 265, id 3 stays low in 228 to 256 and
// every other id uses 150 to 225.
if(traffic.id==0){traffic.y=randomInRange( 150, 265);}else if(traffic.id==3){traffic.y=randomInRange( 228, 256);}else{traffic.y=randomInRange( 150, 225);}



	// Item and bonus start 900 to 1200 pixels off screen; the scenery wrap in paint later moves
	// the item back to 0 to 200, and the bonus only when time is short.
	traffic.itemX=randomInRange( 900, 1200);
	traffic.itemY=randomInRange( 180, 285);
	traffic.bonusX=randomInRange(900, 1200);
	traffic.bonusY=randomInRange(160, 280);

        // Same lane rule as the constructor, keeping segment A's first spot in lane 1 to 3.
        laneIndexA = Math.abs(random.nextInt() % 4);
        if(laneIndexA == 0)
            laneIndexA = 2;
        laneIndexB = Math.abs(random.nextInt() % 4);
        characterIndexA = Math.abs(random.nextInt() % 5);
        characterIndexB = Math.abs(random.nextInt() % 5);
        rowTypeA = Math.abs(random.nextInt() % 2);
        rowTypeB = Math.abs(random.nextInt() % 2);
        rowLoopXA = 500;
        rowLoopXB = 850;
        // Clears the per-row collected flags and counters of the first five coins, the ones the
        // rows draw.
        for(int i = 0; i < 5; i++)
        {
            coins[i].collectedA = false;
            coins[i].countA = 0;
            coins[i].collectedB = false;
            coins[i].countB = 0;
        }

        rowStartXA = randomInRange(0, 10);
        rowYA = randomInRange(180, 285);
        rowStartXB = randomInRange(0, 10);
        rowYB = randomInRange(180, 285);




        // The scooter restarts at the left edge, centred vertically with the same formula as the
        // constructor.
        scooterX = 0;
        scooterY = (screenHeight / 2 - scooterFront1Image.getHeight() / 2);
        timeLeft = 60;
        lives = 5;
        scrollA = 0;
        scrollB = 1430;
        roadMarkAX = 0;
        roadMarkBX = 480;
        roadMarkY = 192;
        roadMarkCX = 0;
        roadMarkDX = 480;
        roadMarkY2 = 256;
        // Held flags are cleared so a key still held from the menu does not move the scooter
        // before a new press.
        upHeld = false;
        downHeld = false;
        leftHeld = false;
        rightHeld = false;
        hitFlag = false;
        hitUp = false;
        hitDown = false;
        bananasCollected = 0;
        coinsCollected = 0;
        progress = 0;
        crashed = false;
        braking = false;
        jumping = false;
          traffic.bumping = false;
        auntyHit = false;
        dadHit = false;
        hiiHit = false;
        boosting = false;
        auntyAnimTimer = 0;
        dadAnimTimer = 0;
        hiiAnimTimer = 0;
        boostTimer = 0;
        jumpFrames = 0;
        distanceTravelled = 0;
        dipStep = 0;
        hitTimer=0;
	// Picks the distance needed per progress unit. At normal speed (6 per frame) level 1 needs 87
	// times 90, 7830 distance, about 1305 frames, while the 60 ticks last about 1440 frames; level
	// 3 needs 11310, about 1885 frames, so it cannot be finished without boosts. Above level 3 no
	// branch matches and the divisor keeps its last value.
	if(level==1){
	speedDivisor = 90;
	}else if(level==2){
	speedDivisor = 110;
	}else if(level==3){
	speedDivisor = 130;
	}
    }

    /**
     * Returns a value from min to max inclusive: the remainder of nextInt by the range size has
     * magnitude below that size, and abs makes it non-negative. For min 180 and max 285 the range
     * size is 106, so results run from 180 to 285.
     */
    private int randomInRange(int min, int max)
    {
        return min + Math.abs(random.nextInt() % (max - min + 1));
    }

    /**
     * Draws one frame and advances the game by one step: background, scenery, roadside characters,
     * scrolling, road marks, traffic and coins, scooter, collision and movement for the held key,
     * then the HUD and the win or loss check. The order matters because later steps read positions
     * and timers that earlier steps have just changed, and the draw order sets what appears in
     * front.
     */
    public final void paint(Graphics g)
    {
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        // Orientation is taken from the real canvas size on every frame, so rotating the device
        // switches between the game and the warning without further state.
        if(canvasWidth < canvasHeight)
            portrait = true;
        else
            if(canvasWidth > canvasHeight)
                portrait = false;
        if(portrait)
        {
            // A paused frame stops the music and draws only the texts; returning here skips
            // frameCount and every update below, so the game resumes exactly where it stopped.
            if(paused)
            {
                try
                {
                    midlet.player.stop();
                }
                catch(Exception e)
                {
                }

                TextRenderer.draw(g, "PAUSED", screenWidth / 2, screenHeight / 2 - 5, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
TextRenderer.draw(g, "Continue", screenWidth-40, screenHeight-20, Graphics.TOP | Graphics.LEFT, TextRenderer.font);

                return;
            }
            frameCount++;
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, screenWidth, screenHeight);
    			// Restarts the player on every frame with sound on, which also resumes music
    			// stopped by pausing or hiding; exceptions from the player are ignored.
    			if(midlet.gameCanvas.soundOn){
try{
    							midlet.player.start();
  }catch(Exception e){
  }
    							}

            //skyImage
            for( int i = 0; i < 7; i++)
            {
                g.drawImage(skyImage, i * skyImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
            }
            //buildingsBackgroundImage
            g.drawImage(buildingsBackgroundImage, scrollA, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingsBackgroundImage, scrollA + 384, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingsBackgroundImage, scrollA + 768, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingsBackgroundImage, scrollA + 1152, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingsBackgroundImage, scrollB, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingsBackgroundImage, scrollB + 384, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingsBackgroundImage, scrollB + 768, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingsBackgroundImage, scrollB + 1152, 0, Graphics.TOP | Graphics.LEFT);
            //building1 and building2
            g.drawImage(buildingImage1, scrollA, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingImage2, scrollA + 213, 0, Graphics.TOP | Graphics.LEFT);
            //stall
            g.drawImage(stall1Image, scrollA + 143, 30, Graphics.TOP | Graphics.LEFT);
            //ground
            g.drawImage(ground1Image, scrollA + 800, 96, Graphics.TOP | Graphics.LEFT);
            //ground2
            g.drawImage(ground2Image, scrollA + 1269, 93, Graphics.TOP | Graphics.LEFT);
            //building1 front
            g.drawImage(buildingFrontImage, scrollA + 1129, 0, Graphics.TOP | Graphics.LEFT);
            //stall3
            g.drawImage(stall3Image, scrollA + 1004, 43, Graphics.TOP | Graphics.LEFT);
            //building1 and building2
            g.drawImage(buildingImage1, scrollB, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(buildingImage2, scrollB + 213, 0, Graphics.TOP | Graphics.LEFT);
            //stall
            g.drawImage(stall1Image, scrollB + 143, 30, Graphics.TOP | Graphics.LEFT);
            //ground
            g.drawImage(ground1Image, scrollB + 800, 96, Graphics.TOP | Graphics.LEFT);
            //ground2
            g.drawImage(ground2Image, scrollB + 1269, 93, Graphics.TOP | Graphics.LEFT);
            //building1 front
            g.drawImage(buildingFrontImage, scrollB + 1129, 0, Graphics.TOP | Graphics.LEFT);
            //stall3
            g.drawImage(stall3Image, scrollB + 1004, 43, Graphics.TOP | Graphics.LEFT);
            //road
            for(int i = 0; i < 7; i++)
            {
                g.drawImage(roadImage, i * roadImage.getWidth(), 133, Graphics.TOP | Graphics.LEFT);
            }

            //std
            g.drawImage(stdPcoImage, scrollA + 6, 64, Graphics.TOP | Graphics.LEFT);
            //redbox
            g.drawImage(elecRedboxImage, scrollA + 52, 74, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollA + 32, 0, Graphics.TOP | Graphics.LEFT);
            //dustbinImage
            g.drawImage(dustbinImage, scrollA + 276, 101, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollA + 508, 0, Graphics.TOP | Graphics.LEFT);
            //building3
            g.drawImage(buildingImage3, scrollA + 638, 0, Graphics.TOP | Graphics.LEFT);
            //redbox
            g.drawImage(elecRedboxImage, scrollA + 671, 74, Graphics.TOP | Graphics.LEFT);
            //busstop
            g.drawImage(busStopImage, scrollA + 794, 41, Graphics.TOP | Graphics.LEFT);
            //dustbinImage
            g.drawImage(dustbinImage, scrollA + 763, 102, Graphics.TOP | Graphics.LEFT);
            //stall2
            g.drawImage(stall2Image, scrollA + 923, 55, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollA + 950, 0, Graphics.TOP | Graphics.LEFT);
            //std
            g.drawImage(stdPcoImage, scrollA + 1202, 64, Graphics.TOP | Graphics.LEFT);
            //redbox
            g.drawImage(elecRedboxImage, scrollA + 1272, 74, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollA + 1361, 0, Graphics.TOP | Graphics.LEFT);
            //std
            g.drawImage(stdPcoImage, scrollB + 6, 64, Graphics.TOP | Graphics.LEFT);
            //redbox
            g.drawImage(elecRedboxImage, scrollB + 52, 74, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollB + 32, 0, Graphics.TOP | Graphics.LEFT);
            //dustbinImage
            g.drawImage(dustbinImage, scrollB + 276, 101, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollB + 508, 0, Graphics.TOP | Graphics.LEFT);
            //building3
            g.drawImage(buildingImage3, scrollB + 638, 0, Graphics.TOP | Graphics.LEFT);
            //redbox
            g.drawImage(elecRedboxImage, scrollB + 671, 74, Graphics.TOP | Graphics.LEFT);
            //busstop
            g.drawImage(busStopImage, scrollB + 794, 41, Graphics.TOP | Graphics.LEFT);
            //dustbinImage
            g.drawImage(dustbinImage, scrollB + 763, 102, Graphics.TOP | Graphics.LEFT);
            //stall2
            g.drawImage(stall2Image, scrollB + 923, 55, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollB + 950, 0, Graphics.TOP | Graphics.LEFT);
            //std
            g.drawImage(stdPcoImage, scrollB + 1202, 64, Graphics.TOP | Graphics.LEFT);
            //redbox
            g.drawImage(elecRedboxImage, scrollB + 1272, 74, Graphics.TOP | Graphics.LEFT);
            //poll
            g.drawImage(elecPollImage, scrollB + 1361, 0, Graphics.TOP | Graphics.LEFT);
            //roadside characters
                if(auntyHit == false && characterIndexA == 0)
                {
                    g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(characterImages[characterIndexA], scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                }
                else
                    if(dadHit == false && characterIndexA == 1)
                    {
                        g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(characterImages[characterIndexA], scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                    else
                        if(hiiHit == false && characterIndexA > 1)
                        {
                            g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(characterImages[characterIndexA], scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                        }
                        else
                            if(auntyHit == true && characterIndexA == 0)
                            {

                                // The timer counts frames since the trigger, so frames 1 and 2
                                // show the first aunty hit image and later frames show the second.
                                auntyAnimTimer++;
                                if(auntyAnimTimer < 3)
                                {
                                    g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(auntyBurger2Image, scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                }
                                else
                                {
                                    g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(auntyImage, scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                }
                                // The flag and timer clear only when the spot centre has scrolled
                                // past x -60, so the triggered look lasts until the spot leaves
                                // the screen.
                                if(scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2 < -60)
                                {
                                    auntyHit = false;
                                    auntyAnimTimer = 0;
                                }
                            }
                            else
                                if(dadHit == true && characterIndexA == 1)
                                {
                                    dadAnimTimer++;
                                    if(dadAnimTimer < 3)
                                    {
                                        g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(dadRocket2Image, scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                    }
                                    else
                                    {
                                        g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(dadImage, scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                    }
                                    if(scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2 < -60)
                                    {
                                        dadHit = false;
                                        dadAnimTimer = 0;
                                    }
                                }
                                else
                                    if(hiiHit == true && characterIndexA > 1)
                                    {
                                        // Characters 2 to 4 keep their normal image and gain a
                                        // speech box with a greeting 30 pixels right of the spot
                                        // centre.
                                        hiiAnimTimer++;
                                        g.drawImage(spotFrontImage, scrollA + laneOffsets[laneIndexA], 133, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(characterImages[characterIndexA], scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                        g.drawImage(diagBxImage, scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2 + 30, 77, Graphics.HCENTER | Graphics.VCENTER);
                                        g.drawImage(hiiImage, scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2 + 30, 75, Graphics.HCENTER | Graphics.VCENTER);
                                        if(scrollA + laneOffsets[laneIndexA] + spotFrontImage.getWidth() / 2 < -60)
                                        {
                                            hiiHit = false;
                                            hiiAnimTimer = 0;
                                        }
                                    }
                // Segment B repeats segment A's chain from scrollB; because the hit flags are
                // shared, a trigger in either segment affects both when they show the same kind.
                if(auntyHit == false && characterIndexB == 0)
                {
                    g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(characterImages[characterIndexB], scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                }
                else
                    if(dadHit == false && characterIndexB == 1)
                    {
                        g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(characterImages[characterIndexB], scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                    else
                        if(hiiHit == false && characterIndexB > 1)
                        {
                            g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(characterImages[characterIndexB], scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                        }
                        else
                            if(auntyHit == true && characterIndexB == 0)
                            {
                                auntyAnimTimer++;
                                if(auntyAnimTimer < 3)
                                {
                                    g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(auntyBurger2Image, scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                }
                                else
                                {
                                    g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(auntyImage, scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                }
                                if(scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2 < -60)
                                {
                                    auntyHit = false;
                                    auntyAnimTimer = 0;
                                }
                            }
                            else
                                if(dadHit == true && characterIndexB == 1)
                                {
                                    dadAnimTimer++;
                                    if(dadAnimTimer < 3)
                                    {
                                        g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(dadRocket2Image, scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                    }
                                    else
                                    {
                                        g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(dadImage, scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                    }
                                    if(scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2 < -60)
                                    {
                                        dadHit = false;
                                        dadAnimTimer = 0;
                                    }
                                }
                                else
                                    if(hiiHit == true && characterIndexB > 1)
                                    {
                                        hiiAnimTimer++;
                                        g.drawImage(spotFrontImage, scrollB + laneOffsets[laneIndexB], 133, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(characterImages[characterIndexB], scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2, 155, Graphics.BOTTOM | Graphics.HCENTER);
                                        g.drawImage(diagBxImage, scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2 + 30, 77, Graphics.HCENTER | Graphics.VCENTER);
                                        // Segment B shows the hello greeting where segment A shows
                                        // hii, and draws it two pixels lower than A's greeting.
                                        g.drawImage(helloImage, scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth()/2 + 30, 77, Graphics.HCENTER | Graphics.VCENTER);
                                        if(scrollB + laneOffsets[laneIndexB] + spotFrontImage.getWidth() / 2 < -60)
                                        {
                                            hiiHit = false;
                                            hiiAnimTimer = 0;
                                        }
                                    }

            // While crashed, the hit timer counts up here on every frame, and passing 30 ends the
            // crash even when no movement branch touches the timer.
            if(crashed)
            {
                hitTimer++;
            }
            if(hitTimer > 30)
            {
                crashed = false;
                hitTimer = 0;
            }
            // Example: a boost started at boostTimer 0 ends on the frame boostTimer reaches 51, so
            // it covers 51 frames of 50-pixel scrolling.
            if(boosting)
            {
                boostTimer++;
                if(boostTimer > 50)
                {
                    boostTimer = 0;
                    boosting = false;
                }
            }







// Three speeds: 10 pixels and 6 distance per frame normally, 50 and 20 while boosting, and 2 and 2
// otherwise. The last covers any running hit and the part of a bump where dipStep is 10 or more,
// so after the shake the scooter crawls until dipStep passes 50.
if(hitTimer==0 && (boosting==false && dipStep<10)){
          scrollA -= 10;
          scrollB -= 10;
          rowLoopXA -= 10;
          rowLoopXB -= 10;
          distanceTravelled += 6;
      	}else if(boosting){
          scrollA -= 50;
          scrollB -= 50;
          rowLoopXA -=50;
          rowLoopXB -=50;
          distanceTravelled +=20;
      	}else {
          scrollA -= 2;
          scrollB -= 2;
          rowLoopXA -= 2;
          rowLoopXB -= 2;
          distanceTravelled += 2;
		}

            // Example: at level 2 a distance of 5500 gives progress 5500 / 110 = 50 with integer
            // division.
            progress = distanceTravelled / speedDivisor;

            // A tick that falls on a frame with a running hit is skipped, not deferred, so
            // collisions stretch the time available.
            if(hitTimer==0 && frameCount % 24 == 0)
            {
                timeLeft--;
            }
            // Once a row's loop counter passes -250 the row gets a new pattern, start and height,
            // and its coins become collectable again. At 10 pixels a frame a counter starting at
            // 500 runs out on the 76th frame.
            if(rowLoopXA < -250)
            {
                rowTypeA = Math.abs(random.nextInt() % 2);
                rowLoopXA = 500;
                rowStartXA = randomInRange(0, 10);
                rowYA = randomInRange(180, 285);
                for(int i = 0; i < 5; i++)
                {
                    coins[i].collectedA = false;
                    coins[i].countA = 0;
                }

            }
            if(rowLoopXB < -250)
            {
                rowTypeB = Math.abs(random.nextInt() % 2);
                rowLoopXB = 500;
                rowStartXB = randomInRange(0, 10);
                rowYB = randomInRange(180, 285);
                for(int i = 0; i < 5; i++)
                {
                    coins[i].collectedB = false;
                    coins[i].countB = 0;
                }

            }
            // A segment that has scrolled fully off the left edge jumps to x 1430 with a new lane
            // and character, and the traffic item is placed 0 to 200 pixels in from the left.
            if(scrollA < -1430)
            {
                scrollA = 1430;
                laneIndexA = Math.abs(random.nextInt() % 4);
                characterIndexA = Math.abs(random.nextInt() % 5);
                traffic.itemX = randomInRange(0, 200);
                traffic.itemY = randomInRange(180, 285);
            }
            // Segment B's wrap also moves the bonus near the screen, but only while fewer than 20
            // ticks remain, matching the condition under which the bonus is drawn.
            if(scrollB < -1430)
            {
                scrollB = 1430;
                laneIndexB = Math.abs(random.nextInt() % 4);
                characterIndexB = Math.abs(random.nextInt() % 5);
                if(timeLeft < 20)
                {
                    traffic.bonusX = randomInRange(0, 200);
                    traffic.bonusY = randomInRange(180, 280);
                }
            }

            //road mark
            g.setColor(246, 246, 246);
            g.fillRect(roadMarkAX - 36, roadMarkY, 80, 5);
            g.fillRect((roadMarkAX - 36) + 160, roadMarkY, 80, 5);
            g.fillRect((roadMarkAX - 36) + 320, roadMarkY, 80, 5);

            g.fillRect(roadMarkBX - 36, roadMarkY, 80, 5);
            g.fillRect((roadMarkBX - 36) + 160, roadMarkY, 80, 5);
            g.fillRect((roadMarkBX - 36) + 320, roadMarkY, 80, 5);
            // The dashes use the same three speeds as the scenery so they move in step with the
            // street.
            if(hitTimer==0 && (boosting==false && dipStep<10)){
              roadMarkAX -= 10;
              roadMarkBX -= 10;
 	        }else if(boosting){
          	  roadMarkAX -= 50;
          	  roadMarkBX -= 50;
      		}else {
            roadMarkAX -= 2;
            roadMarkBX -= 2;
			}
            // Wrapping from below -480 to 480 keeps the two groups 960 pixels apart in turn,
            // enough to cover the 240-pixel screen.
            if(roadMarkAX < -480)
                roadMarkAX = 480;
            if(roadMarkBX < -480)
                roadMarkBX = 480;

            // The lower line starts at base plus 24 instead of base minus 36, so its dashes are
            // offset 60 pixels from the upper line's.
            g.fillRect(roadMarkCX + 24, roadMarkY2, 80, 5);
            g.fillRect((roadMarkCX + 24) + 160, roadMarkY2, 80, 5);
            g.fillRect((roadMarkCX + 24) + 320, roadMarkY2, 80, 5);

            g.fillRect(roadMarkDX + 24, roadMarkY2, 80, 5);
            g.fillRect((roadMarkDX + 24) + 160, roadMarkY2, 80, 5);
            g.fillRect((roadMarkDX + 24) + 320, roadMarkY2, 80, 5);
            if(hitTimer==0 && (boosting==false && dipStep<10)){
              roadMarkCX -= 10;
              roadMarkDX -= 10;
     		}else if(boosting){
          	  roadMarkCX -= 50;
          	  roadMarkDX -= 50;
      		}else {
              roadMarkCX -= 2;
              roadMarkDX -= 2;
			}
            if(roadMarkCX < -480)
                roadMarkCX = 480;
            if(roadMarkDX < -480)
                roadMarkDX = 480;

            //traffic object
            traffic.drawItem(g);
            // For every kind except 3 the bonus and coin rows go under the scooter; for kind 3
            // they are drawn after it further down, so they appear in front.
            if(traffic.id != 3)
            {
                if(timeLeft < 20)
                {
                    traffic.drawBonus(g);
                }
                for(int i = 0; i < 5; i++)
                {
                    coins[i].drawRowA(g, rowStartXA + i * 19, rowYA, rowTypeA);
                    coins[i].drawRowB(g, rowStartXB + i * 19, rowYB, rowTypeB);
                }
            }
            //scooter, drawn behind the vehicle when the vehicle is lower on screen
            if(traffic.y > scooterY && traffic.id != 3 && (boosting || !boosting))
            {

                if(upHeld)
                {
                    // Frames alternate on frameCount parity, and the rider is drawn at y minus 39
                    // or minus 37, so the rider bobs 2 pixels with the engine.
                    if(frameCount % 2 == 0)
                    {
                        g.drawImage(scooterUp1Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(rohanUpImage, scooterX + 21, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(shadowImage, scooterX + scooterUp1Image.getWidth() / 2, scooterY + scooterUp1Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                    }
                    else
                    {
                        g.drawImage(scooterUp2Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(rohanUpImage, scooterX + 21, scooterY - 37, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(shadowImage, scooterX + scooterUp2Image.getWidth() / 2, scooterY + scooterUp2Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
                else
                    if(downHeld)
                    {
                        if(frameCount % 2 == 0)
                        {
                            g.drawImage(scooterDown1Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(rohanDownImage, scooterX + 21, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(shadowImage, scooterX + scooterDown1Image.getWidth() / 2, scooterY + scooterDown1Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                        }
                        else
                        {
                            g.drawImage(scooterDown2Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(rohanDownImage, scooterX + 21, scooterY - 37, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(shadowImage, scooterX + scooterDown2Image.getWidth() / 2, scooterY + scooterDown2Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }
                    else
                        if(!upHeld || !downHeld)
                        {
                            if(frameCount % 2 == 0)
                            {
                                g.drawImage(scooterFront1Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(rohanFrontImage, scooterX + 21, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(shadowImage, scooterX + scooterFront1Image.getWidth() / 2, scooterY + scooterFront1Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                            }
                            else
                            {
                                g.drawImage(scooterFront2Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(rohanFrontImage, scooterX + 21, scooterY - 37, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(shadowImage, scooterX + scooterFront2Image.getWidth() / 2, scooterY + scooterFront2Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                            }
                        }

                // Drawn last in this branch so the vehicle overlaps the scooter.
                traffic.drawVehicle(g);
System.out.println("iffffff");
            }
            else
                if(boosting || !boosting)
                {
                    // Here the vehicle is drawn first so the scooter appears in front; this is
                    // also the only branch that advances a jump.
                    traffic.drawVehicle(g);
                    // Example: jumpFrames 0 and 1 show one jump image and 2 and 3 the other, both
                    // raised 39 pixels; 4 to 6 show the normal frame; after the increment to 7 the
                    // jump ends and one life is taken.
                    if(jumping)
                    {
                        if(jumpFrames < 2)
                            g.drawImage(scooterJump2Image, scooterX, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                        else
                            if(jumpFrames < 4)
                                g.drawImage(scooterJump1Image, scooterX, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                            else
                            {
                                g.drawImage(scooterFront2Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(rohanFrontImage, scooterX + 21, scooterY - 37, Graphics.TOP | Graphics.LEFT);
                            }
                        g.drawImage(shadowImage, scooterX + scooterFront1Image.getWidth() / 2, scooterY + scooterFront1Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                        jumpFrames++;
                        if(jumpFrames > 6)
                        {
                            jumping = false;
                            jumpFrames = 0;
                            lives--;
                        }
                    }
                    else
                        if(upHeld)
                        {
                            if(frameCount % 2 == 0)
                            {
                                g.drawImage(scooterUp1Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(rohanUpImage, scooterX + 21, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(shadowImage, scooterX + scooterUp1Image.getWidth() / 2, scooterY + scooterUp1Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                            }
                            else
                            {
                                g.drawImage(scooterUp2Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(rohanUpImage, scooterX + 21, scooterY - 37, Graphics.TOP | Graphics.LEFT);
                                g.drawImage(shadowImage, scooterX + scooterUp2Image.getWidth() / 2, scooterY + scooterUp2Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                            }
                        }
                        else
                            if(downHeld)
                            {
                                if(frameCount % 2 == 0)
                                {
                                    g.drawImage(scooterDown1Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(rohanDownImage, scooterX + 21, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(shadowImage, scooterX + scooterDown1Image.getWidth() / 2, scooterY + scooterDown1Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                                }
                                else
                                {
                                    g.drawImage(scooterDown2Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(rohanDownImage, scooterX + 21, scooterY - 37, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(shadowImage, scooterX + scooterDown2Image.getWidth() / 2, scooterY + scooterDown2Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                                }
                            }
                            else
                                if(!upHeld || !downHeld)
                                {
                                    if(frameCount % 2 == 0)
                                    {
                                        g.drawImage(scooterFront1Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(rohanFrontImage, scooterX + 21, scooterY - 39, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(shadowImage, scooterX + scooterFront1Image.getWidth() / 2, scooterY + scooterFront1Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                                    }
                                    else
                                    {
                                        g.drawImage(scooterFront2Image, scooterX, scooterY, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(rohanFrontImage, scooterX + 21, scooterY - 37, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(shadowImage, scooterX + scooterFront2Image.getWidth() / 2, scooterY + scooterFront2Image.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                                    }
                                }
System.out.println("elseeeeeee");
                }

            // scooter shakes up and down after a bump
            if(traffic.bumping)
            {
                if(dipStep == 0)
                    scooterY += 10;
                else
                    if(dipStep == 1)
                    {
                        scooterY -= 10;lives--;
                    }
                    else
                        if(dipStep == 2)
                            scooterY += 10;
                        else
                            if(dipStep == 3)
                                scooterY -= 10;
                            else
                                if(dipStep == 4)
                                    scooterY += 10;
                                else
                                    if(dipStep == 5)
                                        scooterY -= 10;
                                    else
                                        if(dipStep == 6)
                                            scooterY += 10;
                                        else
                                            if(dipStep == 7)
                                                scooterY -= 10;
                dipStep++;
                // The bump clears after step 50; until then dipStep is non-zero, so new direction
                // presses are ignored.
                if(dipStep > 50)
                {
                    traffic.bumping = false;
                    dipStep = 0;
                }
            }

            // Kind 3 gets its bonus and coin rows drawn after the scooter, putting them in front
            // of it.
            if(traffic.id == 3)
            {
                if(timeLeft < 20)
                {
                    traffic.drawBonus(g);
                }
                for(int i = 0; i < 5; i++)
                {
                    coins[i].drawRowA(g, rowStartXA + i * 19, rowYA, rowTypeA);
                    coins[i].drawRowB(g, rowStartXB + i * 19, rowYB, rowTypeB);
                }
            }
            // Moving left needs no collision test; x is clamped to 0.
            if(leftHeld)
            {
                scooterX -= 10;
                if(scooterX < 0)
                    scooterX = 0;
            }
            else
                if(rightHeld)
                {
                    if(traffic.id > 3)
                    {
                        hitW = 100;
                        hitH = 50;
                        hitX = traffic.x;
                        hitY = traffic.y + 20;
                    }
                    else
                        if(traffic.id == 2)
                        {
                            if(!boosting)
                            {
                                hitW = 150;
                                hitH = 40;
                                hitX = traffic.x ;
                                hitY = traffic.y + 35;
                            }
                            else
                                if(boosting)
                                {

                                    hitW = 180;
                                    hitH = 65;
                                    hitX = traffic.x ;
hitY = traffic.y ;
                                }
                        }
                        else
                            if(traffic.id == 0)
                            {
                                if(!boosting)
                                {
                                    hitW = 150;
                                    hitH = 20;
                                    hitX = traffic.x ;
                                    hitY = traffic.y + 25;
                                }
                                else
                                    if(boosting)
                                    {

                                        hitW = 150;
                                        hitH = 40;
                                        hitX = traffic.x ;
hitY = traffic.y ;
                                    }
                            }
                            else
                                if(traffic.id == 1)
                                {
                                    if(!boosting)
                                    {
                                        hitW = 150;
                                        hitH = 40;
                                        hitX = traffic.x ;
                                        hitY = traffic.y + 45;
                                    }
                                    else
                                        if(boosting)
                                        {

                                            hitW = 150;
                                            hitH = 60;
                                            hitX = traffic.x ;
hitY = traffic.y ;
                                        }
                                }
                    // Without a boost the test only runs while the scooter's right edge minus 10
                    // is at or behind the vehicle's left edge plus 10. Example: a 60-pixel scooter
                    // and a vehicle at x 200 are tested only while scooterX is 160 or less.
                    if(!boosting)
                    {
                        if(scooterX + scooterFront1Image.getWidth() - 10 <= traffic.x + 10)
                        {
                            // The scooter's box is shrunk vertically by an amount chosen per kind,
                            // for example 20 pixels off the top and 40 off the height for kind 0,
                            // so only part of the sprite can touch the vehicle.
                            if(traffic.id == 0)
                                hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 20, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                            else
                                if(traffic.id == 1)
                                    hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 30, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                                else
                                    if(traffic.id == 2)
                                        hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 10, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 20);
                                    else
                                        if(traffic.id == 3)
                                            hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY, scooterFront1Image.getWidth(), scooterFront1Image.getHeight());
                        }
                    }
                    else
                        if(boosting)
                        {

                            if(traffic.id == 0)
                                hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 20, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                            else
                                if(traffic.id == 1)
                                    hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 30, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                                else
                                    if(traffic.id == 2)
                                        hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 10, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 20);
                                    else
                                        if(traffic.id == 3)
                                            hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY, scooterFront1Image.getWidth(), scooterFront1Image.getHeight());
                        }
                    // On a hit the scooter is pushed 15 pixels away from the vehicle's side of the
                    // road (down when the vehicle is above y 200, up otherwise), the boost is
                    // cancelled and y is clamped to 120 up to the bottom edge.
                    if(hitFlag)
                    {
                        if(traffic.y < 200)
                            scooterY += 15;
                        else
                            scooterY -= 15;
                        crashed = true;
                        boosting = false;
                        boostTimer = 0;
                        if(scooterY < 120)
                            scooterY = 120;
                        if(scooterY > screenHeight - scooterFront1Image.getHeight())
                            scooterY = screenHeight - scooterFront1Image.getHeight();
                        hitTimer++;
                        if(hitTimer > 30)
                        {
                            hitTimer = 0;
                            hitFlag = false;
                        }

                        // Only the first frame of a collision, when hitTimer has just become 1,
                        // takes a life, so a long overlap costs one life.
                        if(hitTimer == 1)
                        {
                    		lives--;
			        	}
                    }

                    // Forward motion is blocked for the whole hit timer, not only on the frame of
                    // contact.
                    if(hitFlag == false && hitTimer == 0)
                    {
                        if(jumping)
                            scooterX += 20;
                        else
                            scooterX += 10;
                    }
                    // Keeps the whole sprite on screen; for a 60-pixel-wide sprite x stops at 180.
                    if(scooterX > screenWidth - scooterFront1Image.getWidth())
                        scooterX = screenWidth - scooterFront1Image.getWidth();
System.out.println("right");
                }
                else
                    if(upHeld)
                    {
                        if(traffic.id > 3)
                        {
                            hitW = 100;
                            hitH = 50;
                            hitX = traffic.x;
                            hitY = traffic.y - 20;
                        }
                        else
                            if(traffic.id == 2)
                            {
                                hitW = 180;
                                hitH = 65;
                                hitX = traffic.x;
                                hitY = traffic.y;
                            }
                            else
                                if(traffic.id == 0)
                                {
                                    hitW = 150;
                                    hitH = 30;
                                    hitX = traffic.x;
                                    hitY = traffic.y;
                                }
                                else
                                    if(traffic.id == 1)
                                    {
                                        hitW = 150;
                                        hitH = 60;
                                        hitX = traffic.x;
                                        hitY = traffic.y;
                                    }

                        // The full sprite is tested here, unlike the shrunk boxes used for forward
                        // motion.
                        hitUp = scooterY > traffic.y && boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY, scooterFront1Image.getWidth(), scooterFront1Image.getHeight());
                        if(hitUp)
                        {
                            crashed = true;
                            boosting = false;
                            boostTimer = 0;
                            // The bounce is downward, away from the vehicle above, and the life is
                            // again taken only when hitTimer becomes 1.
                            scooterY += 15;
                            hitTimer++;
                            if(hitTimer > 30)
                                hitTimer = 0;
                            if(hitTimer == 1)
                                lives--;
                        }

                        // The upward move is skipped during any hit, and y never goes above 120,
                        // the top of the drivable road.
                        if(hitUp == false && hitTimer == 0)
                            scooterY -= 10;
                        if(scooterY < 120)
                            scooterY = 120;
System.out.println("up");
                    }
                    else
                        if(downHeld)
                        {
                            if(traffic.id > 3)
                            {
                                hitW = 100;
                                hitH = 50;
                                hitX = traffic.x;
                                hitY = traffic.y + 25;
                            }
                            else
                                if(traffic.id == 2)
                                {
                                    hitW = 180;
                                    hitH = 90;
                                    hitX = traffic.x;
                                    hitY = traffic.y + 35;
                                }
                                else
                                    if(traffic.id == 0)
                                    {
                                        hitW = 150;
                                        hitH = 50;
                                        hitX = traffic.x;
                                        hitY = traffic.y + 35;
                                    }
                                    else
                                        if(traffic.id == 1)
                                        {
                                            hitW = 150;
                                            hitH = 55;
                                            hitX = traffic.x;
                                            hitY = traffic.y + 40;
                                        }

                            hitDown = scooterY < traffic.y && boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY, scooterFront1Image.getWidth(), scooterFront1Image.getHeight());
                            if(hitDown)
                            {
                                crashed = true;
                                boosting = false;
                                boostTimer = 0;
                                // The bounce is upward, away from the vehicle below; unlike moving
                                // up, this branch does not clamp the top edge.
                                scooterY -= 15;
                                hitTimer++;
                                if(hitTimer > 30)
                                    hitTimer = 0;
                                if(hitTimer == 1)
                                    lives--;
                            }
                            // Moves down 10 pixels when no hit is running, then keeps the sprite's
                            // bottom on screen.
                            if(hitDown == false && hitTimer == 0)
                                scooterY += 10;
                            if(scooterY > screenHeight - scooterFront1Image.getHeight())
                                scooterY = screenHeight - scooterFront1Image.getHeight();
System.out.println("down");
                        }
                        else
                        {
                            if(traffic.id > 3)
                            {
                                hitW = 100;
                                hitH = 50;
                                hitX = traffic.x;
                                hitY = traffic.y + 20;
                            }
                            else
                                if(traffic.id == 2)
                                {
                                    if(!boosting)
                                    {
                                        hitW = 150;
                                        hitH = 40;
                                        hitX = traffic.x;
                                        hitY = traffic.y + 35;
System.out.println("traffic.id11=2");
                                    }
                                    else
                                        if(boosting)
                                        {
                                		System.out.println(hitW);
                                		System.out.println(hitH);
                                            hitW = 190;
                                            hitH = 100;
                                            hitX = traffic.x - 20;
                                            hitY = traffic.y - 10;

System.out.println("traffic.id22=2");
                                        }
System.out.println("traffic.id33=2");
                                }
                                else
                                    if(traffic.id == 0)
                                    {
                                        if(!boosting)
                                        {
                                            hitW = 150;
                                            hitH = 20;
                                            hitX = traffic.x;
                                            hitY = traffic.y + 25;
                                        }
                                        else
                                            if(boosting)
                                            {
                                		System.out.println("trafw "+hitW);
                                		System.out.println("trafh "+hitH);
                                			hitW = 150;
                                            hitH = 40;
                                            hitX = traffic.x ;
                                            hitY = traffic.y ;

                                            }
                                    }
                                    else
                                        if(traffic.id == 1)
                                        {
                                            if(!boosting)
                                            {
                                                hitW = 150;
                                                hitH = 40;
                                                hitX = traffic.x;
                                                hitY = traffic.y + 45;
System.out.println("traffic.id11=1");
                                            }
                                            else
                                                if(boosting)
                                                {

                                                    hitW = 154;
                                                    hitH = 100;
                                                    hitX = traffic.x  - 10;
                                                    hitY = traffic.y ;
System.out.println("traffic.id22=1");
                                                }
System.out.println("traffic.id33=1");
                                        }

                            // A jump carries the scooter 20 pixels forward per frame even with no
                            // key held.
                            if(jumping)
                                scooterX += 20;
                            if(!boosting)
                            {
                                // Without a boost this test needs the scooter's right edge minus
                                // 10 to be at or behind the vehicle's left edge with no extra
                                // margin. Example: a 60-pixel scooter and a vehicle at x 200 are
                                // tested only while scooterX is 150 or less.
                                if(scooterX + scooterFront1Image.getWidth() - 10 <= traffic.x)
                                {
                                    if(traffic.id == 0)
                                        hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 20, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                                    else
                                        if(traffic.id == 1)
                                            hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 30, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                                        else
                                            if(traffic.id == 2)
                                                hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 10, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 20);
                                            else
                                                if(traffic.id == 3)
                                                    hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY, scooterFront1Image.getWidth(), scooterFront1Image.getHeight());
                                }
                            }
                            else
                                if(boosting)
                                {

                                    if(traffic.id == 0)
                                        hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 20, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                                    else
                                        if(traffic.id == 1)
                                            hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 30, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 40);
                                        else
                                            if(traffic.id == 2)
                                                hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY + 10, scooterFront1Image.getWidth(), scooterFront1Image.getHeight() - 20);
                                            else
                                                if(traffic.id == 3)
                                                    hitFlag = boxOverlap(hitX, hitY, hitW, hitH, scooterX, scooterY, scooterFront1Image.getWidth(), scooterFront1Image.getHeight());
                                }
                            // Same hit response as moving right: push away, cancel the boost,
                            // clamp y and take a life on the first hit frame.
                            if(hitFlag)
                            {
                                if(traffic.y < 200)
                                    scooterY += 15;
                                else
                                    scooterY -= 15;
                                crashed = true;
                                boosting = false;
                                boostTimer = 0;
                                if(scooterY < 120)
                                    scooterY = 120;
                                if(scooterY > screenHeight - scooterFront1Image.getHeight())
                                    scooterY = screenHeight - scooterFront1Image.getHeight();
                                hitTimer++;
                                if(hitTimer > 30)
                                {
                                    hitTimer = 0;
                                    hitFlag = false;
                                }
                    	        if(hitTimer == 1)
                    	        {
			                		lives--;
			                	}
                            }
                            if(scooterX > screenWidth - scooterFront1Image.getWidth())
                                scooterX = screenWidth - scooterFront1Image.getWidth();
                        }
            // The bang text alternates with frameCount modulo 4, showing the first text on one
            // frame in four and the second on the other three.
            if(crashed)
            {
                g.drawImage(bangImage, scooterX + 15, scooterY - 20, Graphics.TOP | Graphics.LEFT);
                if(frameCount % 4 == 0)
                {
                    g.drawImage(bangText1Image, scooterX + 45, scooterY, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(bangText2Image, scooterX + 45, scooterY, Graphics.TOP | Graphics.LEFT);
                }
            }
            //HUD
            g.drawImage(hudImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            //progress
            g.drawImage(arrowImage, 1 + progress, 20, Graphics.TOP | Graphics.LEFT);

            // The lives strip is clipped to 18 pixels per life, for example 54 pixels for 3 lives
            // and nothing for 0, and the full clip is restored right after so later drawing is not
            // cut off.
            g.setClip(148, 8, lives * 18, 14);
            g.drawImage(setClipImage, 148, 14, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, screenWidth, screenHeight);

            // The remaining time is centred on x 117 and the level score on x 75 by drawNumber.
            drawNumber(g, timeLeft, 1, 117, 17);
            drawNumber(g, score, 1, 75, 39);
            // Winning needs 87 progress with lives left and time above 0. Example: score 300 with
            // 5 ticks and 3 lives left adds 300 + 500 + 300 = 1100 to totalScore before the level
            // number goes up.
            if(progress >= 87 && lives >= 0 && timeLeft > 0)
            {
                crashed = false;
                traffic.bumping = false;
                midlet.menu.state = "levelwin";
                midlet.display.setCurrent(midlet.menu);
                totalScore += score + timeLeft * 100 + lives * 100;
                level++;
            }
            // Losing needs time below 0 before reaching 87 progress, or no lives left. With the
            // timer exactly at 0 neither check fires, so play goes on until the next tick takes it
            // to -1.
            if((progress < 87 && timeLeft < 0) || lives <= 0)
            {
                crashed = false;
                traffic.bumping = false;
                midlet.menu.state = "gameover";
                midlet.display.setCurrent(midlet.menu);
                totalScore += score;
            }
        }
        else
        {
            try
            {
                midlet.player.stop();
            }
            catch(Exception e) { }
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            g.setColor(255, 255, 255);
            g.drawString("Landscape view is not supported.", canvasWidth / 2, canvasHeight / 2 - 40, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to ", canvasWidth / 2, canvasHeight / 2, Graphics.TOP | Graphics.HCENTER);
            g.drawString(" Portrait view ", canvasWidth / 2, canvasHeight / 2 + 35, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Reports overlap when any of five points of box 2, its four corners and its centre, lies
     * strictly inside box 1. Example: box 1 at 0,0 sized 100 by 50 and box 2 at 90,40 sized 30 by
     * 30 overlap because 90,40 is inside. A box 2 that fully encloses a smaller box 1 has none of
     * those points inside, and points lying exactly on an edge do not count.
     */
    private static boolean boxOverlap(int box1X, int box1Y, int box1W, int box1H, int box2X, int box2Y, int box2W, int box2H)
    {
        boolean overlaps;
        if(box2X > box1X && box2X < box1X + box1W && box2Y > box1Y && box2Y < box1Y + box1H)
            overlaps = true;
        else
            if(box2X + box2W > box1X && box2X + box2W < box1X + box1W && box2Y > box1Y && box2Y < box1Y + box1H)
                overlaps = true;
            else
                if(box2X + box2W > box1X && box2X + box2W < box1X + box1W && box2Y + box2H > box1Y && box2Y + box2H < box1Y + box1H)
                    overlaps = true;
                else
                    if(box2X > box1X && box2X < box1X + box1W && box2Y + box2H > box1Y && box2Y + box2H < box1Y + box1H)
                        overlaps = true;
                    else
                        if(box2X + box2W / 2 > box1X && box2X + box2W / 2 < box1X + box1W && box2Y + box2H / 2 > box1Y && box2Y + box2H / 2 < box1Y + box1H)
                            overlaps = true;
                        else
                            overlaps = false;
        return overlaps;
    }

    /**
     * Ends a run: switches the menu to its play-again entry, moves the accumulated totalScore into
     * score, returns the level to 1 and loads the stored table. A total that beats any of the five
     * stored scores opens name entry; anything else returns to the menu. Images that fail to load
     * for the menu entry are ignored.
     */
    public final void checkHighScore()
    {
    	midlet.menu.playAgainShown =true;
    	midlet.menu.resumeAvailable = false;
        gameState=1;

        		try {
        				midlet.menu.menuSelectedImages[0]=Image.createImage("/intro/play_again_sel.png");
        				midlet.menu.menuImages[0]=Image.createImage("/intro/play_again.png");
        				}catch(Exception e){}
        score = totalScore;
        midlet.gameCanvas.level = 1;
         ScoreTable.load(ScoreTable.names, ScoreTable.scores);
        // Beating any one of the five entries is the same as beating the lowest; a tie with every
        // entry does not qualify.
        if(score > ScoreTable.scores[0] || score > ScoreTable.scores[1] || score > ScoreTable.scores[2] || score > ScoreTable.scores[3] || score > ScoreTable.scores[4])
        {
System.out.println("gggg");
       midlet.nameEntry = new NameEntryScreen(midlet);
    	midlet.display.setCurrent(midlet.nameEntry);
        }else{
			midlet.menu.state = "wannacompete";
			midlet.display.setCurrent(midlet.menu);
            }
    }

    /**
     * Counts the digits, then draws from the last digit leftward in 6-pixel steps so the number is
     * centred on x. Example: 123 has 3 digits, the first place is 3/2+1-1 = 1, so 3 goes at x+6, 2
     * at x and 1 at x-6; a single digit lands on x. A negative number skips the loop and draws
     * nothing, because no digit image matches.
     */
    private void drawNumber(Graphics g, int number, int clr, int x, int y)
    {
        int width = 0;
  int i = number;
  while(i > 9)
  {
		i /= 10;
		width++;
  }
  width++;
  int place = width / 2;
  place++;
  width = place - 1;
  i = number;
  while(i > 9)
  {
		drawDigit(g,i % 10,width,1,x ,y );
		i /= 10;
		width--;
  }
  drawDigit(g, i, width, 1, x , y);
    }

    /**
     * Draws the image for one decimal digit centred at x plus place times 6; any digit outside 0
     * to 9, or a clr other than 1, draws nothing.
     */
    private void drawDigit(Graphics g, int digit, int place, int clr, int x, int y)
    {
        if(clr == 1)
        {
            if(digit == 0)
            {
                g.drawImage(digit0Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
            }
            else
                if(digit == 1)
                {
                    g.drawImage(digit1Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                }
                else
                    if(digit == 2)
                    {
                        g.drawImage(digit2Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                    }
                    else
                        if(digit == 3)
                        {
                            g.drawImage(digit3Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                        }
                        else
                            if(digit == 4)
                            {
                                g.drawImage(digit4Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                            }
                            else
                                if(digit == 5)
                                {
                                    g.drawImage(digit5Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                                }
                                else
                                    if(digit == 6)
                                    {
                                        g.drawImage(digit6Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                                    }
                                    else
                                        if(digit == 7)
                                        {
                                            g.drawImage(digit7Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                                        }
                                        else
                                            if(digit == 8)
                                            {
                                                g.drawImage(digit8Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                                            }
                                            else
                                                if(digit == 9)
                                                {
                                                    g.drawImage(digit9Image, x + (place * 6), y, Graphics.TOP | Graphics.HCENTER);
                                                }
        }

    }

    @Override
    public final void keyPressed(int keyCode)
    {

        // Maps the key to a game action first; the direction and fire keys return or break inside
        // their cases, and every other key falls to the default branch, which checks raw key
        // codes.
        switch(getGameAction(keyCode))
        {

        case Canvas.UP:
        	// A new direction press is ignored while a hit or bump is running, so the player
        	// cannot steer out of a collision; a key already held before the hit stays held.
        	if(hitTimer==0 && dipStep==0)upHeld=true;
            return;

        case Canvas.LEFT:
        if(hitTimer==0 && dipStep==0)leftHeld = true;
            return;

        case Canvas.RIGHT:
        	if(hitTimer==0 && dipStep==0)rightHeld = true;
            return;

        case Canvas.DOWN:
        	if(hitTimer==0 && dipStep==0)downHeld = true;
            return;

         // FIRE triggers each roadside character whose spot is near the scooter. For a spot at x
         // s, where s is the segment scroll plus lane offset, and a spot image w wide, the window
         // is s minus w to s plus w, both exclusive. Example: s 100 and w 40 accept scooterX 61 to
         // 139.
         case Canvas.FIRE:
            if(characterIndexA == 0 && (scooterX > (scrollA + laneOffsets[laneIndexA]) - spotFrontImage.getWidth()) && scooterX < ((scrollA + laneOffsets[laneIndexA]) - spotFrontImage.getWidth() / 2) + spotFrontImage.getWidth() + spotFrontImage.getWidth() / 2)
            {
                auntyHit = true;
                // The aunty awards 100 points and one life, capped so lives never go above 5 this
                // way.
                score += 100;
                if(lives < 5)
                {
                	lives += 1;
                }
            }
            if(characterIndexB == 0 && (scooterX > (scrollB + laneOffsets[laneIndexB]) - spotFrontImage.getWidth()) && scooterX < ((scrollB + laneOffsets[laneIndexB]) - spotFrontImage.getWidth() / 2) + spotFrontImage.getWidth() + spotFrontImage.getWidth() / 2)
            {
                auntyHit = true;
                score += 100;
                if(lives < 5)
                {
                	lives += 1;
                }
            }
            if(characterIndexA == 1 && (scooterX > (scrollA + laneOffsets[laneIndexA]) - spotFrontImage.getWidth()) && scooterX < ((scrollA + laneOffsets[laneIndexA]) - spotFrontImage.getWidth() / 2) + spotFrontImage.getWidth() + spotFrontImage.getWidth() / 2)
            {
                dadHit = true;
                // The dad starts or restarts a 51-frame boost and awards 100 points.
                boosting = true;
                boostTimer = 0;
                score += 100;
            }
            if(characterIndexB == 1 && (scooterX > (scrollB + laneOffsets[laneIndexB]) - spotFrontImage.getWidth()) && scooterX < ((scrollB + laneOffsets[laneIndexB]) - spotFrontImage.getWidth() / 2) + spotFrontImage.getWidth() + spotFrontImage.getWidth() / 2)
            {
                dadHit = true;
                boosting = true;
                boostTimer = 0;
                score += 100;
            }
            // Characters 2 to 4 only award 50 points and show their greeting.
            if(characterIndexA > 1 && (scooterX > (scrollA + laneOffsets[laneIndexA]) - spotFrontImage.getWidth()) && scooterX < ((scrollA + laneOffsets[laneIndexA]) - spotFrontImage.getWidth() / 2) + spotFrontImage.getWidth() + spotFrontImage.getWidth() / 2)
            {
                hiiHit = true;
                score += 50;
            }
            if(characterIndexB > 1 && (scooterX > (scrollB + laneOffsets[laneIndexB]) - spotFrontImage.getWidth() / 2) && scooterX < ((scrollB + laneOffsets[laneIndexB]) - spotFrontImage.getWidth() / 2) + spotFrontImage.getWidth() + spotFrontImage.getWidth() / 2)
            {
                hiiHit = true;
                score += 50;
            }
            break;
        default:
            // These key codes open the in-game submenu with the first entry selected, but only
            // while not paused.
            if(keyCode == -6 || keyCode == Canvas.KEY_STAR || keyCode == -21 || keyCode == 21) {
if(paused ==false){
            		midlet.menu.selectedIndex = 0;
            		midlet.menu.state = "submenu";
                    midlet.display.setCurrent(midlet.menu);
					return;
			}

		}
            // These key codes toggle pause; the early return keeps an unpause from falling through
            // to the following check and pausing again.
            if(keyCode == -7 || keyCode == Canvas.KEY_POUND || keyCode == -22 || keyCode == 22)
            {
            	 if(paused)
                {
                    paused = false;
                    return;
                }
                if(!paused)
                    paused = true;
            }

            break;
        }
        return;
    }

    /**
     * Any release clears all four direction flags, so releasing one key while holding another
     * stops the scooter until a key is pressed again.
     */
    public final void keyReleased(int keyCode)
    {
        upHeld = false;
        leftHeld = false;
        rightHeld = false;
        downHeld = false;

    }
}
