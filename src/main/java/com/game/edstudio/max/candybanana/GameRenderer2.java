/*
 * Runs the game's screen state machine: draw renders whichever screen SoundManager.mode selects
 * (splash, main menu, block and level selection, gameplay, power shop, result dialogs, an intro
 * row), and the touch handlers change that mode. Gameplay keeps a 10 by 12 candy grid in gameData:
 * aimAt snaps the ball to a column and launches it, draw moves it and tests circle hits, and
 * resolveShot sends the hit either to a power-up clear or to placeBall, whose two flood-fill
 * passes first count and then blast a connected group. Every shot path calls prepareNextBall,
 * which promotes the preview ball and calls refreshBoard; refreshBoard rebuilds the list of colors
 * left and calls onLevelEnd when none remain. Touch handlers store the pressed control as a code
 * in gameData.moveCount so draw can show its pressed image, then act on ACTION_UP and reset the
 * code. State is shared through the GameRenderer passed in and the static fields of SoundManager.
 */
package com.game.edstudio.max.candybanana;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds only animation counters, decoration positions and grid spacing; board cells, scores,
 * coins, textures and the current level are read from and written to gameData, so every method
 * needs the same GameRenderer passed to the constructor.
 */
public final class GameRenderer2 extends Sprite {
    /**
     * Assigned once in the constructor and dereferenced by every drawing and touch method, so it
     * must be non-null before draw or any touch handler runs.
     */
    GameRenderer gameData = null;
    int animFrame = 0;
    /**
     * resolveShot resets scoreStep to 1 for each shot, and each blasted candy first adds
     * scoreIncrement and passes the new value to startBlast, so in one shot the first candy gets
     * 4, the second 7, the third 10.
     */
    int scoreStep = 0;
    int scoreIncrement = 3;
    /**
     * Shared by the gameplay power icons and the shop list, each wrapping it at its own limit; an
     * index of 0 to 7 is used as the frame directly, 8 to 15 show frame 7, and anything higher
     * shows frame 0.
     */
    int animIndex = 1;
    float offsetX = 0;
    float offsetY = 0;
    float levelProgress = 0;
    int randomIndex = 0;
    /**
     * Decoration offsets that draw mode 5 moves a little every frame and wraps at fixed bounds,
     * re-rolling the jitter values when they wrap.
     */
    private float bgOffsetX = 2;
    private float bgOffsetY = 4;
    private float cloudX, cloudY, logoY;
    /**
     * Left x of the row of eight bird images drawn by drawBirdRow; each further image sits 0.2 to
     * the right, so the row spans -0.7 to 0.7.
     */
    float backgroundX = -0.7f;
    Random random = new Random();
    private float cloudJitterY, titleJitterX;
    private float titleY = 0;
    /**
     * Counts the cells reached by the counting pass of floodFill; placeBall zeroes it before the
     * pass and reads it afterwards.
     */
    int matchCount;
    /**
     * Advanced only in modes 0, 5, 9 and 13; it times the splash hand-off after 50 frames, the
     * smoke overlay while below 100, and the periods of every frame counter in gameplay.
     */
    int frameCount;
    /**
     * Per-candy-type animation frames, each kept in 0 to 3 by the wrap checks in gameplay; frame1
     * counts down from 3 instead of up.
     */
    int frame0 = 0;
    int frame1 = 3;
    int frame2 = 0;
    int frame3 = 0;
    int frame4 = 0;
    int frame5 = 0;
    int frame6 = 0;
    /**
     * Grid spacing in GL units: cell (i, k) is drawn at startX + i * cellWidth and startY - k *
     * cellHeight, so a larger second index sits lower on screen.
     */
    float cellWidth, cellHeight;
    /**
     * animTick counts drawBirdRow frames; bgTick restarts the background music when bgTick % 211
     * is 0, which with the reset at 151 only happens at 0, so the music call repeats every 151
     * gameplay frames.
     */
    int animTick, bgTick;

    int menuInitialized = 0;
    /**
     * Receives message 0 from the menu's top-right control and message 1 when a shop purchase
     * lacks coins; what each message shows is decided by DialogHandler.
     */
    private Handler uiHandler;

    /**
     * Starting in mode 0 makes the first draw calls show the splash and count frames toward the
     * switch to mode 2.
     */
    public GameRenderer2(GameRenderer ld) {
        uiHandler = new DialogHandler(this);
        gameData = ld;
        SoundManager.mode = 0;

    }

    /**
     * Maps a pixel x in 0..screenWidth to GL x in -1..1; with a width of 480, x = 360 gives (0.75
     * - 0.5) * 2 = 0.5.
     */
    static float screenToGlX(float screenX) {
        return ((screenX / SoundManager.screenWidth) - 0.5f) * 2f;
    }

    /**
     * For each cell of the given type, blasts that cell and every non-empty cell after it in the
     * same column up to index 11, scoring 200 for cells of another type and 100 for matching ones;
     * because types are only zeroed later when a burst delay runs out, a cell lying after two
     * matching cells is passed to startBlast and scored once for each.
     */
    private void clearColor(int type) {
        // refreshBoard first clears the active flags and recounts colors before the board is
        // changed.
        refreshBoard();
        for (int i = 0; i < 10; i++) {
            for (int k = 0; k < 12; k++) {
                if (gameData.candies[i][k].type == type) {
                    for (int l = k; l < 12; l++) {
                        if (gameData.candies[i][l].type > 0) {
                            gameData.candies[i][l].startBlast(scoreStep += scoreIncrement);
                            // The burst image follows the matched type at k, not the type of the
                            // cell being blasted, so all bursts from one match share that color.
                            gameData.bursts[i][l].frame = gameData.candies[i][k].type;
                            if (gameData.candies[i][l].type != type) {
                                gameData.levelScore += 200;
                            } else {
                                gameData.levelScore += 100;
                            }
                        }
                    }
                }
            }
        }
        // Promotes the preview ball and resets stage to 0 so the player can shoot again.
        prepareNextBall();
    }

    /**
     * Blasts the 3 by 3 block of columns column-1..column+1 and rows row..row+2, 100 points per
     * non-empty cell; at column 0 the -1 start is clamped to 0, leaving columns 0 and 1, and at
     * column 9 index 10 breaks the loop, leaving 8 and 9.
     */
    private void clearArea(int column, int row) {
        refreshBoard();
        for (int l = column - 1; l < column + 2; l++) {
            if (l >= 10) {
                break;
            }
            if (l < 0) {
                l = 0;
            }
            for (int j1 = row; j1 < row + 3; j1++) {
                if (j1 >= 12) {
                    break;
                }
                // A ceiling hit passes row -1: j1 is clamped from -1 to 0, then 1, and stops at 2,
                // so only rows 0 and 1 are cleared.
                if (j1 < 0) {
                    j1 = 0;
                }
                if (gameData.candies[l][j1].type > 0) {
                    gameData.candies[l][j1].startBlast(scoreStep += scoreIncrement);
                    gameData.bursts[l][j1].frame = gameData.candies[l][j1].type;
                    gameData.levelScore += 100;
                }
            }
        }

        prepareNextBall();
    }

    /**
     * Draws number with the digit glyphs of fontStrips[n], one glyph width apart; j = 0 starts at
     * startX, j = 1 moves the start left by a quarter of the total width and j = 2 by half, so 125
     * with 0.08-wide glyphs and j = 2 starts 0.12 left of startX.
     */
    private void drawNumber(GL10 gl, int number, float startX, float startY, int j, int n) {

        float nWidth = gameData.fontStrips[n][0].getWidth();

        String numberStr = String.valueOf(number);

        if (j == 1) {
            startX -= numberStr.length() * gameData.fontStrips[n][0].getWidth() / 4f;
        }
        if (j == 2) {
            startX -= numberStr.length() * gameData.fontStrips[n][0].getWidth() / 2f;
        }

        for (int i = 0; i < numberStr.length(); i++) {
            // A character outside '0'..'9', such as the minus sign of a negative number, gives an
            // index outside the strip and is skipped, leaving a blank glyph-wide gap.
            int num = (numberStr.charAt(i) - '0');
            if ((num >= 0) && (num < gameData.fontStrips[n].length))
                gameData.fontStrips[n][num].drawAt(gl, startX + (nWidth * i), startY);
        }
    }

    /**
     * Advances the particle with update, then draws two copies 0.06 apart from animationFrames[3 *
     * frame + variant]; variant 0 rotates them by swayOffset - 100 and - 50, variant 1 swaps those
     * two, and variant 2 uses swayOffset unchanged. Frame 2 with variant 1 uses index 7; a frame
     * above 7 or a variant above 2 draws nothing.
     */
    private void drawEffect(GL10 g, Drifter particle) {

        float x1 = 0.1f;
        float y1 = 0.01f;

        particle.update();

        System.out.println("   **********" + (particle.posX - x1) + "%%%%%%%%%%%%" + (particle.posY - y1) + "############" + ((particle.swayOffset) - 100));
        switch (particle.frame) {

            case 0:
                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[0], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[0], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[1], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[1], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[2], particle.posX, particle.posY, particle.swayOffset + 0);
                        drawShooterAt(g, gameData.animationFrames[2], particle.posX + 0.06f, particle.posY, particle.swayOffset + 0);
                        break;
                }
                break;
            case 1:


                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[3], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[3], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[4], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[4], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[5], particle.posX, particle.posY, particle.swayOffset + 0);
                        drawShooterAt(g, gameData.animationFrames[5], particle.posX + 0.06f, particle.posY, particle.swayOffset + 0);
                        break;
                }
                break;
            case 2:
                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[6], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[6], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[7], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[7], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[8], particle.posX, particle.posY, particle.swayOffset + 0);
                        drawShooterAt(g, gameData.animationFrames[8], particle.posX + 0.06f, particle.posY, particle.swayOffset + 0);
                        break;
                }
                break;
            case 3:
                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[9], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[9], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[10], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[10], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[11], particle.posX, particle.posY, particle.swayOffset + 0);
                        drawShooterAt(g, gameData.animationFrames[11], particle.posX + 0.06f, particle.posY, particle.swayOffset + 0);
                        break;
                }
                break;
            case 4:
                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[12], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[12], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[13], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[13], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[14], particle.posX, particle.posY, particle.swayOffset + 0);
                        drawShooterAt(g, gameData.animationFrames[14], particle.posX + 0.06f, particle.posY, particle.swayOffset + 0);
                        break;
                }
                break;
            case 5:
                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[15], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[15], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[16], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[16], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[17], particle.posX, particle.posY, particle.swayOffset + 0);
                        drawShooterAt(g, gameData.animationFrames[17], particle.posX + 0.06f, particle.posY, particle.swayOffset + 0);
                        break;
                }
                break;
            case 6:
                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[18], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[18], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[19], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[19], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[20], particle.posX, particle.posY, particle.swayOffset + 0);
                        drawShooterAt(g, gameData.animationFrames[20], particle.posX + 0.06f, particle.posY, particle.swayOffset + 0);
                        break;
                }
                break;
            case 7:
                switch (GameRenderer.activity.variant) {
                    case 0:

                        drawShooterAt(g, gameData.animationFrames[21], particle.posX, particle.posY, particle.swayOffset - 100);
                        drawShooterAt(g, gameData.animationFrames[21], particle.posX + 0.06f, particle.posY, particle.swayOffset - 50);
                        break;
                    case 1:

                        drawShooterAt(g, gameData.animationFrames[22], particle.posX, particle.posY, particle.swayOffset - 50);
                        drawShooterAt(g, gameData.animationFrames[22], particle.posX + 0.06f, particle.posY, particle.swayOffset - 100);
                        break;
                    case 2:

                        drawShooterAt(g, gameData.animationFrames[23], particle.posX, particle.posY, particle.swayOffset);
                        drawShooterAt(g, gameData.animationFrames[23], particle.posX + 0.06f, particle.posY, particle.swayOffset);
                        break;
                }
                break;

        }

    }

    /**
     * Draws the quad unrotated at (x, y).
     */
    private static void drawShooter(GL10 gl, Quad q, float x, float y) {
        q.drawAt(gl, x, y);
    }

    /**
     * Reorders arguments so the rotation in degrees goes first, as drawAtRotated takes it.
     */
    private static void drawShooterAt(GL10 gl, Quad quad, float x, float y, float rot) {
        quad.drawAtRotated(gl, rot, x, y);
    }

    /**
     * True when the distance between centers, cast to float, is strictly below r1 + r2; a circle
     * of radius 0.2 at the origin and one of radius 0.05 at (0.2, 0.1) are about 0.224 apart,
     * below 0.25, so they hit.
     */
    static boolean circleHit(double x1, double y1, double r1,
                             double x2, double y2, double r2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) < (r1 + r2);
    }


    /**
     * Inclusive box test with each half-extent widened by tolerance; for center x 0.32, half width
     * 0.2 and tolerance 0.05, any x from 0.07 to 0.57 passes.
     */
    static boolean rectHit(double centerX, double centerY, double rectHalfWidth, double rectHalfHeight
            , double x2, double y2, double tolerance) {
        return (Math.abs(x2 - centerX) <= (rectHalfWidth + tolerance))
                && (Math.abs(y2 - centerY) <= (rectHalfHeight + tolerance));
    }

    /**
     * Depth-first walk over up, down, left and right neighbours of the same type, using the active
     * flag so each cell is entered once; refreshBoard must clear those flags before another walk.
     * matchCount grows once per cell entered after the start, so a line of three equal candies
     * gives 2. With check set, every visited cell also blasts itself and the non-empty cells after
     * it in its column. Recursion can reach every one of the 120 cells, and the method returns
     * true whatever it finds.
     */
    private boolean floodFill(int column, int row, int type, boolean check) {

        if (!gameData.candies[column][row].active) {
            gameData.candies[column][row].active = true;
            if (check) {
                for (int k = row; k < 12; k++) {
                    // Cells whose burstDelay is still counting down are skipped, so columns shared
                    // by several visited cells are blasted and scored only once.
                    if ((gameData.candies[column][k].type > 0) && (gameData.candies[column][k].burstDelay == 0)) {
                        gameData.candies[column][k].startBlast(scoreStep += scoreIncrement);
                        gameData.bursts[column][k].frame = gameData.candies[column][k].type;
                        if (gameData.candies[column][k].type != type) {
                            gameData.levelScore += 200;
                        } else {
                            gameData.levelScore += 100;
                        }
                    }
                }
            }

            if ((column > 0) && (gameData.candies[column - 1][row].type == type) && (!gameData.candies[column - 1][row].active)) {
                floodFill(column - 1, row, type, check);
                matchCount++;
            }
            if ((column < 9) && (gameData.candies[column + 1][row].type == type) && (!gameData.candies[column + 1][row].active)) {
                floodFill(column + 1, row, type, check);
                matchCount++;
            }
            if ((row > 0) && (gameData.candies[column][row - 1].type == type) && (!gameData.candies[column][row - 1].active)) {
                floodFill(column, row - 1, type, check);
                matchCount++;
            }
            if ((row < 11) && (gameData.candies[column][row + 1].type == type) && (!gameData.candies[column][row + 1].active)) {
                floodFill(column, row + 1, type, check);

                matchCount++;
            }
        }
        return true;
    }

    /**
     * Maps pixel y to GL y and flips it, so the top edge is 1 and the bottom -1; with a height of
     * 800, y = 600 gives -0.5.
     */
    static float screenToGlY(float y) {
        return -2f * ((y / SoundManager.screenHeight) - 0.5f);
    }

    /**
     * Blasts every non-empty cell of the column for 100 points each and, unlike the other clears,
     * zeroes its type at once, so the following refreshBoard already leaves those cells out of the
     * color list.
     */
    private void clearColumn(int column) {
        refreshBoard();
        for (int k = 0; k < 12; k++) {
            if (gameData.candies[column][k].type > 0) {
                gameData.candies[column][k].startBlast(scoreStep += scoreIncrement);
                gameData.bursts[column][k].frame = gameData.candies[column][k].type;
                gameData.levelScore += 100;
                gameData.candies[column][k].type = 0;
            }
        }

        prepareNextBall();
    }

    /**
     * Recolors every cell of type original to colorToApplay without blasting or scoring; when both
     * values are the same, as on a ceiling hit, the board is unchanged.
     */
    private void replaceColor(int colorToApplay, int original) {
        refreshBoard();
        {
            for (int i = 0; i < 10; i++) {
                for (int k = 0; k < 12; k++) {
                    if (gameData.candies[i][k].type == original) {
                        gameData.candies[i][k].type = colorToApplay;
                    }
                }
            }

            prepareNextBall();
        }
    }

    /**
     * Intro screen for mode 33: after 201 frames it switches to gameplay (mode 5) and restarts its
     * counter. It draws eight bird images in a row and overlays one animation frame over the
     * position of the activity's slot, at backgroundX + 0.2 * slot; the frame group per slot is
     * not in slot order (slot 0 uses 3 to 5, slot 2 uses 0 to 2, slot 5 uses 21 to 23), and a slot
     * outside 0 to 7 adds no overlay.
     */
    private void drawBirdRow(GL10 gl) {
        if (animTick > 200) {
            System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
            SoundManager.mode = 5;
            animTick = 0;
        }
        animTick++;

        gameData.birdImages[0].drawAt(gl, backgroundX, -0.8f);
        gameData.birdImages[1].drawAt(gl, backgroundX + 0.2f, -0.8f);
        gameData.birdImages[2].drawAt(gl, backgroundX + 0.4f, -0.8f);
        gameData.birdImages[3].drawAt(gl, backgroundX + 0.6f, -0.8f);
        gameData.birdImages[4].drawAt(gl, backgroundX + 0.8f, -0.8f);
        gameData.birdImages[5].drawAt(gl, backgroundX + 1.0f, -0.8f);
        gameData.birdImages[6].drawAt(gl, backgroundX + 1.2f, -0.8f);
        gameData.birdImages[7].drawAt(gl, backgroundX + 1.4f, -0.8f);
        switch (GameRenderer.activity.slot) {
            case 0:
                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[3], backgroundX + 0.0f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[4], backgroundX + 0.0f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[5], backgroundX + 0.0f, -0.8f, 0);
                        break;


                }
                break;
            case 1:

                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[6], backgroundX + 0.2f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[7], backgroundX + 0.2f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[8], backgroundX + 0.2f, -0.8f, 0);
                        break;


                }
                break;
            case 2:

                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[0], backgroundX + 0.4f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[1], backgroundX + 0.4f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[2], backgroundX + 0.4f, -0.8f, 0);
                        break;


                }
                break;
            case 3:
                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[9], backgroundX + 0.6f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[10], backgroundX + 0.6f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[11], backgroundX + 0.6f, -0.8f, 0);
                        break;


                }
                break;
            case 4:
                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[12], backgroundX + 0.8f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[13], backgroundX + 0.8f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[14], backgroundX + 0.8f, -0.8f, 0);
                        break;


                }
                break;
            case 5:
                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[21], backgroundX + 1.0f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[22], backgroundX + 1.0f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[23], backgroundX + 1.0f, -0.8f, 0);
                        break;


                }
                break;
            case 6:
                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[18], backgroundX + 1.2f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[19], backgroundX + 1.2f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[20], backgroundX + 1.2f, -0.8f, 0);
                        break;


                }
                break;
            case 7:
                switch (GameRenderer.activity.variant) {
                    case 0:
                        drawShooterAt(gl, gameData.animationFrames[15], backgroundX + 1.4f, -0.8f, 0);
                        break;
                    case 1:
                        drawShooterAt(gl, gameData.animationFrames[16], backgroundX + 1.4f, -0.8f, 0);
                        break;
                    case 2:
                        drawShooterAt(gl, gameData.animationFrames[17], backgroundX + 1.4f, -0.8f, 0);
                        break;


                }


                break;

        }

    }

    /**
     * Puts the ball's color in the cell one past the hit cell, so line must be at most 10; a
     * ceiling hit passes -1 and fills index 0. The first floodFill only counts the connected
     * group, refreshBoard clears the active flags it set, and a count above 1, meaning three or
     * more equal cells, triggers the blasting pass.
     */
    private void placeBall(int column, int line) {

        gameData.candies[column][line + 1].type = gameData.ball.value;
        matchCount = 0;
        floodFill(column, line + 1, gameData.candies[column][line + 1].type, false);
        refreshBoard();
        if (matchCount > 1) {
            floodFill(column, line + 1, gameData.candies[column][line + 1].type, true);
            refreshBoard();

        }
        prepareNextBall();
        // Checked after the new cell is placed, since a placement can put a candy below the losing
        // line.
        checkGameOver();
    }

    /**
     * Draws the 25 level buttons of the current page on a 5 by 5 grid at x = -0.8 + 0.4 * column
     * and y = 0.6 - 0.3 * row. A button is highlighted when its 1-based index equals moveCount,
     * shows a lock when unlockedLevels is below currentLevel + i + pageStart, and otherwise shows
     * i + pageStart, so the first button on the page starting at 26 shows 26.
     */
    private void drawLevelSelect(GL10 gl) {
        float bX = -0.8f;
        float bY = 0.6f;

        gameData.bgImages[gameData.backgroundIndex].drawAt(gl, 0.0f, 0.0f);
        for (int i = 0; i < 25; i++) {
            GameRenderer.activity.advance();
            gameData.levelImages[0].drawAt(gl, bX + ((i % 5) * 0.4f), bY - ((i / 5) * 0.30f));
            if (i + 1 == gameData.moveCount)
                gameData.levelImages[1].drawAt(gl, bX + ((i % 5) * 0.4f), bY - ((i / 5) * 0.30f));

            if (gameData.unlockedLevels < gameData.currentLevel + i + gameData.pageStart) {
                gameData.lockIcon.drawAt(gl, bX + ((i % 5) * 0.4f), bY - ((i / 5) * 0.30f));
            } else {
                drawNumber(gl, i + gameData.pageStart, -0.78f + ((i % 5) * 0.4f), 0.61f - ((i / 5) * 0.30f), 1, 0);
            }
        }

        // The page arrow is drawn as is on the first page and turned 180 degrees on the page
        // starting at 26.
        if (gameData.pageStart < 26) {
            gameData.arrowIcon.drawAt(gl, 0.0f, -0.9f);
        } else {
            gameData.arrowIcon.drawAtRotated(gl, 180f, 0.0f, -0.9f);
        }

        // moveCount 101 is the code onLevelSelectTouch gives the back button.
        if (gameData.moveCount == 101) {
            gameData.backButtonPressed.drawAt(gl, 0.85f, -0.85f);
        } else {
            gameData.backButton.drawAt(gl, 0.85f, -0.85f);
        }
    }


    /**
     * Rebuilds boardColors as the type byte of every non-empty cell in index order, so a color
     * appears once per cell and later random picks favour common colors; boardColors must hold up
     * to 120 entries. It also clears every active flag for the next floodFill, and an empty board
     * ends the level.
     */
    private void refreshBoard() {
        for (int index = 0; index < gameData.boardColors.length; index++) {
            gameData.boardColors[index] = 0;
        }
        gameData.boardColorCount = 0;

        for (int row = 0; row < 10; row++) {

            for (int col = 0; col < 12; col++) {

                if (gameData.candies[row][col].type > 0) {
                    gameData.boardColors[gameData.boardColorCount] = (byte) gameData.candies[row][col].type;
                    gameData.boardColorCount++;

                }
                gameData.candies[row][col].active = false;

            }
        }
        if (gameData.boardColorCount == 0) {
            onLevelEnd();
        }
    }

    /**
     * Resets the per-shot score step, then handles the hit at (column, line) by the ball's action:
     * 1 clears its color, 2 the column, 3 collapses columns, 4 recolors the hit color, 5 clears a
     * 3 by 3 area, and anything else places the ball; line is -1 for a ceiling hit. Each of these
     * paths calls prepareNextBall, and clearing action afterwards makes the next ball a plain one.
     */
    private void resolveShot(int column, int line) {
        randomIndex = SoundManager.random.nextInt(4);
        scoreStep = 1;

        switch (gameData.ball.action) {
            case 1:
                clearColor(gameData.ball.value);
                break;
            case 2:
                clearColumn(column);
                break;
            case 3:
                collapseColumns();
                break;
            case 4:
                // On a ceiling hit there is no hit cell, so the ball's own color is passed as both
                // arguments and nothing is recolored.
                replaceColor(gameData.ball.value, line < 0 ? gameData.ball.value : gameData.candies[column][line].type);
                break;
            case 5:
                clearArea(column, line);
                break;
            default:
                placeBall(column, line);
        }

        gameData.ball.action = 0;
    }

    /**
     * The game is lost when any non-empty cell with step below 2 is drawn below y = -0.55. With
     * cellHeight 0.1 the last index, 11, sits at startY - 1.1, so it crosses once startY falls
     * below 0.55, about 1800 gameplay frames after the 0.73 start at 0.0001 per frame. On loss it
     * stops sounds and the activity, shows dialog mode 8, converts the score to coins and plays
     * the game-over sound.
     */
    private void checkGameOver() {

        boolean gameOver = false;
        for (int i = 0; (i < 10) && (!gameOver); i++) {
            for (int j = 0; (j < 12) && (!gameOver); j++) {
                if ((gameData.candies[i][j].type > 0) && (-0.55f > gameData.startY - j * cellHeight) && (gameData.candies[i][j].step < 2)) {
                    gameOver = true;

                }
            }
        }

        if (gameOver) {
            SoundManager.stopAllSounds();
            GameRenderer.activity.stop();
            SoundManager.mode = 8;

            addScore();
            SoundManager.playGameOver(gameData.context);
        }
    }

    /**
     * Closes gaps along the first grid index: when index row has an empty cell 0, c counts the
     * following indices up to and including the first whose cell 0 is filled, and every index from
     * row on is then shifted down by one c times, with index 9 emptied. With 3 and 4 empty and 5
     * filled, c is 2, so the old 5 moves to 3 and the old 6 to 4. Only the type values move.
     */
    private void collapseColumns() {

        refreshBoard();

        for (int row = 0; row < 10; row++) {
            if (gameData.candies[row][0].type == 0) {
                int c = 0;


                for (int j = row + 1; j < 10; j++) {


                    c++;

                    if (gameData.candies[j][0].type != 0) {
                        break;
                    }
                }

                for (int j = 0; j < c; j++) {
                    for (int i1 = row; i1 < 10; i1++) {
                        if (i1 < 9) {
                            for (int k1 = 0; k1 < 12; k1++) {
                                gameData.candies[i1][k1].type = gameData.candies[i1 + 1][k1].type;
                            }
                        } else {
                            for (int l1 = 0; l1 < 12; l1++) {
                                gameData.candies[i1][l1].type = 0;
                            }
                        }
                    }
                }
            }
        }


        prepareNextBall();
    }

    /**
     * Stage 0 lets aimAt fire again. The flying ball takes the preview's color and returns to the
     * launcher, and the preview gets a color from boardColors at a random index in
     * 0..boardColorCount-2; the count is first raised to at least 2 so nextInt gets a positive
     * bound. With 5 colored cells the index is 0 to 3; with one cell, index 0 picks that cell's
     * color; on an empty board the preview becomes color 1. The closing refreshBoard replaces the
     * raised count with the real one.
     */
    private void prepareNextBall() {
        gameData.stage = 0;
        if (gameData.boardColorCount > 0) {
            int min = 2;
            gameData.boardColorCount = (gameData.boardColorCount >= min) ? gameData.boardColorCount : min;
            int maxR = gameData.boardColorCount - 1;
            int rand = SoundManager.random.nextInt(maxR);

            gameData.ball.reset(0.0f, -0.75f, gameData.nextBall.value);
            gameData.nextBall.reset(0.028f, -0.925f, gameData.boardColors[rand]);
        } else {
            gameData.ball.reset(0.0f, -0.75f, gameData.nextBall.value);
            gameData.nextBall.reset(0.028f, -0.925f, 1);
        }

        refreshBoard();
    }

    /**
     * Integer division turns the level score into coins: a score of 2500 adds 2, and any score
     * below 987 adds none.
     */
    private void addScore() {
        gameData.coins += (gameData.levelScore / 987);
    }


    /**
     * Plays the level-complete sound; for any level except 249 it stops the activity, shows dialog
     * mode 11, empties the board and adds coins, while level 249 only switches to mode 12.
     */
    private void onLevelEnd() {
        SoundManager.stopAllSounds();
        SoundManager.playLevelComplete(gameData.context);
        if (gameData.currentLevel != 249) {
            GameRenderer.activity.stop();
            SoundManager.mode = 11;

            for (int column = 0; column < 10; column++) {
                for (int line = 0; line < 12; line++) {
                    gameData.candies[column][line].type = 0;
                }
            }
            addScore();
            Log.e("LevelNo= ", gameData.currentLevel + "");
        } else {
            SoundManager.mode = 12;
        }
    }

    /**
     * Sets up a level: the block of 50 levels sets the number of colors and the position inside
     * the block sets how many rows start filled. For level 123, 123 / 50 = 2 gives 6 colors and
     * 123 % 50 = 23 gives r = 5, so indices 0 to 5 of each column, 60 candies, start filled. It
     * also lifts the board back to 0.73, picks a random background, resets the score and enters
     * gameplay.
     */
    final void startLevel() {
        int r = 1;
        int col = 8;

        gameData.startY = 0.73f;
        SoundManager.mode = 5;
        gameData.backgroundIndex = SoundManager.random.nextInt(gameData.bgImages.length);
        gameData.boardColorCount = 10;
        // Levels 0-49 use 4 colors, 50-99 use 5, up to 8 for 200-249; any higher level keeps the
        // initial 8.
        switch (gameData.currentLevel / 50) {
            case 0:
                col = 4;
                break;
            case 1:
                col = 5;
                break;
            case 2:
                col = 6;
                break;
            case 3:
                col = 7;
                break;
            case 4:
                col = 8;
                break;
        }

        int level = gameData.currentLevel % 50;
        if (level < 10) {
            r = 3;
        } else if (level < 20) {
            r = 4;
        } else if (level < 30) {
            r = 5;
        } else if (level < 40) {
            r = 6;
        } else {
            r = 7;
        }
        gameData.ball.reset(0.0f, -0.75f, SoundManager.random.nextInt(col) + 1);
        gameData.nextBall.reset(0.028f, -0.925f, SoundManager.random.nextInt(col) + 1);
        // Temporary estimate; refreshBoard at the end replaces it with the exact count.
        gameData.boardColorCount = 10 * r;
        for (int column = 0; column < 10; column++) {
            for (int line = 0; line < 12; line++) {
                gameData.bursts[column][line].life = 0;
                // Indices 0 to r are filled, so r = 3 fills four rows and r = 7 fills eight.
                if (line > r) {
                    gameData.candies[column][line].setType(0);
                } else {
                    gameData.candies[column][line].setType(SoundManager.random.nextInt(col) + 1);
                }
                // A random start from 0 to 98 keeps candies from animating in step.
                gameData.candies[column][line].animationCount = SoundManager.random.nextInt(99);
            }
        }
        gameData.levelScore = 0;
        refreshBoard();
    }

    /**
     * Called once per frame; renders the screen for the current SoundManager.mode and, in
     * gameplay, also advances the game before drawing it.
     */
    @Override
    public final void draw(GL10 gl) {
        // While frameCount is below 100, one smoke frame per count is drawn before the screen
        // itself.
        if (frameCount < 100)
            gameData.smokeFrames[frameCount % gameData.smokeFrames.length].drawAt(gl, 0.0f, 0.0f);

        switch (SoundManager.mode) {
            // Splash timer: after frameCount passes 50 the mode changes to 2, where the splash
            // stays until a touch handler changes the mode.
            case 0:
                frameCount++;
                if (gameData.splashImage != null) {
                    gameData.splashImage.drawAt(gl, 0.0f, 0.0f);
                }
                if (frameCount > 50) {
                    SoundManager.mode = 2;
                }
                break;

            case 1:
                if (gameData.splashImage != null) {
                    gameData.splashImage.drawAt(gl, 0.0f, 0.0f);
                }
                break;
            case 2:
                if (gameData.splashImage != null) {
                    gameData.splashImage.drawAt(gl, 0.0f, 0.0f);
                }
                break;
            // Main menu: after the normal buttons, the control whose code onMenuTouch stored in
            // moveCount is drawn again pressed (1 exit, 3 play, 7 help, 5 about, 8 privacy); code
            // 4 draws the sound-off image over the sound button.
            case 3:
                if (gameData.menuImage != null) {
                    gameData.menuImage.drawAt(gl, 0.0f, 0.0f);
                }

                float requredPos = -0.320f;
                float reqHght = 0.45f;
                gameData.playButton.drawAt(gl, requredPos, reqHght);
                requredPos = 0.32f;
                reqHght = 0.15f;
                gameData.helpButton.drawAt(gl, requredPos, reqHght);
                requredPos = -0.32f;
                reqHght = -0.15f;
                gameData.aboutUsButton.drawAt(gl, requredPos, reqHght);
                requredPos = 0.754f;
                reqHght = 0.645f;
                gameData.exitButton.drawAt(gl, requredPos, reqHght);
                requredPos = 0.32f;
                reqHght = -0.45f;
                gameData.soundOnButton.drawAt(gl, requredPos, reqHght);

                requredPos = 0.654f;
                reqHght = -0.745f;
                gameData.privacyPolicyButton.drawAt(gl, requredPos, reqHght);
                switch (gameData.moveCount) {
                    case 1:
                        requredPos = 0.754f;
                        reqHght = 0.645f;
                        gameData.exitButtonPressed.drawAt(gl, requredPos, reqHght);
                        break;
                    case 3:
                        requredPos = -0.320f;
                        reqHght = 0.45f;
                        gameData.playButtonPressed.drawAt(gl, requredPos, reqHght);
                        break;
                    case 7:
                        requredPos = 0.32f;
                        reqHght = 0.15f;
                        gameData.helpButtonPressed.drawAt(gl, requredPos, reqHght);
                        break;
                    case 5:
                        requredPos = -0.32f;
                        reqHght = -0.15f;
                        gameData.aboutUsButtonPressed.drawAt(gl, requredPos, reqHght);
                        break;
                    case 4:
                        requredPos = 0.32f;
                        reqHght = -0.45f;
                        gameData.soundOffButton.drawAt(gl, requredPos, reqHght);
                        break;
                    case 8:
                        requredPos = 0.654f;
                        reqHght = -0.745f;
                        gameData.privacyPolicyButtonPressed.drawAt(gl, requredPos, reqHght);
                        break;

                }

                //for Sound Icon
                if (!SoundManager.soundEnabled) {
                    // With sound disabled, the muted icon sits left of the sound button and
                    // switches to its pressed image while code 4 is held.
                    requredPos = 0.01f;
                    reqHght = -0.45f;
                    if (gameData.moveCount == 4)
                        gameData.soundIcon03.drawAt(gl, requredPos, reqHght);
                    else
                        gameData.soundIcon1.drawAt(gl, requredPos, reqHght);
                }
                break;
            case 4:
                requredPos = 0.85f;
                reqHght = -0.9f;
                gameData.backButton.drawAt(gl, requredPos, reqHght);
                break;
            // Gameplay frame, in order: move decorations, time the music, lower the board, start
            // an idle animation, move the ball and resolve hits, check for loss, then draw the
            // background, candies, bursts and HUD.
            case 5:
                frameCount++;
                titleY -= 0.002f;
                logoY += 0.005f;
                bgOffsetX -= 0.005f;
                bgOffsetY -= 0.005f;
                cloudX += 0.009f;
                cloudY += 0.009f;
                if (bgOffsetX <= -1.9f) {
                    bgOffsetX = 1.9f;
                    titleY = 0.4f;
                    titleJitterX = random.nextFloat();
                }
                if (bgOffsetY <= -1.9f) {
                    bgOffsetY = 1.9f;
                }
                if (cloudX >= 1.56f) {
                    cloudX = -1.56f;
                }
                if (cloudY >= 1.06f) {
                    cloudY = -1.06f;
                    logoY = -0.80f;
                    cloudJitterY = random.nextFloat();
                }
                if (bgTick % 211 == 0) {
                    SoundManager.playBackgroundMusic(gameData.context);
                }
                bgTick++;
                if (bgTick >= 151) {
                    bgTick = 0;
                }

                // The whole board sinks 0.0001 per frame, 0.1 every 1000 frames, which is what
                // eventually triggers checkGameOver.
                gameData.startY -= 0.0001f;
                // Runs every frame so boardColorCount is current for the idle-animation pick
                // below, and so an emptied board ends the level.
                refreshBoard();
                // Every 15 frames a random val in 0..count-1 picks the val-th non-empty cell in
                // index order; val 3 picks the third, val 0 breaks out at once and picks nothing,
                // and a board with one candy keeps val 1 and picks it.
                if (frameCount % 15 == 0) {
                    int nCount = 0;
                    int val = 1;
                    if (gameData.boardColorCount > 1) {
                        val = SoundManager.random.nextInt(gameData.boardColorCount);
                    }
                    for (int i = 0; i < 10; i++) {
                        if (nCount >= val) {
                            break;
                        }
                        for (int k = 0; k < 12; k++) {
                            if (nCount >= val) {
                                break;
                            }
                            if (gameData.candies[i][k].type > 0) {
                                nCount++;
                                if (nCount == val) {
                                    if (!gameData.candies[i][k].animating) {
                                        gameData.candies[i][k].animating = true;
                                        // Starting at 0, 3 or 6 keeps the value a multiple of 3,
                                        // so the stop test below ends the animation after exactly
                                        // three steps.
                                        gameData.candies[i][k].animationCount = SoundManager.random.nextInt(3);
                                        gameData.candies[i][k].animationCount *= 3;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                // An animating cell steps animationCount every 10 ticks and stops on the next
                // multiple of 3; a start of 3 steps to 4, 5 and 6, then stops after 30 ticks.
                for (int i = 0; i < 10; i++) {
                    for (int k = 0; k < 12; k++) {
                        if (gameData.candies[i][k].type > 0) {
                            BlastState cell = gameData.candies[i][k];
                            if (cell.animating) {
                                cell.animationTicks++;
                                if ((cell.animationTicks % 10) == 0) {
                                    cell.animationCount++;
                                    if ((cell.animationCount % 3) == 0) {
                                        cell.animating = false;
                                    }
                                }
                            }
                        }
                    }
                }
                // Stage 1 means a ball is flying: it rises by speed each frame, and one that
                // reaches y = 1 without a hit is replaced by the next ball.
                if (gameData.stage == 1) {
                    if (gameData.ball.posY < 1.0f) {
                        gameData.ball.posY += gameData.ball.speed;
                    } else {
                        prepareNextBall();
                    }
                    for (int i = 0; i < 10; i++) {
                        for (int k = 0; k < 12; k++) {
                            if (gameData.candies[i][k].type > 0) {
                                // A candy is a circle of 0.4 cellWidth and the ball one of 0.5
                                // cellWidth; the break only leaves the inner loop, but resolveShot
                                // has already sent the ball back to the launcher, so later columns
                                // test that position.
                                if (circleHit(gameData.startX + i * cellWidth,
                                        gameData.startY - k * cellHeight,
                                        cellWidth * 0.4f,
                                        gameData.ball.posX,
                                        gameData.ball.posY,
                                        cellWidth / 2f)) {
                                    resolveShot(i, k);
                                    break;
                                }
                            }
                        }
                    }

                    // Once the ball rises past startY it is tested against the row-0 positions and
                    // resolved with line -1 as a ceiling hit.
                    if (gameData.ball.posY > gameData.startY) {
                        {
                            for (int i = 0; i < 10; i++) {
                                if (circleHit(gameData.startX + i * cellWidth,
                                        gameData.startY - 0 * cellHeight,
                                        cellWidth / 2f,
                                        gameData.ball.posX,
                                        gameData.ball.posY,
                                        cellWidth / 2f)) {
                                    resolveShot(i, -1);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Runs every frame as well, since the sinking board alone can cross the losing
                // line.
                checkGameOver();
                gameData.bgImages[gameData.backgroundIndex].drawAt(gl, 0.0f, 0.0f);
                // Each sprite strip has four frames with its own period: frame0 and frame3 every 5
                // frames, frame1 down every 5, frame2 every 10, frame4 every 12, frame5 every 6,
                // frame6 every 15; the checks below wrap them back into 0 to 3.
                if (frameCount % 5 == 0) {
                    frame0++;
                    frame1--;
                }
                if (frameCount % 10 == 0) {
                    frame2++;
                }
                if (frameCount % 5 == 0) {
                    frame3++;
                }
                if (frameCount % 12 == 0) {
                    frame4++;
                }
                if (frameCount % 6 == 0) {
                    frame5++;
                }
                if (frameCount % 15 == 0) {
                    frame6++;
                }
                if (frame0 == 4) frame0 = 0;
                if (frame1 == -1) frame1 = 3;
                if (frame2 == 4) frame2 = 0;
                if (frame3 == 4) frame3 = 0;
                if (frame4 == 4) frame4 = 0;
                if (frame5 == 4) frame5 = 0;
                if (frame6 == 4) frame6 = 0;
                for (int i = 0; i < 10; i++) {
                    for (int k = 0; k < 12; k++) {

                        if (gameData.candies[i][k].animationCount > 100) {
                            gameData.candies[i][k].animationCount = 0;

                        }
                        if (gameData.candies[i][k].type > 0) {
                            if (gameData.candies[i][k].burstDelay > 0) {
                                int nxt = SoundManager.random.nextInt(5);
                                nxt = SoundManager.random.nextInt(5);
                            }
                            // Picks the sprite strip by candy type and by level block: block 0
                            // draws types 1 to 4 and each later block adds one more type, up to 8
                            // in block 4. Type 6 uses the frame4 counter in block 2 and frame5 in
                            // blocks 3 and 4, and type 8 uses frame0; other types or blocks draw
                            // no candy.
                            switch (gameData.currentLevel / 50) {
                                case 0:
                                    switch (gameData.candies[i][k].type - 1) {
                                        case 0:
                                            gameData.bird0Frames[frame0].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 1:
                                            gameData.bird1Frames[frame1].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 2:
                                            gameData.bird2Frames[frame2].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 3:
                                            gameData.bird3Frames[frame3].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                    }
                                    break;
                                case 1:
                                    switch (gameData.candies[i][k].type - 1) {
                                        case 0:
                                            gameData.bird0Frames[frame0].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 1:
                                            gameData.bird1Frames[frame1].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 2:
                                            gameData.bird2Frames[frame2].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 3:
                                            gameData.bird3Frames[frame3].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 4:
                                            gameData.bird4Frames[frame4].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (gameData.candies[i][k].type - 1) {
                                        case 0:
                                            gameData.bird0Frames[frame0].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 1:
                                            gameData.bird1Frames[frame1].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 2:
                                            gameData.bird2Frames[frame2].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 3:
                                            gameData.bird3Frames[frame3].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 4:
                                            gameData.bird4Frames[frame4].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 5:
                                            gameData.bird5Frames[frame4].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                    }
                                    break;
                                case 3:
                                    switch (gameData.candies[i][k].type - 1) {
                                        case 0:
                                            gameData.bird0Frames[frame0].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 1:
                                            gameData.bird1Frames[frame1].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 2:
                                            gameData.bird2Frames[frame2].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 3:
                                            gameData.bird3Frames[frame3].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 4:
                                            gameData.bird4Frames[frame4].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 5:
                                            gameData.bird5Frames[frame5].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 6:
                                            gameData.bird6Frames[frame6].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                    }
                                    break;
                                case 4:
                                    switch (gameData.candies[i][k].type - 1) {
                                        case 0:
                                            gameData.bird0Frames[frame0].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 1:
                                            gameData.bird1Frames[frame1].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 2:
                                            gameData.bird2Frames[frame2].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 3:
                                            gameData.bird3Frames[frame3].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 4:
                                            gameData.bird4Frames[frame4].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 5:
                                            gameData.bird5Frames[frame5].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 6:
                                            gameData.bird6Frames[frame6].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                        case 7:
                                            gameData.bird7Frames[frame0].drawAt(gl, gameData.startX + i * cellWidth, gameData.startY - k * cellHeight);
                                            break;
                                    }
                                    break;
                            }


                        } else if (gameData.candies[i][k].step > 0) {
                            gameData.smokeFrames[gameData.candies[i][k].step].drawAt(gl, gameData.startX + i * cellWidth + 0.01f, gameData.startY - k * cellHeight + 0.01f);
                            gameData.candies[i][k].step--;

                        }
                        // Active bursts are drawn through drawEffect, which also advances them.
                        if (gameData.bursts[i][k].life > 0) {
                            this.drawEffect(gl, gameData.bursts[i][k]);
                        }
                        // A blasted cell keeps its type until its burstDelay runs out; only then
                        // is the burst placed at the cell, the cell emptied and the blast sound
                        // played. The stored frame holds a candy type 1 to 8, so frame - 1 gives
                        // the 0 to 7 that drawEffect handles.
                        if (gameData.candies[i][k].burstDelay > 0) {
                            gameData.candies[i][k].burstDelay--;
                            if (gameData.candies[i][k].burstDelay == 0) {
                                float ox = (gameData.startX + i * cellWidth);
                                float oy = (gameData.startY - k * cellHeight);

                                System.out.println("     **********" + ox + "     %%%%%%%%%%%%" + oy);

                                // spawn the burst particle where the candy was
                                Drifter particle = gameData.bursts[i][k];
                                int frame = gameData.bursts[i][k].frame;
                                particle.posX = gameData.startX + i * cellWidth;
                                particle.posY = gameData.startY - k * cellHeight;
                                particle.frame = Math.abs(frame - 1);
                                particle.speed = 5;
                                particle.life = 20;
                                Log.d(particle.posX + "   " + particle.posY,
                                        particle.frame + " ~~~~~~~~~~~~~~~~~~~~~~~~~~~ " + particle.life);
                                gameData.candies[i][k].type = 0;
                                SoundManager.playBlast(gameData.context);
                            }
                        }
                    }
                }

                // HUD: bottom bar, five power icons, preview and flying ball, score, level number
                // and the marker that follows the board.
                float requredPosX = 0.0f;
                float reqHghtY = -0.8f;
                gameData.bottomIcon.drawAt(gl, requredPosX, reqHghtY);


                float xp = -0.86f;
                float yp = -0.902f;

                // Owned powers animate through animIndex; unowned ones show their first frame
                // under a lock.
                if (gameData.powersOwned[0])
                    gameData.powerFrames[0][animIndex > 7 ? (animIndex > 15 ? 0 : 7) : animIndex].drawAt(gl, xp, yp);
                else {
                    gameData.powerFrames[0][0].drawAt(gl, xp, yp);
                    gameData.powerLockImage.drawAt(gl, xp, yp);
                }

                xp = -0.578f;
                yp = -0.902f;
                if (gameData.powersOwned[1])
                    gameData.powerFrames[1][animIndex > 7 ? (animIndex > 15 ? 0 : 7) : animIndex].drawAt(gl, xp, yp);
                else {
                    gameData.powerFrames[1][0].drawAt(gl, xp, yp);
                    gameData.powerLockImage.drawAt(gl, xp, yp);
                }

                xp = -0.296f;
                yp = -0.902f;

                if (gameData.powersOwned[2])
                    gameData.powerFrames[2][animIndex > 7 ? (animIndex > 15 ? 0 : 7) : animIndex].drawAt(gl, xp, yp);
                else {
                    gameData.powerFrames[2][0].drawAt(gl, xp, yp);
                    gameData.powerLockImage.drawAt(gl, xp, yp);
                }
                xp = 0.300f;
                yp = -0.902f;
                if (gameData.powersOwned[3])
                    drawShooter(gl, gameData.powerFrames[3][(animIndex > 7) ? (animIndex > 15 ? 0 : 7) : animIndex], xp, yp);
                else {
                    drawShooter(gl, gameData.powerFrames[3][0], xp, yp);
                    drawShooter(gl, gameData.powerLockImage, xp, yp);
                }
                xp = .58f;
                yp = -0.902f;
                if (gameData.powersOwned[4])
                    drawShooter(gl, gameData.powerFrames[4][(animIndex > 7) ? (animIndex > 15 ? 0 : 7) : animIndex], xp, yp);
                else {
                    drawShooter(gl, gameData.powerFrames[4][0], xp, yp);
                    drawShooter(gl, gameData.powerLockImage, xp, yp);
                }

                // Advancing every other frame and wrapping after 11, animIndex shows frames 0 to 7
                // for 16 frames and then holds frame 7 for 8 frames.
                if ((frameCount % 2) == 0) {
                    animIndex++;
                }
                if (animIndex > 11) {
                    animIndex = 0;
                }
                // The color value picks a bird image with (value - 1) modulo the image count; an
                // active power ball also gets an 8-frame overlay cycling with frameCount.
                drawShooter(gl, gameData.birdImages[(gameData.nextBall.value - 1) % gameData.birdImages.length], gameData.nextBall.posX - 0.01f, gameData.nextBall.posY + 0.01f);
                if (gameData.ball.value > 0) {

                    drawShooter(gl, gameData.birdImages[(gameData.ball.value - 1) % gameData.birdImages.length], gameData.ball.posX, gameData.ball.posY);
                    if (gameData.ball.action != 0) {
                        drawShooter(gl, gameData.powerFrames[5][frameCount % 8], gameData.ball.posX, gameData.ball.posY);
                    }
                }
                drawNumber(gl, gameData.levelScore, -0.57f, -0.74f, 0, 0);
                // Shows the level number within its block, 1-based: level 123 shows 24.
                drawNumber(gl, (gameData.currentLevel % 50) + 1, 0.8f, -0.74f, 0, 0);


                // Drawn 0.1 above startY so it sinks with the board.
                drawShooter(gl, gameData.gameplayLockImage, 0.0f, gameData.startY + 0.1f);

                break;
            // Help screen; moveCount 1 shows the back button pressed.
            case 7:
                drawShooter(gl, gameData.helpBackground, 0.0f, 0.0f);
                if (gameData.moveCount == 1)
                    drawShooter(gl, gameData.backButtonPressed, 0.85f, -0.85f);
                else {
                    drawShooter(gl, gameData.backButton, 0.85f, -0.85f);
                }
                break;
            // Result dialog for game over (8), level complete (11, with a next-level button) and
            // the end after level 249 (12); each shows score and coins with font strip 1.
            case 8:
            case 11:
            case 12:
                if (menuInitialized == 0) {
                    menuInitialized = 1;
                }

                if ((frameCount % 5) == 0) {
                    animFrame++;
                }
                if (animFrame > 5) {
                    animFrame = 0;
                }

                drawShooter(gl, gameData.dialogBox, 0.0f, 0.0f);

                if (SoundManager.mode == 11) {
                    drawShooter(gl, gameData.congratsImage, 0.0f, 0.45f);
                    drawShooter(gl, gameData.nextLevelButtons[0], 0.0f, -0.5f);
                } else if (SoundManager.mode == 8) {
                    drawShooter(gl, gameData.gameOverImage, 0.0f, 0.45f);

                } else if (SoundManager.mode == 12) {
                    drawShooter(gl, gameData.congratsTitleImage, 0.0f, 0.45f);

                }
                drawShooter(gl, gameData.replayButtons[0], -0.45f, -0.7f);
                drawShooter(gl, gameData.menuButtons[0], 0.45f, -0.7f);
                drawNumber(gl, gameData.levelScore, 0.1f, 0.15f, 0, 1);
                drawNumber(gl, gameData.coins, 0.1f, -0.1f, 0, 1);
                // moveCount 11, 12 and 13 draw the replay, next-level and menu buttons pressed.
                switch (gameData.moveCount) {
                    case 11:
                        drawShooter(gl, gameData.replayButtons[1], -0.45f, -0.7f);
                        break;
                    case 12:
                        drawShooter(gl, gameData.nextLevelButtons[1], 0.0f, -0.5f);
                        break;
                    case 13:
                        drawShooter(gl, gameData.menuButtons[1], 0.45f, -0.7f);
                        break;
                }

                break;
            // Block selection: five nest buttons, moveCount 1 to 5 highlights one, and the last
            // four stay locked until unlockedLevels passes 50, 100, 150 and 200; with 120 unlocked
            // only the two bottom nests show locks.
            case 9:
                frameCount++;
                if (gameData.menuImage != null) {
                    drawShooter(gl, gameData.menuImage, 0.0f, 0.0f);
                }
                drawShooter(gl, gameData.nestImages[0], 0.0f, 0.4f);
                drawShooter(gl, gameData.nestImages[0], -0.55f, 0.0f);
                drawShooter(gl, gameData.nestImages[0], 0.55f, 0.0f);
                drawShooter(gl, gameData.nestImages[0], -0.55f, -0.4f);
                drawShooter(gl, gameData.nestImages[0], 0.55f, -0.4f);
                switch (gameData.moveCount) {
                    case 1:
                        drawShooter(gl, gameData.nestImages[1], 0.0f, 0.4f);
                        break;
                    case 2:
                        drawShooter(gl, gameData.nestImages[1], -0.55f, 0.0f);
                        break;
                    case 3:
                        drawShooter(gl, gameData.nestImages[1], 0.55f, 0.0f);
                        break;
                    case 4:
                        drawShooter(gl, gameData.nestImages[1], -0.55f, -0.4f);
                        break;
                    case 5:
                        drawShooter(gl, gameData.nestImages[1], 0.55f, -0.4f);
                        break;

                }
                if (gameData.unlockedLevels <= 50) {
                    drawShooter(gl, gameData.lockIcon, -0.55f, 0.0f);
                }
                if (gameData.unlockedLevels <= 100) {
                    drawShooter(gl, gameData.lockIcon, 0.55f, 0.0f);
                }
                if (gameData.unlockedLevels <= 150) {
                    drawShooter(gl, gameData.lockIcon, -0.55f, -0.4f);
                }
                if (gameData.unlockedLevels <= 200) {
                    drawShooter(gl, gameData.lockIcon, 0.55f, -0.4f);
                }
                requredPosX = 0.85f;
                reqHghtY = -0.85f;
                // Code 7 highlights the back button here.
                if (gameData.moveCount == 7) {
                    drawShooter(gl, gameData.backButtonPressed, requredPosX, reqHghtY);
                } else
                    drawShooter(gl, gameData.backButton, requredPosX, reqHghtY);

                break;
            // Level grid of the chosen block and page.
            case 10:
                drawLevelSelect(gl);
                break;
            // Shop: coins at the top, one row per power with a marker on owned ones, and continue,
            // sound and menu controls; codes 7 and 8 highlight continue and menu.
            case 13:
                frameCount++;
                gameData.powerBackground.drawAt(gl, 0.0f, 0.0f);


                gameData.menuButtons[0].drawAt(gl, 0.56f, -0.85f);

                gameData.soundIcon0.drawAt(gl, 0.0f, -0.85f);
                if (!SoundManager.soundEnabled) {

                    gameData.soundIcon1.drawAt(gl, 0.0f, -0.85f);
                }
                drawNumber(gl, gameData.coins, 0.0f, 0.60f, 1, 0);


                if (SoundManager.mode == 13) {
                    gameData.continueButtons[0].drawAt(gl, -0.56f, -0.85f);

                }
                switch (gameData.moveCount) {
                    case 7:
                        gameData.continueButtons[1].drawAt(gl, -0.56f, -0.85f);
                        break;
                    case 8:
                        gameData.menuButtons[1].drawAt(gl, 0.56f, -0.85f);
                        break;
                }
                // Here animIndex wraps only after 25, so frames 0 to 7 animate, 8 to 15 hold frame
                // 7 and 16 to 25 show frame 0, a 52-frame cycle.
                if ((frameCount % 2) == 0) {
                    animIndex++;
                }
                if (animIndex > 25) {
                    animIndex = 0;
                }

                for (int i = 0; i < 5; i++) {

                    gameData.powerFrames[i][animIndex > 7 ? animIndex > 15 ? 0 : 7 : animIndex].drawAt(gl, -0.54f, 0.434f - i * 0.188f);
                    if (gameData.powersOwned[i])
                        gameData.rightArrowImage.drawAt(gl, 0.54f, 0.407f - i * 0.188f);
                }
                break;
            // About screen; moveCount 1 shows the back button pressed.
            case 30:
                drawShooter(gl, gameData.aboutUsImage, -0.0f, -0.0f);
                if (gameData.moveCount == 1)
                    drawShooter(gl, gameData.backButtonPressed, 0.85f, -0.85f);
                else {
                    drawShooter(gl, gameData.backButton, 0.85f, -0.85f);
                }
                break;
            // Intro row of birds, which hands over to gameplay after its own timer.
            case 33:
                drawBirdRow(gl);
                break;

        }
    }

    /**
     * A touch inside the circle around (0.85, -0.85) marks code 1; moveCount is not cleared on
     * later moves, so releasing anywhere after touching the button counts. A marked release
     * switches to mode 2, reloads the splash texture and plays a tap; an unmarked release fetches
     * a text resource and opens its last line in a browser.
     */
    public final boolean onSplashTouch(MotionEvent event) {

        float x = 0.85f;
        float y = -0.85f;
        float w = 0.2f;
        if (circleHit(x, y, w, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 1;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (gameData.moveCount == 1) {
                SoundManager.mode = 2;
                gameData.splashImage = gameData.loadTexture("splash.jpg");
                gameData.moveCount = 0;
                SoundManager.playButtonTap(gameData.context);
            } else {

                // Stays null when the request fails or returns no lines, and then no activity is
                // started.
                String link = null;
                try {
                    URL url = new URL("http://www.games.example/AndroidInHouseAds/GooglePlayURL.txt");
                    // try-with-resources closes the reader even when a read throws; each line read
                    // replaces the previous one, so only the last line is used.
                    try (BufferedReader in = new BufferedReader(
                            new InputStreamReader(url.openStream()))) {
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {

                        System.out.println("TEXTTTTTTTTTTTTTTTTTTTTTT " + inputLine);
                        link = inputLine;
                    }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // no link could be fetched: nothing to open
                if (link != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(link.trim()));
                    // Clearing component and selector leaves the system to choose the activity
                    // from the action, category and data alone.
                    i.setComponent(null);
                    i.setSelector(null);
                    gameData.context.startActivity(i);
                }
            }

        }

        return true;
    }

    /**
     * moveCount is cleared on every event and then set by each control the touch falls in, later
     * tests overriding earlier ones; all rectangles except privacy use the play button's size. A
     * release outside every control therefore does nothing. On release, 1 posts message 0, 3 opens
     * block selection, 7 help, 5 about, 4 toggles sound and 8 opens the privacy page in a browser.
     */
    public final boolean onMenuTouch(MotionEvent event) {
        gameData.moveCount = 0;
        float w = 0.1f;
        float requredPos = 0.754f;
        float reqHght = 0.645f;
        if (circleHit(requredPos, reqHght, w, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 1;
        }
        requredPos = -0.320f;
        reqHght = 0.45f;
        if (rectHit(requredPos, reqHght, gameData.playButton.getWidth() / 2.0f, gameData.playButton.getHeight() / 2.0f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 3;
        }

        requredPos = 0.32f;
        reqHght = -0.45f;
        if (rectHit(requredPos, reqHght, gameData.playButton.getWidth() / 2.0f, gameData.playButton.getHeight() / 2.0f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 4;
        }

        requredPos = -0.320f;
        reqHght = -0.150f;
        if (rectHit(requredPos, reqHght, gameData.playButton.getWidth() / 2.0f, gameData.playButton.getHeight() / 2.0f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 5;
        }
        requredPos = 0.32f;
        reqHght = 0.150f;
        if (rectHit(requredPos, reqHght, gameData.playButton.getWidth() / 2.0f, gameData.playButton.getHeight() / 2.0f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 7;
        }

        requredPos = 0.654f;
        reqHght = -0.745f;
        if (rectHit(requredPos, reqHght, gameData.privacyPolicyButton.getWidth() / 2.0f, gameData.privacyPolicyButton.getHeight() / 2.0f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 8;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (gameData.moveCount) {
                case 1:
                    try {
                        uiHandler.sendEmptyMessage(0);
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    SoundManager.mode = 4;
                    break;
                case 3:
                    SoundManager.mode = 9;
                    break;
                case 7:
                    SoundManager.mode = 7;
                    break;
                case 5:
                    SoundManager.mode = 30;
                    break;
                case 4:
                    SoundManager.soundEnabled = !SoundManager.soundEnabled;
                    break;
                case 8:
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://games.example/privacypolicy.html"));
                    gameData.context.startActivity(i);
                    break;
            }
            // Every handled code, including the sound toggle, plays the tap sound before the code
            // is cleared.
            if (gameData.moveCount != 0) {
                SoundManager.playButtonTap(gameData.context);
            }
            gameData.moveCount = 0;
        }
        return true;
    }

    /**
     * Ignored while a ball is in flight. It snaps the ball to the first column whose right edge,
     * startX + column * cellWidth + cellWidth / 2, lies past x, or to column 9. With startX -0.9
     * and cellWidth 0.2, x = -0.55 passes the edges -0.8 and -0.6 and stops at -0.4, giving posX
     * -0.5; stage 1 launches the ball.
     */
    final void aimAt(float x) {
        if (gameData.stage != 1) {
            SoundManager.playSwing(gameData.context);
            for (int column = 0; column < 10; column++) {
                gameData.stage = 1;
                if (x < (column + 1) * cellWidth + (gameData.startX - cellWidth / 2f)) {
                    gameData.ball.posX = column * cellWidth + gameData.startX;
                    break;
                }

                if (column == 9) {
                    gameData.ball.posX = column * cellWidth + gameData.startX;
                }
            }
        }
    }

    /**
     * Six row bands starting at y 0.434 and 0.188 apart give codes 1 to 6, first band wins;
     * continue (7) is only tested in mode 13, menu is 8 and the sound circle 9. A purchase needs
     * coins strictly above the price (500, 250, 250, 550, 300), charges only when the power is not
     * yet owned, and otherwise posts message 1, even for an owned power: 500 coins cannot buy the
     * 500 power.
     */
    public final boolean onShopTouch(MotionEvent event) {
        gameData.moveCount = 0;
        for (int i = 0; i < 6; i++) {
            if (rectHit(0.0f, 0.434f - i * 0.188f, 0.6f, 0.070f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.04f)) {
                gameData.moveCount = i + 1;
                break;
            }
        }

        float requredPos = -0.56f;
        float reqHght = -0.85f;
        float rad = 0.2f;
        if (SoundManager.mode == 13) {
            if (rectHit(requredPos, reqHght, rad, 0.10f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
                gameData.moveCount = 7;
            }

        }
        requredPos = 0.56f;
        reqHght = -0.85f;
        if (rectHit(requredPos, reqHght, rad, 0.10f, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 8;

        }
        requredPos = 0;
        reqHght = -0.85f;
        if (circleHit(requredPos, reqHght, rad, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 9;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            System.out.println("ZZZZZZZZZZZZZZ  " + gameData.moveCount);
            switch (gameData.moveCount) {
                case 1:
                    if (gameData.coins > 500) {
                        if (!gameData.powersOwned[0])
                            gameData.coins -= 500;
                        gameData.powersOwned[0] = true;
                    } else {
                        try {
                            uiHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                        }

                    }
                    break;
                case 2:
                    if (gameData.coins > 250) {
                        if (!gameData.powersOwned[1])
                            gameData.coins -= 250;
                        gameData.powersOwned[1] = true;
                    } else {
                        try {
                            uiHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 3:
                    if (gameData.coins > 250) {
                        if (!gameData.powersOwned[2])
                            gameData.coins -= 250;
                        gameData.powersOwned[2] = true;
                    } else {
                        try {
                            uiHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 4:
                    if (gameData.coins > 550) {
                        if (!gameData.powersOwned[3])
                            gameData.coins -= 550;
                        gameData.powersOwned[3] = true;
                    } else {
                        try {
                            uiHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 5:
                    if (gameData.coins > 300) {
                        if (!gameData.powersOwned[4])
                            gameData.coins -= 300;
                        gameData.powersOwned[4] = true;
                    } else {
                        try {
                            uiHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Continue resumes gameplay, and menu returns to the main menu; code 6 has no case
                // but still plays the tap sound.
                case 7:
                    SoundManager.mode = 5;
                    break;
                case 9:
                    SoundManager.soundEnabled = !SoundManager.soundEnabled;
                    break;
                case 8:
                    SoundManager.mode = 3;
            }
            if (gameData.moveCount != 0) {
                SoundManager.playButtonTap(gameData.context);
            }
            gameData.moveCount = 0;
        }
        return true;
    }

    /**
     * Codes: 100 for the page arrow, 101 for back, and 1 to 25 for level buttons with circles of a
     * third of the button width, later buttons overriding earlier ones. On release, 100 toggles
     * pageStart between 1 and 26 and 101 returns to block selection; a level starts only when
     * currentLevel holds a block's first level.
     */
    public final boolean onLevelSelectTouch(MotionEvent event) {
        gameData.moveCount = 0;
        float x = 0;
        float y = -0.9f;
        float w = gameData.backButton.getWidth() / 2.0f;
        if (circleHit(x, y, w, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 100;
        }
        x = 0.85f;
        y = -0.85f;
        w = gameData.backButton.getWidth() / 2.0f;
        if (circleHit(x, y, w, screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
            gameData.moveCount = 101;
        }

        float bX = -0.8f;
        float bY = 0.6f;
        w = gameData.levelImages[0].getWidth() / 3.0f;
        for (int i = 0; i < 25; i++) {
            if (circleHit(bX + ((i % 5) * 0.40f), bY - ((i / 5) * 0.30f), w,
                    screenToGlX(event.getX()), screenToGlY(event.getY()), 0.05f)) {
                gameData.moveCount = i + 1;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (gameData.moveCount) {
                case 100:
                    if (gameData.pageStart == 26)
                        gameData.pageStart = 1;
                    else
                        gameData.pageStart = 26;
                    break;
                case 101:
                    SoundManager.mode = 9;
                    break;
            }
            switch (gameData.currentLevel) {
                case 0:
                    // The moveCount range excludes the arrow and back codes. In block 50 on page
                    // 26, button 3 needs unlockedLevels - 48 > 29, at least 78, and starts level
                    // 50 + 2 + 25 = 77.
                    if (gameData.unlockedLevels + 2 > gameData.moveCount + gameData.pageStart && gameData.moveCount > 0 && gameData.moveCount < 100) {
                        SoundManager.playButtonTap(gameData.context);
                        gameData.currentLevel = (gameData.currentLevel / 50) * 50 + (gameData.moveCount - 1) + gameData.pageStart - 1;
                        Log.d(gameData.currentLevel + " %%%%%%%%%%%%%%%%", "     " + gameData.currentLevel);

                        // startLevel sets mode 5, so the screen switches straight into gameplay.
                        startLevel();
                    }
                    break;
                case 50:
                    if (gameData.unlockedLevels - 50 + 2 > gameData.moveCount + gameData.pageStart && gameData.moveCount > 0 && gameData.moveCount < 100) {
                        SoundManager.playButtonTap(gameData.context);

                        gameData.currentLevel = (gameData.currentLevel / 50) * 50 + (gameData.moveCount - 1) + gameData.pageStart - 1;
                        Log.d(gameData.currentLevel + " %%%%%%%%%%%%%%%%", "     " + gameData.currentLevel);

                        startLevel();
                    }
                    break;
                case 100:
                    if (gameData.unlockedLevels - 100 + 2 > gameData.moveCount + gameData.pageStart && gameData.moveCount > 0 && gameData.moveCount < 100) {
                        SoundManager.playButtonTap(gameData.context);

                        gameData.currentLevel = (gameData.currentLevel / 50) * 50 + (gameData.moveCount - 1) + gameData.pageStart - 1;
                        Log.d(gameData.currentLevel + " %%%%%%%%%%%%%%%%", "     " + gameData.currentLevel);

                        startLevel();
                    }
                    break;
                case 150:
                    if (gameData.unlockedLevels - 150 + 2 > gameData.moveCount + gameData.pageStart && gameData.moveCount > 0 && gameData.moveCount < 100) {
                        SoundManager.playButtonTap(gameData.context);

                        gameData.currentLevel = (gameData.currentLevel / 50) * 50 + (gameData.moveCount - 1) + gameData.pageStart - 1;
                        Log.d(gameData.currentLevel + " %%%%%%%%%%%%%%%%", "     " + gameData.currentLevel);

                        startLevel();
                    }
                    break;
                case 200:
                    if (gameData.unlockedLevels - 200 + 2 > gameData.moveCount + gameData.pageStart && gameData.moveCount > 0 && gameData.moveCount < 100) {
                        SoundManager.playButtonTap(gameData.context);

                        gameData.currentLevel = (gameData.currentLevel / 50) * 50 + (gameData.moveCount - 1) + gameData.pageStart - 1;
                        Log.d(gameData.currentLevel + " %%%%%%%%%%%%%%%%", "     " + gameData.currentLevel);

                        startLevel();
                    }
                    break;
                case 250:
                    SoundManager.playButtonTap(gameData.context);

                    gameData.currentLevel = (gameData.currentLevel / 50) * 50 + (gameData.moveCount - 1) + gameData.pageStart - 1;
                    Log.d(gameData.currentLevel + " %%%%%%%%%%%%%%%%", "     " + gameData.currentLevel);

                    startLevel();
                    break;
            }
            Log.e("unloackLevel= ", gameData.unlockedLevels + "");
            Log.e("mGR.mSel= ", gameData.moveCount + "");
            Log.e("greater25= ", gameData.pageStart + "");
            Log.e("LevelNo= ", gameData.currentLevel + "");
            // Cleared so the next touch starts with no control selected.
            gameData.moveCount = 0;
        }
        return true;
    }
}
