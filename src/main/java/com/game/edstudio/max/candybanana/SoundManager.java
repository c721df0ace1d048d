/*
 * Static holder for sound playback and a few game-wide values: the shared Random, the sound
 * switch, the screen size and the current mode. Each play method creates its MediaPlayer from a
 * resource on first use, then starts it only if it is not already playing, so a repeat request
 * during playback is dropped rather than restarted. stopAllSounds stops, releases and nulls the
 * players it handles, and the next play call then creates a fresh player. Exceptions are swallowed
 * throughout, so a failed player means silence rather than a crash.
 */
package com.game.edstudio.max.candybanana;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public final class SoundManager {
	
	

	public static final String[] gamePackages = new String[] {
	    "com.gameneeti.game.AatankiHamla",
	    "com.gameneeti.game.BubblyBall",
	    "com.gameneeti.game.catbasket",
	    "com.gameneeti.game.TheStuntDolphin",
	    "com.gameneeti.game.indianmahaparv",
	    "com.gameneeti.app.kamasutra69",
	    "com.gameneeti.game.santacityadventure",
	    "com.gameneeti.game.santapilot",
	    "com.gameneeti.game.smartthief",
	    "com.gameneeti.game.MissionSpaceGN1",
	    "com.gameneeti.game.tankfling",
	    "com.gameneeti.game.terrorattack"
	};

	
	
	/**
	 * Shared generator; GameRenderer uses it to fill the starting candy grid.
	 */
	public static Random random = new Random();
	private static MediaPlayer playerH = null;
	/**
	 * Checked before a player is created or started. Turning it off does not stop sounds that are
	 * already playing.
	 */
	public static boolean soundEnabled = true;
	private static MediaPlayer playerI = null;
	private static MediaPlayer playerJ = null;
	private static MediaPlayer playerK = null;
	private static MediaPlayer playerL = null;
	private static MediaPlayer playerM = null;
	private static MediaPlayer playerN = null;
	private static MediaPlayer playerO = null;
	private static MediaPlayer playerP = null;
	private static MediaPlayer bgMusic = null;
	private static MediaPlayer playerR = null;
	private static MediaPlayer playerS = null;
	private static MediaPlayer playerT = null;
	private static MediaPlayer playerU = null;
	private static MediaPlayer playerV = null;
	private static MediaPlayer levelCompleteSound = null;
	private static MediaPlayer gameOverSound = null;
	private static MediaPlayer swingSound = null;
	private static MediaPlayer blastSound = null;
	private static MediaPlayer powerSound = null;
	private static MediaPlayer buttonTapSound = null;

	
	public static float screenWidth;
	public static float screenHeight;
	/**
	 * GameRenderer sets this to 3 once its assets load, and it shows the banner ad only in modes
	 * 5, 7, 10 and 30.
	 */
	public static int mode;
	/**
	 * Counts playBackgroundMusic calls made while sound is enabled.
	 */
	public static int playCount = 0;

	/**
	 * Stopping, releasing and nulling each player lets the play methods re-create it later. All
	 * players share one try, so an exception from one skips the release of those after it.
	 */
	public static void stopAllSounds() {
		try {
			Log.d("---------------------------------------------", "sound stop");
			if (playerI != null) {
				playerI.stop();
				playerI.release();
				playerI = null;
			}
			if (playerJ != null) {
				playerJ.stop();
				playerJ.release();
				playerJ = null;
			}
			if (playerK != null) {
				playerK.stop();
				playerK.release();
				playerK = null;
			}
			if (playerL != null) {
				playerL.stop();
				playerL.release();
				playerL = null;
			}
			if (playerM != null) {
				playerM.stop();
				playerM.release();
				playerM = null;
			}
			if (playerN != null) {
				playerN.stop();
				playerN.release();
				playerN = null;
			}
			if (playerO != null) {
				playerO.stop();
				playerO.release();
				playerO = null;
			}
			if (playerP != null) {
				playerP.stop();
				playerP.release();
				playerP = null;
			}
			if (playerV != null) {
				playerV.stop();
				playerV.release();
				playerV = null;
			}
			if (levelCompleteSound!= null) {
				levelCompleteSound.stop();
				levelCompleteSound.release();
				levelCompleteSound = null;
			}
			
			if (gameOverSound!= null) {
				gameOverSound.stop();
				gameOverSound.release();
				gameOverSound = null;
			}
			
			
			
			if (swingSound!= null) {
				swingSound.stop();
				swingSound.release();
				swingSound = null;
			}
			
			if (blastSound!= null) {
				blastSound.stop();
				blastSound.release();
				blastSound = null;
			}
			
			if (powerSound!= null) {
				powerSound.stop();
				powerSound.release();
				powerSound = null;
			}
			
			if (buttonTapSound!= null) {
				buttonTapSound.stop();
				buttonTapSound.release();
				buttonTapSound = null;
			}
			
			
			
			if (bgMusic != null) {
				bgMusic.stop();
				bgMusic.release();
				bgMusic = null;
			}
			if (playerR != null) {
				playerR.stop();
				playerR.release();
				playerR = null;
			}
			if (playerS != null) {
				playerS.stop();
				playerS.release();
				playerS = null;
			}
			if (playerT != null) {
				playerT.stop();
				playerT.release();
				playerT = null;
			}
			if (playerU != null) {
				playerU.stop();
				playerU.release();
				playerU = null;
			}
			

		} catch (Exception e) {
		}
	}

	
	/**
	 * MediaPlayer.create returns null when the resource cannot be played. isPlaying then throws,
	 * the catch hides it, and the field stays null, so the next call tries again. A player that
	 * has finished can be started again and replays from the beginning.
	 */
	public static void playLevelComplete(Context scene) {
		try {
			if (soundEnabled) {
				if (levelCompleteSound == null)
					levelCompleteSound = MediaPlayer.create(scene,
							R.drawable.lcompletesound);
				if (!levelCompleteSound.isPlaying()) {
					if(soundEnabled)
						levelCompleteSound.start();
				}
			}

		} catch (Exception localException) {
		}
	}
	

	
	/**
	 * Same create-once, start-if-idle pattern as playLevelComplete, for the game-over sound.
	 */
	public static void playGameOver(Context scene) {
		try {
			if (soundEnabled) {
				if (gameOverSound == null)
					gameOverSound = MediaPlayer.create(scene,
							R.drawable.oversound);
				if (!gameOverSound.isPlaying()) {
					if(soundEnabled)
						gameOverSound.start();
				}
			}

		} catch (Exception localException) {
		}
	}
	

	

	
	/**
	 * Same pattern for the swing sound; a swing requested while the previous one still plays is
	 * skipped.
	 */
	public static void playSwing(Context scene) {
		try {
			if (soundEnabled) {
				if (swingSound == null)
					swingSound = MediaPlayer.create(scene,
							R.drawable.swing);
				if (!swingSound.isPlaying()) {
					if(soundEnabled)
						swingSound.start();
				}
			}

		} catch (Exception localException) {
		}
	}
	
	/**
	 * Same pattern for the blast sound.
	 */
	public static void playBlast(Context scene) {
		try {
			if (soundEnabled) {
				if (blastSound == null)
					blastSound = MediaPlayer.create(scene,
							R.drawable.blast);
				if (!blastSound.isPlaying()) {
					if(soundEnabled)
						blastSound.start();
				}
			}

		} catch (Exception localException) {
		}
	}

	
	/**
	 * Same pattern for the power sound.
	 */
	public static void playPower(Context scene) {
		try {
			if (soundEnabled) {
				if (powerSound == null)
					powerSound = MediaPlayer.create(scene,
							R.drawable.power);
				if (!powerSound.isPlaying()) {
					if(soundEnabled)
						powerSound.start();
				}
			}

		} catch (Exception localException) {
		}
	}

	
	/**
	 * Same pattern for the button tap sound.
	 */
	public static void playButtonTap(Context scene) {
		try {
			if (soundEnabled) {
				if (buttonTapSound == null)
					buttonTapSound = MediaPlayer.create(scene,
							R.drawable.button_tap);
				if (!buttonTapSound.isPlaying()) {
					if(soundEnabled)
						buttonTapSound.start();
				}
			}

		} catch (Exception localException) {
		}
	}

	/**
	 * playCount rises on every call while sound is enabled, even when the music is already playing
	 * or the player fails, because the try covers only the player. Looping is not turned on here,
	 * so once the track ends it restarts only on a later call.
	 */
	public static void playBackgroundMusic(Context scene) {
		if (soundEnabled) {
			playCount++;
			
			try {
				
				if (bgMusic == null)
					bgMusic = MediaPlayer.create(scene,R.drawable.bg);
				
				if (!bgMusic.isPlaying()) {
					bgMusic.start();
				}
			} catch (Exception localException) {
			}
		}
	}
	
}
