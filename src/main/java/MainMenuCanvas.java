/*
 * Runs the portrait-only front end of the game. A string-valued state field picks which screen
 * paint draws: splash and loading, intro, main menu, pause submenu, instructions, about, top
 * score, global scorecard notice, exit confirmation, level story text, level win or game over.
 * keyPressed switches between these states or hands the display to the midlet's game canvas and
 * other screens. The constructor loads the backgrounds, and the first loading paint starts run on
 * a new thread to load the menu buttons while the logo shows. Keys set selectedIndex and
 * scrollDirection, which paint reads. Layout uses fixed 240x320 coordinates, while the real canvas
 * size only decides portrait or landscape.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends Canvas implements Runnable {
	private KeymonOnScooter_240_320 midlet;

	/**
	 * One instance is built in the constructor, but paint draws text through TextRenderer's static
	 * draw method and font field.
	 */
	private static TextRenderer textRenderer;
	/**
	 * Set to 240 and 320 in the constructor and used for every portrait layout position,
	 * independent of the real canvas size kept in canvasWidth and canvasHeight.
	 */
	private int screenWidth, screenHeight;
	/**
	 * Screen selector read by paint and keyPressed; starts at loading, which paint moves on to
	 * intro after 51 frames.
	 */
	String state="loading";
	/**
	 * Shared cursor for the seven-item main menu and the four-item submenu; UP and DOWN wrap it
	 * within the length of whichever list is active.
	 */
	int selectedIndex=0;
	/**
	 * stepCounter counts loading frames; scrollOffset is the upward shift of scrolling text in
	 * pixels (zero or negative); scrollDirection is 0 for idle, 1 for up and 2 for down; tickCount
	 * grows on each portrait paint and drives the arrow blinking.
	 */
	private int stepCounter=0, scrollOffset,scrollDirection=0, tickCount=0 ;
	private String sampleText="hello world";
	private Image arrowUpImage, arrowDownImage,logoImage, introImage,menuBackground,background, instructionsImage;
	/**
	 * Indexed like menuItems; entry 2 is replaced with sound-off or sound-on art when sound is
	 * toggled, and entry 0 with continue art when the submenu returns to the menu.
	 */
	Image[] menuSelectedImages =new Image[7];
	Image[] menuImages = new Image[7];
	private Image[] submenuSelectedImages = new Image[4];
	private Image[]  submenuImages =new Image[4];
	private Image submenuBackground,loadingImage;
	
	/**
	 * Entry 2's text also serves as the sound flag that the FIRE handler tests, and entry 0
	 * becomes "Continue" after leaving a game through the submenu.
	 */
	private String[] menuItems = { "Start Game", "Instructions","Sound(on)", "Top Score", "Global Scorecard", "About", "Exit" };
	// Submenu items.
	private String[] submenuItems = { "Continue", "New Game", "Menu", "Exit" };
	// instructions
	private String[] instructionLines = { "", "Play as Keymon and help", "Rohan drive his best to", "reach the destination",
			"safely in each level.", "Collect bonus elements", "that will give you extra", "points and help you",
			"drive better.", "Bumping into obstacles", "will reduce Rohan's health.", "Burger - Collecting this",

			"will give Rohan some", "additional health.", "Rocket - Collecting this", "will make the scooter move",
			"faster for some time.", "", "Controls - ", "Use the D-Pad or 2/4/6/8",

			"to manoeuvre the scooter.", "Press 5 to take burger", "Rocket." };
	// level1 text
	private String[] level1Lines = { "", "Rohan, Dude you are late", "for school. If you get",
			"punished you will have to", "wait after school hours!", "Which means you will be",
			"late for Rahul's Birthday", "party as well. But watch",

			"out for speed breakers,", "spilled oil & grease.", "Let's go!", };
	// level2 text
	private String[] level2Lines = { "",
			"Dude, Now let's head home",
			"and get you ready for",
			"Rahul's Birthday Bash!",
			"After all Mini is also",
			"coming. I heard her yell",
			"Sid. But there's too much",
			"of traffic so you will",
			"have to avoid bumping",
			"into the cars on the road",
			"or we will lose speed ",
			"and you will lose",
			"health! Hehe!",};
	// level3 text
	private String[] level3Lines = {
			"", 
			"Dude! Now that we are", 
			"ready, let's head to",
			"the party venue!", 
			};
	//about 
	private String[] aboutLines = { 
			"" ,
			"Keymon On a Scooter", 
			"Mobile game",
			"Copyright 2011 ", 
			"Northwind Entertainment",
			"All Rights Reserved.",
			"Version 1.0 ",
			"Developed by Brightleaf.",
			"",
			"In case of technical",
			"problems, In case of",
			"technical problems,",
			"please contact",
			"support@brightleaf.example",
			"Vendor Brightleaf.",
			"",
			"Programmers",
			"Alex Morgan",
			"Jamie Lee",
			"",
			"Graphics",
			"Chris Doe",
			"Sam Rivera",
			"",
			"Quality assurance",
			"Taylor Quinn",
			};
	
	
	//scorecard
	private String[] scorecardLines = { 
			"Retrieval of Global",
			"Scorecard will",
			 "depend on carrier",
			"networks and handset",
			 "compatibility"
			};
	//wannacompete
	private String[] competeLines = { 
			"Submit your score",
			"to compete with",
			"gamers all round",
			 "the globe This",
			 "feature will depend",
			"on carrier networks",
			 "and handset",
			 "compatibility."
			};
	
	/**
	 * Moved by LEFT and RIGHT and clamped to the range 0 to 2; the menu Instructions choice resets
	 * it to 0.
	 */
	private int optionIndex;
	private int canvasWidth;
	private int canvasHeight;
	/**
	 * Keeps its previous value when the canvas is exactly square, because neither comparison in
	 * paint matches.
	 */
	private boolean portrait;
	/**
	 * Records whether the exit prompt was opened from the submenu, so cancelling returns to the
	 * screen it came from.
	 */
	private boolean exitFromSubmenu;
	boolean playAgainShown;
	/**
	 * When true, Start Game resumes the paused game instead of starting a new one; it is set by
	 * the submenu's Menu choice. Together with playAgainShown it also sets the y position of the
	 * first menu item.
	 */
	boolean resumeAvailable;

	MainMenuCanvas(KeymonOnScooter_240_320 midlet) {
		this.midlet = midlet;
		screenHeight = 320;
	    screenWidth = 240;
	    // Text helpers are set up before any paint can draw text with TextLines or TextRenderer.
	    TextLines.init();
		textRenderer=new TextRenderer();
		// A failed load is only printed, leaving the remaining images null; drawing a null image
		// later would throw in paint.
		try {
			loadingImage = Image.createImage("/intro/loading.png");
			logoImage=Image.createImage("/intro/logo.png");
			menuBackground=Image.createImage("/intro/menu_bg.png");
			submenuBackground=Image.createImage("/intro/submenu_bg.png");
			background=Image.createImage("/intro/bg.png");
			instructionsImage=Image.createImage("/intro/inst.png");

	    }catch (Exception e) {
			System.out.println("Exception caught111111111111 "+e);
			}	
	}
	
	
	public void showNotify() {
		
	}
	/**
	 * Stops the music whenever the canvas leaves the screen; any exception from the player is
	 * swallowed so hiding the canvas never fails.
	 */
	public void hideNotify() {
		try {
			midlet.music.stop();
			
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Runs on the thread started by the first loading paint and loads the arrows and every menu
	 * and submenu button while the splash plays. The menu and submenu paints read these arrays, so
	 * they stay null until this finishes.
	 */
	public void run() {
		try {
		    arrowUpImage = Image.createImage("/intro/arrup.png");
			arrowDownImage = Image.createImage("/intro/arrdown.png");
		    menuSelectedImages[0] = Image.createImage("/intro/start_sel.png");
		    menuSelectedImages[1] = Image.createImage("/intro/instruction_sel.png");
		    menuSelectedImages[2] = Image.createImage("/intro/snd_on_sel.png");
			menuSelectedImages[3] = Image.createImage("/intro/top_score_sel.png");
		    menuSelectedImages[4] = Image.createImage("/intro/global_score_sel.png");
		    menuSelectedImages[5] = Image.createImage("/intro/about_sel.png");
		    menuSelectedImages[6] = Image.createImage("/intro/exit_sel.png");
		    menuImages[0] = Image.createImage("/intro/start.png");
		    menuImages[1] = Image.createImage("/intro/instruction.png");
		    menuImages[2] = Image.createImage("/intro/snd_on.png");
			menuImages[3] = Image.createImage("/intro/top_score.png");
		    menuImages[4] = Image.createImage("/intro/global_score.png");
		    menuImages[5] = Image.createImage("/intro/about.png");
		    menuImages[6] = Image.createImage("/intro/exit.png");	
		    submenuSelectedImages[0] = Image.createImage("/intro/continue_sel.png");
			submenuSelectedImages[1] = Image.createImage("/intro/new_game_sel.png");
			submenuSelectedImages[2] = Image.createImage("/intro/menu_sel.png");
			submenuSelectedImages[3] = Image.createImage("/intro/exit2_sel.png");
			submenuImages[0] = Image.createImage("/intro/continue.png");
			submenuImages[1] = Image.createImage("/intro/new_game.png");
			submenuImages[2] = Image.createImage("/intro/menu.png");
			submenuImages[3] = Image.createImage("/intro/exit2.png");
			System.out.println("images loaded");
		}catch (Exception e) {
			System.out.println("Exception caught "+e);
		}
			
		
	}
	public void paint(Graphics g) {
		canvasWidth =getWidth();
		canvasHeight =getHeight();
		
		// Width and height come from the device on every paint, so rotating the device switches
		// between the game screens and the landscape notice below.
		if (canvasWidth < canvasHeight) {
			portrait =true;
		} else	if (canvasWidth > canvasHeight) {
			portrait =false;
		}
		
		if(portrait ) {
			// Counts portrait frames only; the scroll arrows skip drawing whenever tickCount % 8
			// == 0, so they blink off for one frame in eight.
			tickCount++;
			g.setColor(255, 255, 255);
			g.fillRect(0,0, screenWidth, screenHeight);
		if(state.equals("loading")) {
		    g.setColor(255, 255, 255);
			g.fillRect(0,0, screenWidth, screenHeight);
			// stepCounter is 0 only on the first loading frame, so the image loader thread starts
			// exactly once; state has already left loading when the counter is reset to 0.
			if(stepCounter==0){
				new Thread(this).start();
			}
			// Frames with stepCounter 0 to 24 show the logo and frames 25 to 50 show the loading
			// image.
			if(stepCounter<25) {
		    g.drawImage(logoImage, screenWidth/2, screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);	
			} else {
			g.drawImage(loadingImage, screenWidth/2, screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);
		}
		// On the frame where stepCounter reaches 50, the logo is released, the counter is reset
		// for reuse, and the intro image is loaded; a failed load leaves introImage null.
		if(stepCounter<50) {
			stepCounter++;		
		} else {
			logoImage=null;
			state="intro";
			stepCounter=0;	
			try {
				introImage = Image.createImage("/intro/intro.png");
			} catch (Exception e) {
				
			}
		}
		
		} else if(state.equals("sound")) {
			g.drawImage(background, 0,0, Graphics.TOP | Graphics.LEFT );
			g.drawImage(null, screenWidth/2, screenHeight/2 , Graphics.VCENTER | Graphics.HCENTER);
			g.setClip(0, 0, screenWidth, screenHeight);
			int x = 0, y = 0;
			g.setColor(255, 215, 75);
			x = 1;
			y = screenHeight - 1;
			g.drawImage(null, x, y,Graphics.BOTTOM | Graphics.LEFT);
			x = screenWidth - 1;
			y = screenHeight - 1;
			g.drawImage(null, x, y,Graphics.BOTTOM | Graphics.RIGHT);
			
	
			
		} else if (state.equals("intro")) {
			logoImage=null;
			
			// Restarts the music on every intro frame while sound is on; player errors are
			// ignored.
			if(midlet.gameCanvas.soundOn) {
				try {
					midlet.music.start();	
				} catch (Exception e) {
					
				}
			}
		
		g.setColor(0,0,0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		// The counter still advances here, but only FIRE in keyPressed leaves the intro.
		stepCounter++;
		g.drawImage(introImage, 0, 0,Graphics.TOP | Graphics.LEFT );
 		g.setColor(255, 255, 255);
	
		
			} else if(state.equals("submenu")) {
			try {
				midlet.music.stop();
			} catch (Exception e) {
				
			}
		// Each of the four buttons has a fixed top y (86, 123, 156, 183) matching the submenu
		// background, centred 27 pixels right of the screen middle.
		int height=23;
		g.drawImage(submenuBackground, 0,0, Graphics.TOP | Graphics.LEFT );
		for (int i = 0; i < submenuItems.length; i++) {
			
			if(i==0) {
				height=86;
			}else if(i==1) {
				height=123;
			}else if(i==2) {
				height=156;
			}else if(i==3) {
				height=183;
			}
			
			// The highlighted button is drawn from the selected-image array, and every other
			// button from the plain array.
			if (i == selectedIndex) {
				g.drawImage(submenuSelectedImages[i], screenWidth/2+27, height,  Graphics.TOP | Graphics.HCENTER );
				g.setClip(0, 0, screenWidth, screenHeight);
			} else {
				
				g.drawImage(submenuImages[i],  screenWidth/2+27, height,  Graphics.TOP | Graphics.HCENTER );
				}
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		 

			
		} else if (state.equals("menu")) {
			// The intro image is no longer needed once the menu is shown, so its reference is
			// dropped.
			introImage=null;
			try {
				midlet.music.stop();
			} catch (Exception e) {
				
			}
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
	        int height=23;
			g.drawImage(menuBackground, 0,0, Graphics.TOP | Graphics.LEFT );
 			for (int i = 0; i < menuSelectedImages.length; i++) {
 			
 				// Item 0's top depends on which art it carries: 21 for the continue art when
 				// resumeAvailable is set, 19 when playAgainShown is set, and 23 otherwise.
 				if(i==0) {
				    	if(resumeAvailable) {
				    		height=21;
				    	}else if(playAgainShown) {
				    		height=19;
						} else	 {
				    		height=23;
						}
				}else if(i==1) {
					height=54;
				}else if(i==2) {
					height=86;
				}else if(i==3) {
					height=125;
				}else if(i==4) {
					height=155;
				}else if(i==5) {
					height=182;
				}else if(i==6) {
					height=227;
				}
	 
				if (i == selectedIndex) {
					// Each button is drawn one pixel above its listed y and 32 pixels right of
					// centre to line up with the menu background.
					g.drawImage(menuSelectedImages[i], screenWidth/2+32,height-1,  Graphics.TOP | Graphics.HCENTER );
					g.setClip(0, 0, screenWidth, screenHeight);
				} else {
					g.drawImage(menuImages[i],  screenWidth/2+32, height-1,  Graphics.TOP | Graphics.HCENTER );
				}
				g.setClip(0, 0, screenWidth, screenHeight);
			} 
			
			
			
		} else if (state.equals("instruction")) {
			int x =screenWidth / 2;
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(instructionsImage, screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
			TextRenderer.draw(g, "INSTRUCTIONS" , x,64, Graphics.TOP | Graphics.LEFT,
					TextRenderer.font);
			for (int i = 0; i < instructionLines.length; i++) {
				if (((130 + i*15) + scrollOffset) > 130
						&& ((130 +i* 15) + scrollOffset) < screenHeight-40) {
					TextLines.drawText(g, instructionLines[i], x,(130 +i * 15) + scrollOffset,
							Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
				}
			}
			 
			// With 23 lines the text ends at 130 + 345 = 475, past 280, so scrolling applies. Down
			// moves 5 pixels per paint until 475 + offset is no longer above 280, stopping at -195
			// after 39 steps; up moves back until the offset is 0.
			if (130 + instructionLines.length * 15 > screenHeight-40) {
				if (scrollDirection==1) {
					if (scrollOffset < 0) {
						scrollOffset = scrollOffset + 5;
					}
				} else if (scrollDirection==2) {
					if ((130 + instructionLines.length * 15) + scrollOffset > screenHeight-40) {
						scrollOffset = scrollOffset - 5;
					}
				}
			}
			g.setClip(0, 0, screenWidth, screenHeight);
			// The up arrow shows while text is hidden above (offset below 0), and the down arrow
			// shows while text extends past y 280.
			if (130 + instructionLines.length *15 >  screenHeight-40) {
				if (scrollOffset < 0) {
					if (tickCount % 8 != 0) {
					 	g.drawImage(arrowUpImage,  screenWidth/2,110, Graphics.TOP | Graphics.HCENTER);
					}
				}
				if ((130 + instructionLines.length * 15) + scrollOffset > screenHeight-40) {

					if (tickCount % 8 != 0) {
						g.drawImage(arrowDownImage, screenWidth / 2, screenHeight-20,Graphics.BOTTOM | Graphics.HCENTER);
					}
				}
			}
			TextRenderer.draw(g, "Back", screenWidth-25, screenHeight-15,
					Graphics.TOP | Graphics.LEFT, TextRenderer.font);
		
			
		}
		else if (state.equals("HOF")) {
			int  x =screenWidth / 2;
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(instructionsImage, screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
			TextRenderer.draw(g, "GLOBAL SCORECARD" , x,64, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			for (int i = 0; i < scorecardLines.length; i++) {
					// The scorecard notice does not scroll; its five lines start at y 160, 15
					// pixels apart.
					TextLines.drawText(g, scorecardLines[i], x,(150 +i * 15)+10,
							Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
			}
			TextRenderer.draw(g, "Back", screenWidth-25, screenHeight-13, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
			TextRenderer.draw(g, "Continue", 40, screenHeight-13,Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			
		}
		else if (state.equals("wannacompete")) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			
			for (int i = 0; i < competeLines.length; i++) {
						TextLines.drawText(g, competeLines[i], screenWidth/ 2,150 + i* 15,
							Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
			TextRenderer.draw(g, "NO", screenWidth - 15, screenHeight - 13,Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			TextRenderer.draw(g, "YES", 20, screenHeight - 13, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
			else if (state.equals("topscore")) {
			int x = screenWidth / 2;
			 g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			 g.drawImage(instructionsImage, screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
			TextRenderer.draw(g, "TOP SCORE", screenWidth/ 2, 64, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			
			  // Reloads the stored names and scores into ScoreTable's arrays on every paint of
			  // this screen before they are drawn.
			  ScoreTable.load(ScoreTable.names, ScoreTable.scores);
			TextLines.drawText(g, "Name", x-45, 145, Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
			TextLines.drawText(g, "Score", x+ 45, 145, Graphics.TOP | Graphics.LEFT, 0, TextLines.font);

			for (int i = 0; i < ScoreTable.scores.length-1; i++) {
				// Rows start at y 170, 25 pixels below the headers, with names 45 pixels left of
				// centre and scores 45 pixels right of it.
				TextLines.drawText(g,""+ ScoreTable.names[i], x-45, i * 15 +
				 145 +25, Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
				TextLines.drawText(g,""+ScoreTable.scores[i], x+45, i* 15 + 145
				 +25, Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
			}
			TextRenderer.draw(g, "Back", screenWidth - 25, screenHeight - 13, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			
		}else if (state.equals("about")) {
			int x = screenWidth / 2;
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(instructionsImage, screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
			TextRenderer.draw(g, "ABOUT", x, 64, Graphics.TOP | Graphics.LEFT,
					TextRenderer.font);
			// Uses the same window as the instructions. With 26 lines the text ends at 520, so
			// scrolling down stops at offset -240 after 48 steps of 5 pixels.
			for (int i = 0; i < aboutLines.length; i++) {
				if (((130 + i * 15) + scrollOffset) > 130
						&& ((130 + i * 15) + scrollOffset) < screenHeight-40) {
					TextLines.drawText(g, aboutLines[i], x,
							(130 + i * 15) + scrollOffset, Graphics.TOP | Graphics.LEFT,
							0, TextLines.font);
				}
			}
			if (130 + aboutLines.length * 15 > screenHeight-40) {
				if (scrollDirection==1) {
					if (scrollOffset < 0) {
						scrollOffset = scrollOffset + 5;
					}
				} else if (scrollDirection==2) {
					if ((130 + aboutLines.length * 15) + scrollOffset > screenHeight-40) {
						scrollOffset = scrollOffset - 5;
					}
				}
			}
			g.setClip(0, 0, screenWidth, screenHeight);
			if (130 + aboutLines.length * 15 > screenHeight-60) {
				if (scrollOffset < 0) {
					if (tickCount % 8 != 0) {
						g.drawImage(arrowUpImage,  screenWidth/2,110, Graphics.TOP | Graphics.HCENTER);
					}
				}
				if ((130 + aboutLines.length * 15) + scrollOffset > screenHeight-40) {
					if (tickCount % 8 != 0) {
						 g.drawImage(arrowDownImage, screenWidth / 2, screenHeight-20,Graphics.BOTTOM | Graphics.HCENTER);
					}
				}
			}
			TextRenderer.draw(g, "Back", screenWidth - 25, screenHeight - 13, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
		} 
		else if (state.equals("exit")) {
			g.drawImage(background, 0, 0,Graphics.TOP | Graphics.LEFT);
			TextLines.drawText(g, "Do You Want to Exit?", screenWidth / 2, 180, Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
			g.setClip(0, 0, screenWidth, screenHeight);
			TextRenderer.draw(g, "NO", screenWidth - 15, screenHeight - 13,Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			TextRenderer.draw(g, "YES", 20, screenHeight - 13, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
		} 
		else	if (state.equals("levelwin")) {
			try {
				midlet.music.stop();
				
			} catch (Exception e) {
				
			}
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);	
			// The game canvas's level already points at the next level here: 2 shows level 1
			// completed, 3 shows level 2 completed, and 4 shows the final win.
			if (midlet.gameCanvas.level == 2) {
				TextRenderer.draw(g, "LEVEL 1 COMPLETED", screenWidth / 2, 150, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			} else if (midlet.gameCanvas.level == 3) {
				TextRenderer.draw(g, "LEVEL 2 COMPLETED", screenWidth / 2, 150, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			} else if (midlet.gameCanvas.level == 4) {
				TextRenderer.draw(g, "YOU WIN", screenWidth / 2, 150, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			}
			TextRenderer.draw(g, "SCORE   "+midlet.gameCanvas.score,  screenWidth / 2, 180, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
			TextRenderer.draw(g, "Press 5", screenWidth / 2,screenHeight - 17, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
		
			
			
		} else	if (state.equals("leveltext")) {
			int x =screenWidth / 2;
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			 g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			 g.drawImage(instructionsImage, screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
			// scrollOffset is added to the level 1 and level 2 text, but this branch never changes
			// it, and FIRE zeroes it before any transition, so the story text shows unshifted.
			if (midlet.gameCanvas.level == 1) {	
				TextRenderer.draw(g, "LEVEL 1" , x,64, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
				for (int i = 0; i < level1Lines.length; i++) {
					TextLines.drawText(g, level1Lines[i], (x),120 + i * 15 +scrollOffset,Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
				}
			}
			else if (midlet.gameCanvas.level == 2) {
				TextRenderer.draw(g, "LEVEL 2  " , screenWidth/2,64, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
				for (int i = 0; i < level2Lines.length; i++) {
					TextLines.drawText(g, level2Lines[i], (x),100+ i * 15 + scrollOffset,Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
				}
			
				}  
			else if (midlet.gameCanvas.level == 3) {
			TextRenderer.draw(g, "LEVEL 3 " , screenWidth/2,64, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
			for (int i = 0; i < level3Lines.length; i++) {
				TextLines.drawText(g, level3Lines[i],screenWidth/2,150 + i* 15+10, Graphics.TOP | Graphics.LEFT, 0, TextLines.font);
				
			}
		
			} 
			TextRenderer.draw(g, "Press 5", screenWidth / 2,screenHeight - 17, Graphics.TOP | Graphics.LEFT,TextRenderer.font);
		} 
		else	 if (state.equals("gameover")  ) {
			try {
				midlet.music.stop();
			} catch (Exception e) {
			
			}
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth,screenHeight);
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			TextRenderer.draw(g, "YOU LOOSE", screenWidth/2, 150, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			TextRenderer.draw(g, "SCORE " + midlet.gameCanvas.score,
					screenWidth/ 2, 180, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			TextRenderer.draw(g, "Press 5", screenWidth/ 2, screenHeight-17, Graphics.TOP | Graphics.LEFT, TextRenderer.font);
			
			}
		
		
		
		int length = 0;
		String reversed = "";
		length = sampleText.length();
		int h = 0;
		while (h < length) {
			reversed = sampleText.substring(h, h + 1) + reversed;
			h++;

		}
		System.out.println("reverse1111==>"+reversed);
	} else	{	

		// Landscape gets a black screen with a centred notice sized from the real canvas
		// dimensions instead of the fixed 240x320 layout, and the music is stopped.
		try {
			midlet.music.stop();
		} catch (Exception e) {
		}
		g.setColor(0, 0, 0);
		g.fillRect(0, 0,this.canvasWidth,this.canvasHeight);

		g.setColor(255, 255, 255);
		g.drawString("Landscape view is not supported.", this.canvasWidth/2, this.canvasHeight/2-40 , Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("Please switch back to ", this.canvasWidth/2, this.canvasHeight/2, Graphics.HCENTER
		| Graphics.TOP);
		g.drawString(" Portrait view ", this.canvasWidth/2, this.canvasHeight/2+35, Graphics.HCENTER
		| Graphics.TOP);
		
	
	}

	}
	/**
	 * Directions and FIRE are matched through getGameAction. Codes that map to no game action
	 * reach the default branch, where raw key codes select the left and right on-screen choices.
	 */
	public void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
		case Canvas.DOWN: {

			if (state.equals("menu")) {
				// Wraps around, so DOWN on the last item (index 6) returns to index 0.
				selectedIndex++;

				if (selectedIndex > menuItems.length - 1)
					selectedIndex = 0;
			} else if (state.equals("submenu")) {
				selectedIndex++;

				if (selectedIndex > submenuItems.length - 1)
					selectedIndex = 0;
			} else if (state.equals("instruction")
					|| state.equals("leveltext") || state.equals("about")) {
				// The direction stays set until keyReleased clears it, so holding the key scrolls
				// 5 pixels on every paint.
				scrollDirection=2;
			} else if(state.equals("wannacompete")) {
				scrollDirection=6;
			}
			
			break;

		}
		case Canvas.LEFT: {
			
			optionIndex--;
			if (optionIndex < 0)
				optionIndex = 0;
			break;
		}
		case Canvas.RIGHT: {
		
			optionIndex++;
			if (optionIndex > 2)
				optionIndex = 2;
			break;
		}
		case Canvas.UP: {
			if (state.equals("menu")) {
				selectedIndex--;
				if (selectedIndex < 0)
					selectedIndex = menuItems.length - 1;
			} else if (state.equals("submenu")) {
				selectedIndex--;
				if (selectedIndex < 0)
					selectedIndex = submenuItems.length - 1;
			} else if (state.equals("instruction")
					|| state.equals("leveltext") || state.equals("about")) {
				scrollDirection=1;
			} else if(state.equals("wannacompete")) {
				scrollDirection=5;
			}

			break;
		}
		case Canvas.FIRE: {
			// Any FIRE press zeroes the scroll position, so the next text screen starts at its
			// top.
			scrollOffset=0;
			if (state.equals("intro") ) {
				state="menu";
				// Only this branch breaks early; all others fall through to the break at the end
				// of the case.
				break;
			} else if(state.equals("giudetext") ) {
				state="menu";
			} else if (state.equals("menu")) {
				if (selectedIndex == 0) {
				

					// With a paused game available, FIRE resumes it on the game canvas. Otherwise
					// the crash, traffic and hit flags and gameState are cleared, the game is
					// reset, and the level story screen is shown.
					if (resumeAvailable) {
						midlet.gameCanvas.paused=false;
						midlet.display.setCurrent(midlet.gameCanvas);
						
					} else {
						midlet.gameCanvas.crashed=false;
						midlet.gameCanvas.traffic.enabled=false;
						midlet.gameCanvas.hitFlag=false;
						midlet.gameCanvas.gameState = 0;
						midlet.gameCanvas.reset();
						state = "leveltext";
					}

				}  else if (selectedIndex == 1) {
					scrollOffset = 0;
					optionIndex = 0;

					state="instruction";
				

				} else if (selectedIndex == 2) {
					// The label text itself decides the toggle: "Sound(on)" becomes "Sound(off)"
					// with soundOn false, and the reverse. Both button images are swapped to
					// match, and failed loads keep the old art.
					if (menuItems[selectedIndex].equals("Sound(on)")) {
							 menuItems[selectedIndex] = "Sound(off)";
							 midlet.gameCanvas.soundOn=false;
						try {
							menuSelectedImages[2] = Image.createImage("/intro/snd_off_sel.png");
							menuImages[2] = Image.createImage("/intro/snd_off.png");
						} catch (Exception e) {
						
						}
					} else if (menuItems[selectedIndex].equals("Sound(off)")) {
						menuItems[selectedIndex] = "Sound(on)";
						 midlet.gameCanvas.soundOn=true;
						try {
							menuSelectedImages[2] = Image.createImage("/intro/snd_on_sel.png");
							menuImages[2] = Image.createImage("/intro/snd_on.png");
						} catch (Exception e) {
						
						}
					}

				} else if (selectedIndex == 3) {
				
					 state = "topscore";
				} else if (selectedIndex == 4) {
					state="HOF";
				} else if (selectedIndex == 5) {
					state="about";
				} else if (selectedIndex == 6) {
					state = "exit";
					exitFromSubmenu = false;
					break;
				}	
			} else if (state.equals("leveltext")) {
			// Starting play from the story screen unpauses and resets the game canvas, then makes
			// it the current display.
			midlet.gameCanvas.paused=false;
			midlet.gameCanvas.reset();
			midlet.display.setCurrent(midlet.gameCanvas);
			
			}else if (state.equals("submenu")) {
				if (selectedIndex == 0) {
					midlet.gameCanvas.paused=false;
					midlet.display.setCurrent(midlet.gameCanvas);
				} else if (selectedIndex == 1) {
					midlet.gameCanvas.crashed=false;
					midlet.gameCanvas.traffic.enabled=false;
					midlet.gameCanvas.hitFlag=false;
					midlet.gameCanvas.gameState = 0;
					midlet.gameCanvas.level=1;
					midlet.gameCanvas.reset();
					// The game canvas is shown at once, so the leveltext state only matters when
					// this canvas is displayed again.
					state = "leveltext";
					midlet.display.setCurrent(midlet.gameCanvas);
				} else if (selectedIndex == 2) {
					// Leaving a game for the main menu turns item 0 into Continue, with matching
					// art, and puts the cursor on it, so FIRE there resumes through the
					// resumeAvailable branch.
					playAgainShown=false;
					resumeAvailable=true;
					menuItems[0]="Continue";
					try {
						menuSelectedImages[0]= Image.createImage("/intro/continue_sel2.png");
						menuImages[0] = Image.createImage("/intro/continue2.png");
					} catch (Exception e) {
						
					}
					state = "menu";
					selectedIndex = 0;
				} else if (selectedIndex == 3) {
					state = "exit";
					exitFromSubmenu = true;
				}
			}else if (state.equals("gameover")) {
					
				// High-score handling is passed to the game canvas; this handler leaves state
				// unchanged here.
				midlet.gameCanvas.checkHighScore();
			} else if (state.equals("levelwin")) {
				// A level of 4 or more means the last level is done, so the high-score check runs;
				// otherwise the game is reset and the next level's story text is shown.
				if (midlet.gameCanvas.level >=4) {	
					midlet.gameCanvas.checkHighScore();
				} else {
					midlet.gameCanvas.reset();
					state="leveltext";	
				}
				
			}
			break;
		}
		default:
			{
				// These codes act as the left-side choice drawn as YES or Continue: they open the
				// global score or compete screens, confirm exit, or turn sound on.
				if (keyCode == -6 || keyCode == '*' || keyCode== -21 || keyCode== 21) {
		
					if (state.equals("HOF")) {
						midlet.scoreScreen=new GlobalScoreScreen(midlet);
						midlet.display.setCurrent(midlet.scoreScreen);
					}  else if(state.equals("wannacompete")) {
						midlet.competeScreen=new CompeteScreen(midlet);
						midlet.display.setCurrent(midlet.competeScreen);
						} else if (state.equals("exit")) {
						// Exiting calls the midlet's own destroyApp cleanup before telling the
						// platform that the midlet has finished.
						midlet.destroyApp(false);
						midlet.notifyDestroyed();
					} else if (state.equals("sound")) {
						// Choosing sound on from the sound prompt sets the label, the flag and the
						// button art the same way the menu toggle does, then moves on to the
						// intro.
						menuItems[2]="Sound(on)";
						 midlet.gameCanvas.soundOn=true;
						try {
							menuSelectedImages[2] = Image.createImage("/intro/snd_on_sel.png");
							menuImages[2] = Image.createImage("/intro/snd_on.png");
						} catch (Exception e) {
						
						}
						state = "intro";
					}  
				} else if ((keyCode == -7 || keyCode == '#'|| keyCode== -22 || keyCode== 22) && state!="loading" && state!="intro" )  {
					if (state == "instruction" || state == "topscore" || state=="about"|| state=="HOF")	 {
						state = "menu";
					}  else if (state.equals("giudetext")) {
						state="menu";
					} else if(state.equals("exit")) {
						// Cancelling the exit prompt returns to whichever screen opened it, as
						// recorded when Exit was chosen.
						if(!exitFromSubmenu) {
						state="menu";
						}else {
							state="submenu";
						}
					} else if(state.equals("sound")) {
					 menuItems[2]="Sound(off)";
					 midlet.gameCanvas.soundOn=false;
					 
					 try {
					 	menuSelectedImages[2] = Image.createImage("/intro/snd_off_sel.png");
					 	menuImages[2] = Image.createImage("/intro/snd_off.png");
					 } catch (Exception e) {
					 		
					 	}
					 
					 state = "intro";
					}else if(state.equals("wannacompete")) {
						state="menu";
						}
				}
				break;
			}

		}
	}
	/**
	 * Releasing any key stops scrolling, since paint only moves the text while scrollDirection is
	 * 1 or 2.
	 */
	public void keyReleased(int keyCode) {
		scrollDirection=0;
	}
}
