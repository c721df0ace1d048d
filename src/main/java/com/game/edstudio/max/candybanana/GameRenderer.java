/*
 * OpenGL ES renderer for the game. Its constructor takes the context as the Start activity, builds
 * the GameRenderer2 scene, and then loads the image assets into Quads sized against a 480 by 800
 * reference screen. It also sets up particles and a randomly filled 10 by 12 candy grid. Each
 * frame it clears the buffers, lets the scene draw, shows or hides the banner ad through a Handler
 * according to SoundManager.mode, and sleeps so a frame cycle takes at least 33 ms. Game state
 * such as score, levels, coins and board arrays lives in package-visible fields here.
 */
package com.game.edstudio.max.candybanana;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer, SensorCallback {

	Quad playButton, playButtonPressed, exitButton, exitButtonPressed,
			aboutUsButton, aboutUsButtonPressed, helpButton,
			helpButtonPressed, backButton, backButtonPressed,
			soundOnButton, soundOffButton, aboutUsImage,
			soundIcon0, soundIcon1, privacyPolicyButton, privacyPolicyButtonPressed, soundIcon03;
	/**
	 * Assigned in the constructor from the context. It is static so the handlers reach the
	 * activity without a renderer reference, and it holds the activity of the most recently
	 * constructed renderer.
	 */
	public static Start activity;
	Quad gameOverImage, congratsImage, splashImage, menuImage,
			powerBackground, helpBackground, lockIcon, arrowIcon, bottomIcon,
			dialogBox;
	Quad rightArrowImage, powerLockImage, gameplayLockImage,
			gameplayLockImageAlt, congratsTitleImage;
	Quad[] birdImages, smokeFrames, snowFrames, continueButtons,
			replayButtons, nextLevelButtons, menuButtons, nestImages,
			levelImages, bgImages, animationFrames;
	Quad[] bird0Frames, bird1Frames, bird2Frames, bird3Frames, bird4Frames,
	bird5Frames, bird6Frames, bird7Frames;
	Context context;
	final GameRenderer2 scene;
	boolean[] powersOwned = new boolean[5];
	public int frameCount;
	/**
	 * Sized 120, the same number of cells as the 10 by 12 candy grid built in loadAssets.
	 */
	byte[] boardColors = new byte[120];
	int score = 0;
	int levelIndex = 0, stage = 0, moveCount = 0, boardColorCount = 0, pageStart = 1;
	Quad[][] powerFrames;
	Particle2 ball, nextBall; 
	RandomDrift[] snowflakes;
	Particle[] particles;
	int unlockedLevels = 1, currentLevel = 0, coins = 0, backgroundIndex = 0, levelScore, tapCount;
	Drifter[][] bursts;
	/**
	 * Both grids are 10 rows of 12 and are filled together in loadAssets. Each candies row is
	 * created only after the ball setup there.
	 */
	BlastState[][] candies;
	/**
	 * Two strips, each cut into ten equal slices by loadFontStrips.
	 */
	Quad[][] fontStrips;
	
	/**
	 * Wraps an in-memory bitmap in a Quad whose size is its pixel size divided by 480 and 800; for
	 * example, a 48 by 80 bitmap gives 0.1 by 0.1. Any exception, including one from a null
	 * bitmap, is swallowed and null is returned, with no log, unlike loadTexture.
	 */
	private static final Quad createTexture(Bitmap bitmap) {
		Quad quad = null;
		try {
			quad = new Quad(bitmap.getWidth() / 480f, bitmap.getHeight() / 800f);
			quad.setBitmap(bitmap);

		} catch (Exception e) {
		}

		return quad;
	}

    /**
     * Everything runs in one try with an empty catch, so the first exception ends loading and
     * leaves each later field at its previous value. A missing image does not throw here, because
     * loadTexture returns null for it, but a null used directly below does throw: birdImages[0]
     * for the cell size, or a font strip bitmap.
     */
    private void loadAssets() {
        try {
            menuImage = loadTexture("menu.jpg");
            splashImage = loadTexture("splash.jpg");
            gameplayLockImageAlt = loadTexture("gameplaylock.png");
            // Fifty particles and fifty snowflakes are allocated up front.
            particles = new Particle[50];

            for (int i = 0; i < particles.length; ++i) {
                particles[i] = new Particle();
            }

            aboutUsImage = loadTexture("aboutus.png");
            snowflakes = new RandomDrift[50];

            for (int i = 0; i < snowflakes.length; ++i) {
                snowflakes[i] = new RandomDrift();
            }

            snowFrames = new Quad[3];
            snowFrames[0] = loadTexture("snow/0.png");
            snowFrames[1] = loadTexture("snow/1.png");
            snowFrames[2] = loadTexture("snow/2.png");
            // Frames 0 to 23 come from files named by index in the Animaton folder.
            animationFrames = new Quad[24];

            for (int i = 0; i < animationFrames.length; ++i) {
                animationFrames[i] = loadTexture("Animaton/" + i + ".png");
            }

            // Only the row array is created here; each row of 12 is filled in the grid loop near
            // the end.
            candies = new BlastState[10][];
            bgImages = new Quad[5];

            for (int i = 0; i < bgImages.length; ++i) {
                bgImages[i] = loadTexture("bg" + i + ".jpg");
            }

            birdImages = new Quad[8];



            // Each bird set holds four frames: the base image followed by its _0, _1 and _2
            // variants.
            bird0Frames = new Quad[4];
            bird0Frames[0] = loadTexture("bird/bird0.png");
            bird0Frames[1] = loadTexture("bird/bird0_0.png");
            bird0Frames[2] = loadTexture("bird/bird0_1.png");
            bird0Frames[3] = loadTexture("bird/bird0_2.png");

            bird1Frames = new Quad[4];
            bird1Frames[0] = loadTexture("bird/bird1.png");
            bird1Frames[1] = loadTexture("bird/bird1_0.png");
            bird1Frames[2] = loadTexture("bird/bird1_1.png");
            bird1Frames[3] = loadTexture("bird/bird1_2.png");

            bird2Frames = new Quad[4];
            bird2Frames[0] = loadTexture("bird/bird2.png");
            bird2Frames[1] = loadTexture("bird/bird2_0.png");
            bird2Frames[2] = loadTexture("bird/bird2_1.png");
            bird2Frames[3] = loadTexture("bird/bird2_2.png");

            bird3Frames = new Quad[4];
            bird3Frames[0] = loadTexture("bird/bird3.png");
            bird3Frames[1] = loadTexture("bird/bird3_0.png");
            bird3Frames[2] = loadTexture("bird/bird3_1.png");
            bird3Frames[3] = loadTexture("bird/bird3_2.png");

            bird4Frames = new Quad[4];
            bird4Frames[0] = loadTexture("bird/bird4.png");
            bird4Frames[1] = loadTexture("bird/bird4_0.png");
            bird4Frames[2] = loadTexture("bird/bird4_1.png");
            bird4Frames[3] = loadTexture("bird/bird4_2.png");

            bird5Frames = new Quad[4];
            bird5Frames[0] = loadTexture("bird/bird5.png");
            bird5Frames[1] = loadTexture("bird/bird5_0.png");
            bird5Frames[2] = loadTexture("bird/bird5_1.png");
            bird5Frames[3] = loadTexture("bird/bird5_2.png");

            bird6Frames = new Quad[4];
            bird6Frames[0] = loadTexture("bird/bird6.png");
            bird6Frames[1] = loadTexture("bird/bird6_0.png");
            bird6Frames[2] = loadTexture("bird/bird6_1.png");
            bird6Frames[3] = loadTexture("bird/bird6_2.png");

            bird7Frames = new Quad[4];
            bird7Frames[0] = loadTexture("bird/bird7.png");
            bird7Frames[1] = loadTexture("bird/bird7_0.png");
            bird7Frames[2] = loadTexture("bird/bird7_1.png");
            bird7Frames[3] = loadTexture("bird/bird7_2.png");


            // Base image of each of the eight birds, loaded again into separate Quads from the
            // same files used as frame 0 of each set.
            for (int i = 0; i < birdImages.length; ++i) {
                birdImages[i] = loadTexture("bird/bird" + i + ".png");
            }

            smokeFrames = new Quad[16];

            // Loaded in reverse: total is decremented before use, so smokeFrames[0] is
            // smoke/15.png and smokeFrames[15] is smoke/0.png.
            int total = smokeFrames.length;
            for (int i = 0; i < smokeFrames.length; ++i) {
                total--;
                smokeFrames[i] = loadTexture("smoke/" + total + ".png");
            }

            congratsImage = loadTexture("congrats/3.png");
            gameOverImage = loadTexture("gameover/0.png");
            congratsTitleImage = loadTexture("congrats/Congratulations.png");
            // Six groups of eight frames, read from power/<group>/<frame>.png.
            powerFrames = new Quad[6][];

            for (int i = 0; i < powerFrames.length; ++i) {
                powerFrames[i] = new Quad[8];

                for (int j = 0; j < powerFrames[i].length; ++j) {
                    powerFrames[i][j] = loadTexture("power/" + i + "/" + j + ".png");
                }
            }

            exitButton = loadTexture("Button/exit.png");
            exitButtonPressed = loadTexture("Button/exit1.png");
            playButton = loadTexture("Button/play.png");
            playButtonPressed = loadTexture("Button/play1.png");
            soundOnButton = loadTexture("Button/sound1.png");
            soundOffButton = loadTexture("Button/sound2.png");

            privacyPolicyButton = loadTexture("Button/PrivacyPolicy.png");
            privacyPolicyButtonPressed = loadTexture("Button/PrivacyPolicysel.png");

            soundIcon0 = loadTexture("Button/soundico0.png");
            soundIcon1 = loadTexture("Button/soundico1.png");
            soundIcon03 = loadTexture("Button/sound03.png");
            aboutUsButton = loadTexture("Button/about-us.png");
            aboutUsButtonPressed = loadTexture("Button/about-us1.png");
            helpButton = loadTexture("Button/help.png");
            helpButtonPressed = loadTexture("Button/help1.png");
            backButton = loadTexture("Button/back.png");
            backButtonPressed = loadTexture("Button/back_0.png");
            powerBackground = loadTexture("power.jpg");
            helpBackground = loadTexture("help.jpg");
            lockIcon = loadTexture("lock.png");
            arrowIcon = loadTexture("arrow.png");
            bottomIcon = loadTexture("bottom.png");
            nestImages = new Quad[2];
            nestImages[0] = loadTexture("nest0.png");
            nestImages[1] = loadTexture("nest1.png");
            levelImages = new Quad[2];
            levelImages[0] = loadTexture("level0.png");
            levelImages[1] = loadTexture("level1.png");
            replayButtons = new Quad[2];
            replayButtons[0] = loadTexture("Button/replay0.png");
            replayButtons[1] = loadTexture("Button/replay1.png");
            nextLevelButtons = new Quad[2];
            nextLevelButtons[0] = loadTexture("Button/nextlevel0.png");
            nextLevelButtons[1] = loadTexture("Button/nextlevel1.png");
            menuButtons = new Quad[2];
            menuButtons[0] = loadTexture("Button/menu0.png");
            menuButtons[1] = loadTexture("Button/menu1.png");
            continueButtons = new Quad[2];
            continueButtons[0] = loadTexture("Button/continue0.png");
            continueButtons[1] = loadTexture("Button/continue1.png");
            dialogBox = loadTexture("dilogbox.jpg");

            powerLockImage = loadTexture("powerlock.png");
            gameplayLockImage = loadTexture("gameplaylock.png");
            rightArrowImage = loadTexture("right.png");

            // Both balls start with kind 1 and differ only in the value passed to their
            // constructor.
            ball = new Particle2(-0.75F);
            nextBall = new Particle2(-0.9F);
            ball.kind = (nextBall.kind = 1);

            // The board cell size is taken from the first bird image, so the layout follows that
            // image. If that image is null, this throws and ends loading.
            scene.cellWidth = birdImages[0].getWidth();
            scene.cellHeight = birdImages[0].getHeight();

            // Replaces the field default of -0.83 with a position half a cell in from -1; for
            // example, a cellWidth of 0.125 gives startX -0.9375.
            startX = -1 + (scene.cellWidth / 2f) ;
            boardColorCount = 40;
            bursts = new Drifter[10][];

            // Columns 0 to 4 of each row get a random value from 1 to 8 (nextInt(8) yields 0 to
            // 7), and columns 5 to 11 get 0. Every cell also gets a random animationCount from 0
            // to 98, so cells start out of step, and one Drifter is created per cell.
            for (int i = 0; i < 10; ++i) {
                candies[i] = new BlastState[12];
                bursts[i] = new Drifter[12];

                for (int j = 0; j < 12; ++j) {
                    bursts[i][j] = new Drifter();

                    if (j > 4) {
                        candies[i][j] = new BlastState(0);
                    } else {
                        candies[i][j] = new BlastState(1 + SoundManager.random.nextInt(8));
                    }

                    candies[i][j].animationCount = SoundManager.random
                            .nextInt(99);
                }

            }

            // Mode 3 is set only after every step above succeeded; if an exception ended loading,
            // mode keeps its earlier value.
            loadFontStrips();
            SoundManager.mode = 3;
        } catch (Exception e) {
        }
    }

	/**
	 * Opens the asset with try-with-resources so the stream is closed either way. A missing or
	 * undecodable file yields null rather than an exception.
	 */
	private Bitmap loadBitmap(String fileName) {
		Bitmap bitmap = null;

		try (InputStream inputStream = context.getAssets().open(fileName)) {
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
		}
		return bitmap;
	}

	  /**
	   * Slice j of each strip starts at width*j/10 and is width/10 wide, using integer division;
	   * for example, a 205 pixel strip gives 20 pixel slices at x 0, 20, 41, 61 and so on. A
	   * missing strip bitmap makes getWidth throw, and only the catch in loadAssets absorbs that.
	   */
	  private void loadFontStrips() {
	        fontStrips = new Quad[2][10];

	        for (int i = 0; i < fontStrips.length; ++i) {
	            Bitmap strip = loadBitmap("fontstrip/" + i + ".png");

	            for (int j = 0; j < fontStrips[i].length; ++j) {
	                fontStrips[i][j] = createTexture(Bitmap.createBitmap(strip, (strip.getWidth() * j) / fontStrips[i].length, 0, strip.getWidth() / fontStrips[i].length, strip.getHeight(), null, true));
	            }
	        }
	    }

	 /**
	  * Loads an asset image and sizes its Quad the same way as createTexture. On failure it logs
	  * the path and returns null, so callers carry on with a null field.
	  */
	 final Quad loadTexture(String str) {
		 Bitmap bitmap = loadBitmap(str);
		 Quad quad = null;
		 try
		 {
		 	quad = new Quad(bitmap.getWidth() / 480F, bitmap.getHeight() / 800F);
		 	quad.setBitmap(bitmap);
		 }
		 catch(Exception exception)
		 {
		 	Log.d("----------------=>  " + str, str + "   -----------    " + str);
		 }
		 return quad; 
	}


	/**
	 * Starts at construction time, so the first frame's sleep is measured from then.
	 */
	long lastFrameTime = System.currentTimeMillis();
	Quad unusedImage;

	// called by the framework to have us draw the next frame:
	public final void onDrawFrame(GL10 gl) {
		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// Resets the modelview matrix so transforms from the previous frame do not build up. This
		// relies on onSurfaceChanged leaving modelview as the current matrix.
		gl.glLoadIdentity();

		scene.draw(gl);
		
		// Modes 5, 7, 10 and 30 show the banner and every other mode hides it. A message is sent
		// only when the view's current visibility differs, not on every frame.
		if(activity.bannerAdView != null){
			Log.e("##", "working");
			if(SoundManager.mode == 5 || SoundManager.mode == 30 || SoundManager.mode == 10 || SoundManager.mode == 7){
				Log.e("##", "working----1111");
				if(activity.bannerAdView.getVisibility() == View.INVISIBLE){
					try{
						// The change goes through hudHandler because Android views must be changed
						// on the thread that owns them, not on this GL render thread.
						hudHandler.sendEmptyMessage(View.VISIBLE);
					}catch (Exception e) {}
				}
			}else{
				Log.e("##", "working----22222");
				if(activity.bannerAdView.getVisibility() == View.VISIBLE){
					try{
						hudHandler.sendEmptyMessage(View.INVISIBLE);
					}catch (Exception e) {}
				}
			}
		}
		// sleep the thread, to "limit" to 30fps:
		long currentTimeMillis = System.currentTimeMillis() - lastFrameTime;

		// The elapsed time covers the whole cycle since lastFrameTime was last set. For example,
		// 20 ms elapsed gives a 13 ms sleep, and 33 ms or more gives no sleep, which caps the rate
		// at about 30 frames per second.
		if (currentTimeMillis < 33L)
			try {
				Thread.sleep(33L - currentTimeMillis);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

		// Taken after the sleep, so the next frame's budget starts from here.
		lastFrameTime = System.currentTimeMillis();

	}


	/**
	 * Identity projection and modelview matrices mean drawing uses normalized coordinates from -1
	 * to 1 on both axes, whatever the surface size, with -1 as the left edge that startX is
	 * measured from.
	 */
	public final void onSurfaceChanged(GL10 gl, int iWidth1, int iHeight1) {
		gl.glViewport(0, 0, iWidth1, iHeight1);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

	}

	// Called whenever the surface is created, should do any one-time
	// initialisation stuff:
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Clears to black. The depth test with LEQUAL lets a later draw at equal depth replace an
		// earlier one.
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	/**
	 * Field initializers, including both handlers and lastFrameTime, run before this body. The
	 * handlers bind to the constructing thread's Looper, so constructing on a thread without one
	 * throws.
	 */
	public GameRenderer(Context context) {
		if (SensorHelper.isAvailable())
			SensorHelper.register(this);

		this.context = context;

		// The context must be a Start; any other Context fails this cast.
		activity = (Start) this.context;
		// The scene must exist before loadAssets runs, because loadAssets writes its cellWidth and
		// cellHeight.
		scene = new GameRenderer2(this);
		loadAssets();
	}

	/**
	 * These initializers run before the constructor body, so the startX set in loadAssets replaces
	 * -0.83 once loading reaches that step, while startY keeps 0.73.
	 */
	float startX = -0.83f, startY = 0.73f;
	

	String creditedPackages = new String();
	
	private Handler bannerHandler = new BannerHandler (this);
	
	/**
	 * Used by onDrawFrame to change the banner ad view's visibility.
	 */
	private Handler hudHandler = new HudHandler (this);
}
