/*
 * Runs a bubble-shooter style puzzle game on a Canvas, with the screen chosen by M.GameScreen and
 * the board, textures, scores and coins held in mGR. paint calls draw, which picks one drawing
 * method per screen. On the play screen, drawing first runs GameLogic, so the game only advances
 * when the canvas is repainted. TouchEvent and keyPressed switch on the same screen value to route
 * input, and the handlers move between screens by writing M.GameScreen. mGR.mSel is a single
 * selection index that every screen reuses, so handlers usually clear or seed it when the screen
 * changes. Positions use a normalized space from -1 to 1 with y pointing up, and XPos and YPos
 * convert it to pixels.
 */
package hello;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Group extends Canvas  {

	/**
	 * Shared game object. The board mBall[11][16], score popups, particles, powers, coins and
	 * sound calls are all reached through it, so each method here works on state that is shared
	 * rather than local.
	 */
	main mGR;
	/**
	 * Cycles 0..5 in DrawWinLoose, stepping once every five frames.
	 */
	int aniCounter = 0;
	/**
	 * blastCount is restarted at 1 by callPower and grows by inc for each ball blasted in a shot.
	 * delay is an animation step that the power icons share on the play and shop screens.
	 */
	int blastCount = 0, inc = 3, delay = 1;
	/**
	 * BW and BH are the column and row spacing of the board in normalized units: column i sits at
	 * SX + i*BW and row j at SY - j*BH. scaly and svy are the value and step that DrawStar
	 * bounces.
	 */
	float BW, BH, scaly = 0.0f, svy = 0.0f;
	int rSound = 0;
	float cx, cy;
	/**
	 * Rendering is delegated to draw, which also advances the game state on the play screen.
	 */
	protected void paint(Graphics g) {
		draw(g);
	}
	
	/**
	 * Frame counter incremented on every paint and never reset. It times the logo screen and
	 * drives periodic effects through Counter % n.
	 */
	int Counter;
	/**
	 * True while the shop's not-enough-coins dialog is shown. HandlePower then hit-tests only its
	 * Yes and No buttons.
	 */
	boolean gamebox=false;
	/**
	 * Counts taps that throw a ball. DrawGamePlay copies it into main.BG while any blast is
	 * pending.
	 */
	int bgcount=0;
	 
	/**
	 * Dispatches one frame by M.GameScreen. Screens with no case draw nothing. Counter is bumped
	 * first, so every screen's timers see the same count.
	 */
	public void draw(Graphics gl) {
		Counter++;
		switch (M.GameScreen) {
		case M.GAMELOGO:
			if (mGR.mTex_Logo != null)
			DrawTexture(gl, mGR.mTex_Logo, 0.0f, 0.0f);
			// Counter counts from program start, so the logo is left after about 51 paints in
			// total.
			if(Counter> 50)
				M.GameScreen=M.GAMEMENU;
			break; 
		case M.GAMEADD:
			if (mGR.mTex_Logo != null)
			DrawTexture(gl, mGR.mTex_Logo, 0.0f, 0.0f);
			drawAnimation(gl);
			DrawTexture(gl, mGR.mTex_Exit, 0.85f, -0.85f); 
			break;
		case M.GAMESPLASH:
			if (mGR.mTex_Logo != null)
			DrawTexture(gl, mGR.mTex_Logo, 0.0f, 0.0f);
			DrawStar(gl,0,-.8f);
			break;
		case M.GAMEMENU:
			DrawMenu(gl);
			break;
		case M.GAMETOP:
			DrawTop(gl);
			break;
		case M.GAMEPLAY:
			DrawGamePlay(gl);
			break;
		case M.GAMEHELP:
			drawHelp(gl);
			break;
		case M.GAMEOVER:
		case M.GAMEWIN:
		case M.GAMECONG:
			DrawWinLoose(gl);
			break;
		case M.GAMEWORLD:
			drawWorld(gl);
			break;
		case M.GAMELEVEL:
			drawLevel(gl);
			break;
		case M.GAMEPOWERPLAY:
			// StopSound is called on every frame while the shop screen is up, not only once on
			// entering it.
			mGR.StopSound();
			DrawPower(gl);
			break;
		case M.GameAboutus:
			Aboutus(gl);
			break;
		}
	}

	

	public void Aboutus(Graphics g) {
		DrawTexture(g, mGR.mTex_BG[3], 0, 0);
		DrawTexture(g, mGR.mTex_Abouttext, 0, 0); 
		DrawTexture(g, mGR.mTex_Back, .9f, -.9f);
		
	} 

	Group(main Current_GR) {
		mGR = Current_GR;
	}
	
	/**
	 * Routes a touch to the handler of the current screen. The logo screen has no case, so touches
	 * are ignored there. It always returns true.
	 */
	public boolean TouchEvent(int event, int x1, int y1) {
		switch (M.GameScreen) {
		case M.GAMEADD:
			HandleAdd(event, x1, y1);
			break;
		case M.GAMESPLASH:
			HandleSplash(event, x1, y1);
			break;
		case M.GAMEMENU:
			HandleManu(event, x1, y1);
			break;
		case M.GAMETOP:
			HandleTop(event, x1, y1);
			break; 
		case M.GAMEPLAY:
			HandleGame(event, x1, y1);
			break; 
		case M.GAMECONG:
		case M.GAMEOVER:
		case M.GAMEWIN:
			HandleWinLoose(event, x1, y1);
			break;
		case M.GAMEWORLD:
			HandleWorld(event, x1, y1);
			break;
		case M.GAMELEVEL:
			HandleLevel(event, x1, y1);
			break;
		case M.GAMEPOWERPLAY:
			HandlePower(event, x1, y1);
			break;
		case M.GAMEHELP:
		case M.GameAboutus:
			HandleHelp(event, x1, y1);
			break;
		}
		return true;
	}

	/**
	 * Advances one score popup. The Graphics argument is not touched.
	 */
	void animation(Graphics gl, Score scr) {
		scr.update();
	}

	/**
	 * Rebuilds mAColor as one entry per colored ball, so a color with more balls appears more
	 * often. It also sets mColorCount and clears every isChecked flag so that the next flood fill
	 * starts clean. An empty board triggers gameWin, which is how a level is won.
	 */
	private void reset() {
		for (int i = 0; i < M.ROW * M.COLUMN; i++)
			mGR.mAColor[i] = 0;
		mGR.mColorCount = 0;
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 16; j++) {
				if (mGR.mBall[i][j].color > 0) {
					mGR.mAColor[mGR.mColorCount] = (byte) mGR.mBall[i][j].color;
					mGR.mColorCount++;
				}
				mGR.mBall[i][j].isChecked = false;
			}
		// No colored ball is left, so the level is won. This runs from any caller of reset,
		// including the per-frame GameLogic.
		if (mGR.mColorCount == 0)
			gameWin();
	}

	/**
	 * Ends the game once a colored ball whose animation value is below 2 has a screen y under
	 * -0.55. GameLogic lowers SY every frame, so the check uses the current grid position; Game =
	 * 2 also ends both loops early.
	 */
	void gameLoose() { 
		byte Game = 0;
		for (int i = 0; i < 11 && Game != 2; i++) {
			for (int j = 0; j < 16 && Game != 2; j++) {
				// A ball's y is SY - j*BH. For example, with SY = 0.1 and BH = 0.1, row 7 is at
				// -0.6, which is below -0.55 and ends the game.
				if (mGR.mBall[i][j].color > 0)
					if (-0.55f > mGR.SY - j * BH && mGR.mBall[i][j].animation < 2)
						Game = 2;
			}
		}
		if (Game == 2) {
			M.GameScreen = M.GAMEOVER;
			addCoin();
		}
	}

	/**
	 * Power 1. Every ball of the shot's color is blasted together with every colored ball below it
	 * in the same column. Balls of another color score 200 and matching ones 100.
	 */
	void Deletesamecolor(int Color) {
		reset();
		for (int r = 0; r < 11; r++) {
			for (int j = 0; j < 16; j++) {
				if (mGR.mBall[r][j].color == Color) {
					// Walks from the matching ball down to the bottom row. Each hit records the
					// matched color in mScore so the popup shows that color.
					for (int k = j; k < 16; k++) {
						if (mGR.mBall[r][k].color > 0) {
							mGR.mBall[r][k].SetBlast(blastCount += inc);
							mGR.mScore[r][k].color = mGR.mBall[r][j].color;
							if (mGR.mBall[r][k].color != Color) {
								mGR.mScoreSum += 200;
							} else
								mGR.mScoreSum += 100;
						}
					}
				}
			}
		}
		resetNewBall();
	}

	/**
	 * Power 2. Every colored ball in column r is blasted for 100 points each. Its color is cleared
	 * at once, so the board loses those balls this frame.
	 */
	void DeleteColumn(int r) {
		reset();
		for (int j = 0; j < 16; j++) {
			if (mGR.mBall[r][j].color > 0) {
				mGR.mBall[r][j].SetBlast(blastCount += inc);
				mGR.mScore[r][j].color = mGR.mBall[r][j].color;
				mGR.mScoreSum += 100;
				// Clearing the color here stops DrawGamePlay from drawing the ball while its blast
				// plays out.
				mGR.mBall[r][j].color = 0;
			}
		}

		resetNewBall();
	}

	/**
	 * Power 5. Blasts colored balls in columns c-1..c+1 and in rows r..r+2, clipped to the 11x16
	 * board, for 100 points each.
	 */
	void FireBomb(int c, int r) {
		reset();
		for (int i = c - 1; i < c + 2 && i < 11; i++) {
			// Clamps a start of -1 to 0. For example, with c = 0 and r = -1 (a hit on the top
			// edge), the loops visit columns 0-1 and rows 0-1.
			i = i < 0 ? 0 : i;
			for (int j = r; j < r + 3 && j < 16; j++) {
				j = j < 0 ? 0 : j;
				if (mGR.mBall[i][j].color > 0) {
					mGR.mBall[i][j].SetBlast(blastCount += inc);
					mGR.mScore[i][j].color = mGR.mBall[i][j].color;
					mGR.mScoreSum += 100;
				}
			}
		}
		resetNewBall();
	}

	/**
	 * Power 3. Closes gaps in the board by shifting columns left over each column whose top cell
	 * is empty.
	 */
	void DeleteFreeScace() {
		reset();
		for (int i = 0; i < 11; i++) {
			if (mGR.mBall[i][0].color == 0) {
				// cunt becomes the distance to the next column with a filled top cell, or to the
				// board's edge. For example, if columns 2 and 3 are empty and column 4 is filled,
				// cunt is 2, and two shifts move column 4 into column 2.
				int cunt = 0;
				for (int k = i + 1; k < 11; k++) {
					cunt++;
					if (mGR.mBall[k][0].color != 0)
						break;
				}
				for (int k = 0; k < cunt; k++) {
					move(i);
				}
			}
		}
		resetNewBall();
	}

	/**
	 * Shifts the colors of columns i+1..10 one place left and empties column 10. Only the color
	 * field is copied.
	 */
	void move(int i) {
		for (int k = i; k < 11; k++) {
			if (k < 10) {
				for (int j = 0; j < 16; j++) {
					mGR.mBall[k][j].color = mGR.mBall[k + 1][j].color;
				}
			} else
				for (int j = 0; j < 16; j++) {
					mGR.mBall[k][j].color = 0;
				}
		}
	}

	/**
	 * Power 4. Recolors every ball of OldColor to NewColor.
	 */
	void ChangeColor(int NewColor, int OldColor) {
		reset();
		for (int i = 0; i < 11; i++) {
			for (int j = 0; j < 16; j++) {
				if (mGR.mBall[i][j].color == OldColor)
					mGR.mBall[i][j].color = NewColor;
			}
		}
		resetNewBall();
	}

	/**
	 * Attaches the shot ball one row below the hit cell (j = -1 means row 0). It then flood-fills
	 * once to count the group, and runs the fill again in delete mode only if the group is big
	 * enough. A loss check follows.
	 */
	void AddNode(int i, int j) {
		mGR.mBall[i][j+1].color = mGR.mNewBall.color;
		joinCount = 0;
		recursive_ballcheck(i, j+1, mGR.mBall[i][j+1].color, false);
		// The counting pass left isChecked set, so the flags must be cleared or the delete pass
		// would stop at the start cell.
		reset();
		// joinCount goes up once per neighbor that is reached, so it equals the group size minus
		// one. A value above 2 therefore means at least four connected balls of the same color.
		// For example, the new ball plus three in a line gives 3.
		if (joinCount > 2) {
			recursive_ballcheck(i, j+1, mGR.mBall[i][j+1].color, true);
			System.out.println("~~~~~~~~~~~~~~~~~~~");
			reset();
		}
		resetNewBall();
		gameLoose();
	}

	/**
	 * Number of neighbors the last recursive_ballcheck run reached. AddNode zeroes it before each
	 * count.
	 */
	int joinCount;

	/**
	 * Depth-first flood fill over the four neighbors with the same Color. isChecked marks each
	 * visited cell, so each is entered once. It always returns true.
	 */
	boolean recursive_ballcheck(int r, int c, int Color, boolean shouldDel) {
		if (mGR.mBall[r][c].isChecked) {
			return true;
		} else {
			mGR.mBall[r][c].isChecked = true;
			// In delete mode, each visited cell also blasts every colored ball below it in its
			// column that has no pending blast. Anything hanging under the group falls with it,
			// scoring 200 per other color and 100 per match.
			if (shouldDel)
				for (int j = c; j < 16; j++) {
					if (mGR.mBall[r][j].color > 0 && mGR.mBall[r][j].balstCounter == 0) {
						mGR.mBall[r][j].SetBlast(blastCount += inc);
						mGR.mScore[r][j].color = mGR.mBall[r][j].color;
						if (mGR.mBall[r][j].color != Color) {
							mGR.mScoreSum += 200;
						} else
							mGR.mScoreSum += 100;
					}
				}

			// Each neighbor is checked against isChecked before recursing. A cell reached through
			// another branch in the meantime is skipped, which keeps joinCount equal to the number
			// of cells visited.
			if (r > 0 && mGR.mBall[r - 1][c].color == Color && !mGR.mBall[r - 1][c].isChecked) {
				recursive_ballcheck(r - 1, c, Color, shouldDel);
				joinCount++;
			}
			if (r < 10 && mGR.mBall[r + 1][c].color == Color && !mGR.mBall[r + 1][c].isChecked) {
				recursive_ballcheck(r + 1, c, Color, shouldDel);
				joinCount++;
			}
			if (c > 0 && mGR.mBall[r][c - 1].color == Color && !mGR.mBall[r][c - 1].isChecked) {
				recursive_ballcheck(r, c - 1, Color, shouldDel);
				joinCount++;
			}
			if (c < 15 && mGR.mBall[r][c + 1].color == Color && !mGR.mBall[r][c + 1].isChecked) {
				recursive_ballcheck(r, c + 1, Color, shouldDel);
				joinCount++;
			}

		}
		return true;
	}

	/**
	 * Prepares the next shot. mSend = 0 allows a new throw, the preview color moves up to the
	 * launch ball at (0, -0.75), and a new preview color is drawn from mAColor, weighted by how
	 * many balls have each color.
	 */
	private void resetNewBall() {
		mGR.mSend = 0;
		if (mGR.mColorCount > 0) {
			// Raising the count to at least 2 keeps the bound passed to nextInt at 1 or more,
			// since nextInt rejects a bound of 0.
			mGR.mColorCount = mGR.mColorCount < 2 ? 2 : mGR.mColorCount;
			int n = M.mRand.nextInt(mGR.mColorCount - 1);
			// mNewBall is also reset here, which cancels any power that is still armed on it.
			mGR.mNewBall.set(0, -.75f, 0, mGR.mNewBallOld.color);
			mGR.mNewBallOld.set(.028f, -.925f, 0, mGR.mAColor[n]);
		} else {
			mGR.mNewBall.set(0, -.75f, 0, mGR.mNewBallOld.color);
			mGR.mNewBallOld.set(.028f, -.925f, 0, 1);
		}
		// The final reset recounts the colors. On an empty board it leads to gameWin.
		reset();
	}

	/**
	 * Converts score to coins by integer division, so 2000 points give 2 coins and anything under
	 * 987 gives none.
	 */
	void addCoin() {
		mGR.mCoin += mGR.mScoreSum / 987;
	}

	/**
	 * Starts an idle animation on one ball, picked at random: the m-th colored ball in
	 * column-major order. If the draw gives 0, the loops do not run and no ball changes.
	 */
	void setAni() {
		int e = 0, r, t, m = 1;
		if (mGR.mColorCount > 1)
			m = M.mRand.nextInt(mGR.mColorCount);
		for (r = 0; r < 11 && e < m; r++) {
			for (t = 0; t < 16 && e < m; t++) {
				if (mGR.mBall[r][t].color > 0) {
					if (++e == m) {
						if (!mGR.mBall[r][t].ani) {
							mGR.mBall[r][t].ani = true;
							// The animation start value is 0, 3 or 6.
							mGR.mBall[r][t].ballAni = M.mRand.nextInt(3);
							mGR.mBall[r][t].ballAni *= 3;
							break;
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * One simulation step, run once per frame by DrawGamePlay. It lowers the grid, runs the win
	 * check via reset, animates balls, moves and collides the shot in flight, and finally checks
	 * for a loss.
	 */
	void GameLogic() {
		// The grid drifts down 0.0001 per frame, so it drops 0.1 in 1000 frames and gameLoose
		// eventually fires.
		mGR.SY -= 0.0001f;
		reset();
		// Every 15th frame one ball gets an idle animation.
		if (Counter % 15 == 0)
			setAni();
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 16; j++) {
				if (mGR.mBall[i][j].color > 0)
					mGR.mBall[i][j].UpdateAni();
			}
		// mSend is 1 only while a throw is in flight, from BallThrought until resetNewBall.
		if (mGR.mSend == 1) {
			pressure(mGR.mNewBall.x, mGR.mNewBall.y, 8);
			// A ball that reaches the top without hitting anything is replaced by the next one.
			if (mGR.mNewBall.y < 1.0f)
				mGR.mNewBall.y += mGR.mNewBall.vy;
			else {
				resetNewBall();
			}
			for (int i = 0; i < 11; i++)
				for (int j = 0; j < 16; j++) {
					if (mGR.mBall[i][j].color > 0) {
						// The board ball's radius is 0.4*BW and the shot's is 0.5*BW. The hit cell
						// (i, j) decides where the ball attaches or which power applies. The break
						// leaves only the row loop.
						if (CirCir(mGR.SX + i * BW, mGR.SY - j * BH, BW * 0.4f, mGR.mNewBall.x, mGR.mNewBall.y,
								BW / 2.0f)) {
							callPower(i, j);
							break;
						}
					}
				}
			// Once above the top row, the shot snaps to the first column it overlaps and attaches
			// at row 0, passed as j = -1.
			if (mGR.mNewBall.y > mGR.SY) {
				for (int i = 0; i < 11; i++) {
					if (CirCir(mGR.SX + i * BW, mGR.SY - 0 * BH, BW / 2.0f, mGR.mNewBall.x, mGR.mNewBall.y,
							BW / 2.0f)) {
						callPower(i, -1);
						break;
					}
				}
			}
		}
		gameLoose();
	}

	/**
	 * Resolves a hit according to the power armed on the shot. Power 0 attaches the ball normally.
	 * The power is cleared afterwards, so it covers only this one shot.
	 */
	void callPower(int i, int j) {
		rSound = M.mRand.nextInt(4);
		// Restarting blastCount at 1 gives this shot's blasts the values 4, 7, 10, and so on.
		blastCount = 1;
		switch (mGR.mNewBall.Power) {
 
		case 1:
			Deletesamecolor(mGR.mNewBall.color);
			break;
		case 2:
			DeleteColumn(i);
			break;
		case 3:
			DeleteFreeScace();
			break;
		case 4:
			// On a top-edge hit (j < 0) there is no ball, so -1 is passed as the old color.
			ChangeColor(mGR.mNewBall.color, j < 0 ? -1 : mGR.mBall[i][j].color);
			break;
		case 5:
			FireBomb(i, j);
			break;
		default:
			AddNode(i, j);
			break;
		} 
		// Cleared after the action because the action methods read mNewBall.color, and
		// resetNewBall has already replaced the shot.
		mGR.mNewBall.Power = 0;
	}

	/**
	 * Draws the play screen after running GameLogic. Drawing order: background, balls with blast
	 * and score effects, particles, bottom bar with the five power slots, preview and launch
	 * balls, score and level number, and the lock strip that follows the grid.
	 */
	void DrawGamePlay(Graphics gl) { 
		// Logic runs inside paint, so the game speed depends on how often the canvas is repainted.
		GameLogic();
		DrawTexture(gl, mGR.mTex_BG[mGR.mBG], 0, 0);  
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 16; j++) {
				// Keeps the idle animation value within 0..100.
				if (mGR.mBall[i][j].ballAni > 100)
					mGR.mBall[i][j].ballAni = 0;
				if (mGR.mBall[i][j].color > 0) {
					float x = 0, y = 0;
					// A ball waiting to blast shakes by up to 0.004 in each axis and plays the
					// blast sound.
					if (mGR.mBall[i][j].balstCounter > 0) {
						x = M.mRand.nextInt(5) * 0.001f;
						y = M.mRand.nextInt(5) * 0.001f;
						mGR.bgsound();
						main.BG=bgcount;
				 
					}
					DrawTexture(gl, mGR.mTex_Bird[mGR.mBall[i][j].color - 1], mGR.SX + i * BW + x, mGR.SY - j * BH
							+ y);
				} else if (mGR.mBall[i][j].animation > 0) {

					mGR.mBall[i][j].animation--;
				}
 
				if (mGR.mScore[i][j].life > 0) {
					animation(gl, mGR.mScore[i][j]);
				}
				// Counts a pending blast down once per frame. At zero, the particle burst and the
				// score popup appear at the ball's cell and the blast state is reset.
				if (mGR.mBall[i][j].balstCounter > 0) {
					mGR.mBall[i][j].balstCounter--;
					if (mGR.mBall[i][j].balstCounter == 0) {
						setAnimation(mGR.SX + i * BW, mGR.SY - j * BH, mGR.mBall[i][j].color - 1);
						mGR.mScore[i][j].setScore(mGR.SX + i * BW, mGR.SY - j * BH, mGR.mScore[i][j].color);
						mGR.mBall[i][j].resetblast();
					}

				}
			}

		drawAnimation(gl);
		DrawTexture(gl, mGR.mTex_Bottom, 0, -.848f);
		// A locked slot shows frame 0 with a lock over it. An owned slot animates: delay 0..7
		// picks that frame, 8..15 holds frame 7, and above 15 shows frame 0. Here delay wraps
		// after 11, so a cycle is 24 frames.
		if (!mGR.mPower[0]) {
			DrawTexture(gl, mGR.mTex_Power[0][0], -0.86f, -0.934f);
			DrawTexture(gl, mGR.mTex_Powerlock, -0.88f, -0.928f);
		} else
			DrawTexture(gl, mGR.mTex_Power[0][ (delay > 7 ? (delay > 15 ? 0 : 7) : delay)], -0.86f, -0.934f);
		if (mGR.mSel == 1 && M.UsePower) {
			mGR.soundPower();
			DrawTexture(gl, mGR.mTex_boxsel, -0.86f, -0.934f);
		}
		if (!mGR.mPower[1]) {
			DrawTexture(gl, mGR.mTex_Power[1][0], -0.578f, -0.934f);
			DrawTexture(gl, mGR.mTex_Powerlock, -0.578f, -0.928f);
		} else
			DrawTexture(gl, mGR.mTex_Power[1][ (delay > 7 ? (delay > 15 ? 0 : 7) : delay)], -0.578f, -0.934f);
		if (mGR.mSel == 2 && M.UsePower) { 
			DrawTexture(gl, mGR.mTex_boxsel, -0.578f, -0.934f);
		}
		if (!mGR.mPower[2]) {
			DrawTexture(gl, mGR.mTex_Power[2][0], -0.296f, -0.934f);
			DrawTexture(gl, mGR.mTex_Powerlock, -0.296f, -0.928f);
		} else
			DrawTexture(gl, mGR.mTex_Power[2][ (delay > 7 ? (delay > 15 ? 0 : 7) : delay)], -0.296f, -0.934f);
		if (mGR.mSel == 3 && M.UsePower) {
			DrawTexture(gl, mGR.mTex_boxsel, -0.296f, -0.934f);
		}
		if (!mGR.mPower[3]) {
			DrawTexture(gl, mGR.mTex_Power[3][0], 0.3f, -0.934f);
			DrawTexture(gl, mGR.mTex_Powerlock, 0.3f, -0.928f);
		} else
			DrawTexture(gl, mGR.mTex_Power[3][ (delay > 7 ? (delay > 15 ? 0 : 7) : delay)], 0.3f, -0.934f);
		if (mGR.mSel == 4)
			DrawTexture(gl, mGR.mTex_boxsel, 0.3f, -0.934f);

		if (!mGR.mPower[4]) {
			DrawTexture(gl, mGR.mTex_Power[4][0], 0.58f, -0.934f);
			DrawTexture(gl, mGR.mTex_Powerlock, 0.58f, -0.928f);
		} else
			DrawTexture(gl, mGR.mTex_Power[4][ (delay > 7 ? (delay > 15 ? 0 : 7) : delay)], 0.58f, -0.934f);
		if (mGR.mSel == 5 && M.UsePower) {
			DrawTexture(gl, mGR.mTex_boxsel, 0.58f, -0.934f);
		}

		// delay goes up every second frame. The shop screen uses the same field but wraps it after
		// 25.
		if (Counter % 2 == 0)
			delay++;
		if (delay > 11)
			delay = 0;

		// The modulo keeps any positive color within the texture array.
		DrawTexture(gl, mGR.mTex_Bird[(mGR.mNewBallOld.color - 1) % (mGR.mTex_Bird.length)], mGR.mNewBallOld.x - 0.03f,
				mGR.mNewBallOld.y - 0.01f);
		if (mGR.mNewBall.color > 0) {
			DrawTexture(gl, mGR.mTex_Bird[(mGR.mNewBall.color - 1) % (mGR.mTex_Bird.length)], mGR.mNewBall.x,
					mGR.mNewBall.y - 0.03f);
			if (mGR.mNewBall.Power != 0) {
				DrawTexture(gl, mGR.mTex_Power[5][(Counter % 8)], mGR.mNewBall.x, mGR.mNewBall.y);
			}
		}

		drawNumber(gl, mGR.mScoreSum, -0.54f, -0.8f, 0, 0);
		// Shows the level within its world. For example, LevelNo 57 displays 8.
		drawNumber(gl, (mGR.LevelNo%50)+1, .78f, -0.8f, 0, 0);
		// Drawn relative to SY, so it moves down with the grid.
		DrawTexture(gl, mGR.mTex_Gameplaylock, 0f, mGR.SY+0.08f);
	} 
	
	/**
	 * Bounces scaly between about 0.2 and 1.2 in steps of 0.05. The step reverses once the value
	 * passes either bound.
	 */
	void DrawStar(Graphics gl,float x,float y){
		if(scaly>1.2)
			svy=-0.05f;
		if(scaly<0.2)
			svy=0.05f;
		scaly+=svy;
	}

	/**
	 * Hit test for touches. The box center is given in normalized units and converted to pixels,
	 * while the half-extents CRDX and CRDY and the point are in pixels, and radius is added to the
	 * half-extents as is. For example, an 80x40 image at (0,0) on a 240x320 screen matches a point
	 * with |x-120| <= 40.05 and |y-160| <= 20.05.
	 */
	boolean CircRectsOverlap1(double CRX, double CRY, double CRDX, double CRDY, double centerX, double centerY,
			double radius) {

		if (Math.abs(centerX - XPos((float) CRX)) <= (CRDX + radius)
				&& Math.abs(centerY - YPos((float) CRY)) <= (CRDY + radius))
			return true;

		return false;
	}

	/**
	 * Boxes are given as corner plus size. The overlap test is strict, so boxes that only share an
	 * edge do not intersect.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady, float bx, float by, float bdx, float bdy) {

		if ((ax + adx > bx) && (ay + ady > by)) {
			if ((bx + bdx > ax) && (by + bdy > ay))
				return true;
		}

		return false;
	}

	/**
	 * Circles overlap when the distance between centers is strictly less than r1 + r2. Callers
	 * must pass every value in the same units.
	 */
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2) {
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2) * (cy1 - cy2));
		if (bVectMag < r1 + r2)
			return true;
		return false;
	}

	/**
	 * Draws a non-negative integer as digit images from font set color. align 1 moves it left by a
	 * quarter of its width and align 2 by half.
	 */
	void drawNumber(Graphics gl, int no, float x, float y, int align, int color) {
		// dx is the digit spacing, taken from the width of the '0' glyph in that font set.
		float dx = mGR.getwidth(mGR.mTex_Font[color][0].getWidth());
		String strs = "" + no;
		if (align == 1)
			x -= strs.length() * dx / 4;// ->half
		if (align == 2)
			x -= strs.length() * dx / 2;// ->Full
		for (int i = 0; i < strs.length(); i++) {
			// Only digits 0-9 that have a glyph are drawn. A minus sign gives k = -3 and is
			// skipped.
			int k = strs.charAt(i) - '0';
			if (k >= 0 && k < mGR.mTex_Font[color].length)
				DrawTexture(gl, mGR.mTex_Font[color][k], x + i * dx, y);
		}
	}

	/**
	 * Touch handling on the play screen. Touches in the bottom bar select one of six buttons, with
	 * later matches overriding earlier ones; touches above it aim a throw. Either acts only on
	 * release.
	 */
	public void HandleGame(int event, int x, int y) {

		mGR.mSel = 0;
		// Pixel y grows downward, so this test means the touch is below the bar line at -0.8.
		if (YPos(-.8f) < y) {
			if (CircRectsOverlap1(-0.87f, -0.9f, mGR.mTex_Bird[0].getWidth() / 2, mGR.mTex_Bird[0].getHeight() / 2, x,
					y, 0.01f))
				mGR.mSel = 1;
			if (CircRectsOverlap1(-0.58f, -0.9f, mGR.mTex_Bird[0].getWidth() / 2, mGR.mTex_Bird[0].getHeight() / 2, x,
					y, 0.01f))
				mGR.mSel = 2;
			if (CircRectsOverlap1(-0.3f, -0.9f, mGR.mTex_Bird[0].getWidth() / 2, mGR.mTex_Bird[0].getHeight() / 2, x, y,
					0.01f))
				mGR.mSel = 3;
			if (CircRectsOverlap1(.3f, -.9f, mGR.mTex_Bird[0].getWidth() / 2, mGR.mTex_Bird[0].getHeight() / 2, x, y,
					0.01f))
				mGR.mSel = 4;
			if (CircRectsOverlap1(0.58f, -.9f, mGR.mTex_Bird[0].getWidth() / 2, mGR.mTex_Bird[0].getHeight() / 2, x, y,
					0.01f))
				mGR.mSel = 5;
			if (CircRectsOverlap1(0.82f, -.9f, mGR.mTex_Bird[0].getWidth() / 2, mGR.mTex_Bird[0].getHeight() / 2, x, y,
					0.01f))
				mGR.mSel = 6;

			// Slots 1-5 arm their power on the shot if it is owned and no power is armed yet.
			// Arming uses up the power. Button 6 opens the shop.
			if (event == MotionEvent.ACTION_UP) {
				switch (mGR.mSel) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					if (mGR.mPower[mGR.mSel - 1] && mGR.mNewBall.Power == 0) {
						mGR.mNewBall.Power = mGR.mSel;
						mGR.mPower[mGR.mSel - 1] = false;
						mGR.soundPower();
					}
					break;
				case 6:
					M.GameScreen = M.GAMEPOWERPLAY;
					break;
				}
				mGR.mSel = 0;
			}
		} else {
			// Releasing anywhere above the bar throws the ball toward the column under the touch.
			if (event == MotionEvent.ACTION_UP) {
				BallThrought(x, y);
				bgcount++;
				mGR.mSel = 0;
			}
		}

	}

	/**
	 * Starts a throw toward the column under pixel x1. A throw already in flight is not restarted.
	 */
	void BallThrought(float x1, float y1) {
		if (mGR.mSend == 1)
			return;
		mGR.soundFire();
		int i;
		for (i = 0; i < 11; i++) {
			mGR.mSend = 1;
			// Column i covers x up to the midpoint between columns i and i+1. For example, with SX
			// = -0.9 and BW = 0.18, column 0 ends at -0.81. A touch to the right of every column
			// picks column 10.
			if (x1 < XPos((i + 1) * BW + (mGR.SX - BW / 2.0f))) {
				mGR.mNewBall.x = i * BW + mGR.SX;
				break;
			} else if (i == 10) {
				mGR.mNewBall.x = i * BW + mGR.SX;
			}
		}
	}

	/**
	 * Screen with the exit button. Touching it marks it, and a press while it is marked moves on
	 * to the splash screen.
	 */
	public boolean HandleAdd(int event, int x1, int y1) {
		// Both centers are in pixels; the radii are half the texture width plus 0.05.
		if (CirCir(XPos(.85f), YPos(-.85f), mGR.mTex_Exit.getWidth() / 2, x1, y1, .05f)) {
			mGR.mSel = 1;
		}
		if (event == MotionEvent.ACTION_Down && mGR.mSel == 1) {
			M.GameScreen = M.GAMESPLASH;
			mGR.mSel = 0;
		}

		return true;
	}

	/**
	 * Any press moves from the splash screen to the menu.
	 */
	public boolean HandleSplash(int event, int x1, int y1) {
		if (event == MotionEvent.ACTION_Down) {
			M.GameScreen = M.GAMEMENU;
			mGR.mSel = 0;
		}
		return true;
	}

	/**
	 * Draws the menu buttons and overlays the pressed version of the one picked by mSel (1-6).
	 */
	void DrawMenu(Graphics gl) {
		DrawTexture(gl, mGR.mTex_Menubg, 0f, 0f);
		DrawTexture(gl, mGR.mTex_Exit, 0.85f, -.9f);
		DrawTexture(gl, mGR.mTex_Play, -.14f, .8f);
		DrawTexture(gl, mGR.mTex_Sound, -0.25f, .5f);
		DrawTexture(gl, mGR.mTex_Aboutus, 0.24f, .2f);
		DrawTexture(gl, mGR.mTex_Moregame, -0.14f, -.1f);
		DrawTexture(gl, mGR.mTex_Help, 0.31f, -.4f);


		switch (mGR.mSel) {
		case 1:
			DrawTexture(gl, mGR.mTex_Exit1, 0.85f, -.9f);
			break;
		case 2:
			DrawTexture(gl, mGR.mTex_Play1, -.14f, .8f);
			break;
		case 3:
			DrawTexture(gl, mGR.mTex_Sound1, -0.25f, .5f);
			break;
		case 4:
			DrawTexture(gl, mGR.mTex_Aboutus1, 0.24f, .2f);
			break;
		case 5:
			DrawTexture(gl, mGR.mTex_Moregame1, -0.14f, -.1f);
			break;
		case 6:
			DrawTexture(gl, mGR.mTex_Help1, 0.31f, -.4f);
			break;
		}

		// M.setValue is the flag that the sound button toggles. The sound-off icon shows while it
		// is false.
		if (!M.setValue)
			DrawTexture(gl, mGR.mTex_Soundpause1, -0.39f, .5f);
		DrawStar(gl,.4f,-.71f);	}

	/**
	 * Hit tests each menu button. A later match overrides an earlier one, and the chosen action
	 * runs on release.
	 */
	public boolean HandleManu(int event, int x1, int y1) {

		mGR.mSel = 0;
		// The hit boxes sit slightly to the side of the drawn positions, for example .9 against
		// the .85 where the exit image is drawn.
		if (CircRectsOverlap1(.9f, -.93f, mGR.mTex_Exit.getWidth() / 2, mGR.mTex_Exit.getHeight() / 2, x1, y1, .05f)) {
			mGR.mSel = 1;
		}
		if (CircRectsOverlap1(-.16f, .8f, mGR.mTex_Play.getWidth() / 2, mGR.mTex_Play.getHeight() / 2, x1, y1, .05f)) {
			mGR.mSel = 2;
		}
		if (CircRectsOverlap1(-.27f, .5f, mGR.mTex_Sound.getWidth() / 2, mGR.mTex_Sound.getHeight() / 2, x1, y1, .05f)) {
			mGR.mSel = 3;
		}
		if (CircRectsOverlap1(0.22f, .2f, mGR.mTex_Aboutus.getWidth() / 2, mGR.mTex_Aboutus.getHeight() / 2, x1, y1,
				.05f)) {
			mGR.mSel = 4;
		}
		if (CircRectsOverlap1(-0.19f, -.1f, mGR.mTex_Moregame.getWidth() / 2, mGR.mTex_Moregame.getHeight() / 2, x1, y1,
				.05f)) {
			mGR.mSel = 5;
		}
		if (CircRectsOverlap1(0.28f, -.4f, mGR.mTex_Help.getWidth() / 2, mGR.mTex_Help.getHeight() / 2, x1, y1, .05f)) {
			mGR.mSel = 6;
		}
		// mSel is always cleared after a release, so no highlight carries over to the next screen.
		if (event == MotionEvent.ACTION_UP) {
			switch (mGR.mSel) {
			case 1:
				mGR.AppClose();
				break;
			case 2:
				M.GameScreen = M.GAMEWORLD;
				break;
			case 3:
				M.setValue = !M.setValue;
				break;
			case 4:
				M.GameScreen = M.GameAboutus;
				break;
			case 5:
				mGR.MoreGames();
				break;
			case 6:
				M.GameScreen = M.GAMEHELP;
				break;
			}
			mGR.mSel = 0;
		}

		return true;

	} 

	/**
	 * Static screen with a continue button.
	 */
	void DrawTop(Graphics gl) { 
		DrawTexture(gl, mGR.mTex_TopGamebg, 0, 0);
		DrawTexture(gl, mGR.mTex_Contineu, .85f, .7f);
	}

	/**
	 * Only the continue button (mSel 6) does anything on release; it goes back to the menu. The
	 * row hits set mSel 1-5, which only show as a selection.
	 */
	public boolean HandleTop(int event, int x1, int y1) {

		mGR.mSel = 0;

		for (int i = 0; i < 5; i++) {
			if (CircRectsOverlap1(0f, .57f - i * 0.35f, 0.8f, .1f, x1, y1, .04f)) {
				mGR.mSel = i + 1;
				break;
			}
		}

		if (CircRectsOverlap1(.85f, .7f, mGR.mTex_Contineu.getWidth() / 2, mGR.mTex_Contineu.getHeight() / 2, x1, y1,
				.05f))
			mGR.mSel = 6; 

		if (event == MotionEvent.ACTION_UP) {
			switch (mGR.mSel) {

			case 6:
				M.GameScreen = M.GAMEMENU;
				break;
			}
			mGR.mSel = 0;
		}
		return true;
	}

	/**
	 * Shop screen. Draws coins, the five power icons with a mark on each owned one, buttons that
	 * depend on mSel, and the out-of-coins dialog when gamebox is set.
	 */
	void DrawPower(Graphics gl) {
		DrawTexture(gl, mGR.mTex_BG[3], 0, 0);
		DrawTexture(gl, mGR.mTex_PowerScr, 0, 0);
		DrawTexture(gl, mGR.mTex_Menu, 0.55f, -.85f);
		if (mGR.mSel == 8) {
			DrawTexture(gl, mGR.mTex_soundsel, 0.1f, -.85f);
		} else {
			DrawTexture(gl, mGR.mTex_Soundpause, 0.1f, -.85f);
		}

		if (!M.setValue)
			DrawTexture(gl, mGR.mTex_Soundpause1, 0.09f, -.85f);  
		
		drawNumber(gl, mGR.mCoin, -.15f, .45f, 1, 0); 
		if (M.GameScreen==M.GAMEPOWERPLAY)
			DrawTexture(gl, mGR.mTex_Contineu, -0.46f, -.85f);
		switch (mGR.mSel) {
		case 6: 
			DrawTexture(gl, mGR.mTex_Morecoin, .08f, -.5f);
			break;
		case 7: 
			DrawTexture(gl, mGR.mTex_Contineu1, -.46f, -.85f);
			break;
		case 9:
			DrawTexture(gl, mGR.mTex_Menu1, 0.55f, -.85f);
			break;
		}

		// Shares delay with the play screen. This screen's wrap at 25 gives a longer pause on
		// frame 0.
		if (Counter % 2 == 0)
			delay++;
		if (delay > 25)
			delay = 0;
		for (int i = 0; i < 5; i++) {
			DrawTexture(gl, mGR.mTex_Power[i][ (delay > 7 ? (delay > 15 ? 0 : 7) : delay)], -.48f, .29f - i * 0.16f);
			switch (mGR.mSel) {
			case 1:
				DrawTexture(gl, mGR.mTex_boxsel, -0.48f, .29f);
				break;
			case 2:
				DrawTexture(gl, mGR.mTex_boxsel, -0.48f, .13f);
				break;
			case 3:
				DrawTexture(gl, mGR.mTex_boxsel, -0.48f, -.03f);
				break;
			case 4:
				DrawTexture(gl, mGR.mTex_boxsel, -0.48f, -.19f);
				break;
			case 5:
				DrawTexture(gl, mGR.mTex_boxsel, -0.48f, -.35f);
				break;
			}
			// Powers that are already owned get a mark beside them.
			if (mGR.mPower[i])
				DrawTexture(gl, mGR.mTex_Right, 0.48f, .29f - i * 0.16f);
		}
		// Dialog buttons are highlighted with fixed pixel rectangles, Yes for mSel 10 and No for
		// 11.
		if(gamebox){
			mGR.GameBox(gl);
			switch(mGR.mSel){
			case 10:gl.setColor(250, 150, 90);gl.fillRect(50, 260, 70, 64);gl.setColor(0,0,0);gl.drawString("Yes",70,280,0);break;
			case 11:gl.setColor(250, 150, 90);gl.fillRect(190, 260, 70, 64);gl.setColor(0,0,0);gl.drawString("No",210,280,0);break;
			}
			
		}
	} 
/**
 * Counts how many times the dialog's Yes button was used.
 */
int countcoin=0;
	/**
	 * Touch handling in the shop. With no dialog open it tests six rows, continue, menu and the
	 * sound toggle; with the dialog open it tests only Yes and No. The chosen action runs on
	 * release.
	 */
	public boolean HandlePower(int event, int x1, int y1) {

		mGR.mSel = 0;
		if(!gamebox){
		for (int i = 0; i < 6; i++) {
			// Rows are 0.18 apart starting at 0.434. The half-extents of 100x50 are in pixels.
			if (CircRectsOverlap1(.35f, .434f - i * .18f, 100, 50,
					x1, y1, .04f)) {
				mGR.mSel = i + 1;
				break;
			}
		}

		if (M.GameScreen==M.GAMEPOWERPLAY)
			if (CircRectsOverlap1(-0.46f, -.85f, mGR.mTex_Contineu.getWidth() / 2, mGR.mTex_Contineu.getHeight() / 2, x1,
					y1, .05f))
				mGR.mSel = 7;

		if (CircRectsOverlap1(.55f, -.85f, mGR.mTex_Menu.getWidth() / 2, mGR.mTex_Menu.getHeight() / 2, x1, y1, .05f))
			mGR.mSel = 9;
		if (CircRectsOverlap1(.1f, -.85f, mGR.mTex_Exit.getWidth() / 2, mGR.mTex_Exit.getHeight() / 2, x1, y1, .05f))
			mGR.mSel = 8;}
		else{
			if (CircRectsOverlap1(-.36f, .15f, mGR.mTex_Menu.getWidth() / 2, mGR.mTex_Menu.getHeight() / 2, x1, y1, .05f))
				mGR.mSel = 10;
			if (CircRectsOverlap1(.45f, .15f, mGR.mTex_Menu.getWidth() / 2, mGR.mTex_Menu.getHeight() / 2, x1, y1, .05f))
				mGR.mSel = 11;
		}
		if (event == MotionEvent.ACTION_UP) {
			switch (mGR.mSel) {
			case 1:
				// The price must be strictly below the coin count, so 500 coins cannot buy the
				// first power. Coins are only taken if the power is not owned yet. Too few coins
				// opens the dialog.
				if (mGR.mCoin > 500) {
					if (!mGR.mPower[0])
						mGR.mCoin -= 500;
					mGR.mPower[0] = true;
				} else
					gamebox=true;
				break;
			case 2:
				if (mGR.mCoin > 250) {
					if (!mGR.mPower[1])
						mGR.mCoin -= 250;
					mGR.mPower[1] = true;
				} else
					gamebox=true;
				break;
			case 3: 
				if (mGR.mCoin > 250) {
					if (!mGR.mPower[2])
						mGR.mCoin -= 250;
					mGR.mPower[2] = true;
				} else
					gamebox=true;
				break;
			case 4:
				if (mGR.mCoin > 550) {
					if (!mGR.mPower[3])
						mGR.mCoin -= 550;
					mGR.mPower[3] = true;
				} else
					gamebox=true;
				break;
			case 5:
				if (mGR.mCoin > 300) {
					if (!mGR.mPower[4])
						mGR.mCoin -= 300;
					mGR.mPower[4] = true;
				}else
					gamebox=true;
				break;
			case 6:
				mGR.MoreGames();
				break;
			case 7:
				M.GameScreen = M.GAMEPLAY;
				break;
			case 8:
				M.setValue = !M.setValue; 
				break;
			case 9:
				M.GameScreen = M.GAMEMENU;
				break;
			// Yes grants 50 coins and closes the dialog.
			case 10: 
					mGR.MoreGames();
					mGR.mCoin +=50; 
					gamebox=false;
					countcoin++;
					break;
					
					
			case 11: 
				gamebox=false;
				break;
			}
			if (mGR.mSel != 0) { 
				mGR.mSel = 0;
			}
		}
		return true;

	}

	/**
	 * Help page with a back button.
	 */
	void drawHelp(Graphics gl) {
		DrawTexture(gl, mGR.mTex_BG[3], 0f, 0f);
		DrawTexture(gl, mGR.mTex_Helptext, 0f, 0f); 
		DrawTexture(gl, mGR.mTex_Back, .9f, -.9f); 
	}

	/**
	 * Shared by the help and about screens. Releasing on the back area returns to the menu.
	 */
	public boolean HandleHelp(int event, int x1, int y1) {
		mGR.mSel = 0;

		if (CircRectsOverlap1(.9f, -.9f, mGR.mTex_Contineu.getWidth() / 2, mGR.mTex_Contineu.getHeight() / 2, x1, y1,
				.05f))
			mGR.mSel = 1; 
		if (event == MotionEvent.ACTION_UP && mGR.mSel == 1) {
			M.GameScreen = M.GAMEMENU;
			mGR.mSel = 0;
		}
		return true;
	}

	/**
	 * World map with six nests. Five are worlds of 50 levels and the sixth opens more games. Each
	 * one is highlighted through mSel.
	 */
	void drawWorld(Graphics gl) {
		DrawTexture(gl, mGR.mTex_BG[3], 0f, 0f);
		DrawTexture(gl, mGR.mTex_nest[0], -.7f, .5f);
		drawNumber(gl, 1,-.75f,.45f, 1, 0);
		DrawTexture(gl, mGR.mTex_nest[0], .0f, .5f);
		DrawTexture(gl, mGR.mTex_nest[0], .7f, .5f); 

		DrawTexture(gl, mGR.mTex_nest[0], -.45f, .0f);
		DrawTexture(gl, mGR.mTex_nest[0], .45f, .0f); 

		DrawTexture(gl, mGR.mTex_nest[0], .0f, -.5f); 

		switch (mGR.mSel) {
		case 1:
			DrawTexture(gl, mGR.mTex_nest[1], -.7f, .5f);
			break;
		case 2:
			DrawTexture(gl, mGR.mTex_nest[1], .0f, .5f);
			break;
		case 3:
			DrawTexture(gl, mGR.mTex_nest[1], .7f, .5f); 
			break;

		case 4:
			DrawTexture(gl, mGR.mTex_nest[1], -.45f, .0f);
			break;
		case 5:
			DrawTexture(gl, mGR.mTex_nest[1], .45f, .0f);
			break; 

		case 6:
			DrawTexture(gl, mGR.mTex_nest[1], .0f, -.5f);
			break;
		}

		// World k (2-5) shows a lock while unloackLevel <= 50*(k-1). For example, at 120, worlds 2
		// and 3 are open.
		if (mGR.unloackLevel <= 50)
			DrawTexture(gl, mGR.mTex_Lock, .0f, .5f);
		if (mGR.unloackLevel <= 100)
			DrawTexture(gl, mGR.mTex_Lock, .7f, .5f); 
		if (mGR.unloackLevel <= 150)
			DrawTexture(gl, mGR.mTex_Lock, -.45f, .0f);
		if (mGR.unloackLevel <= 200)
			DrawTexture(gl, mGR.mTex_Lock, .45f, .0f); 

		DrawTexture(gl, mGR.mTex_Back, .85f, -.9f); 
	} 

	/**
	 * Hit tests the nests, each with a quarter-size box, and the back area. Release opens the
	 * world or runs the button.
	 */
	public boolean HandleWorld(int event, int x1, int y1) {
		mGR.mSel = 0;
		if (CircRectsOverlap1(-0.70f, .5f, mGR.mTex_nest[0].getWidth() / 4, mGR.mTex_nest[0].getHeight() / 4, x1, y1,
				.05f))
			mGR.mSel = 1;
		if (CircRectsOverlap1(0.f, .5f, mGR.mTex_nest[0].getWidth() / 4, mGR.mTex_nest[0].getHeight() / 4, x1, y1, .05f))
			mGR.mSel = 2;
		if (CircRectsOverlap1(.70f, .5f, mGR.mTex_nest[0].getWidth() / 4, mGR.mTex_nest[0].getHeight() / 4, x1, y1,
				.05f))
			mGR.mSel = 3;

		if (CircRectsOverlap1(-0.45f, .0f, mGR.mTex_nest[0].getWidth() / 4, mGR.mTex_nest[0].getHeight() / 4, x1, y1,
				.05f))
			mGR.mSel = 4;
		if (CircRectsOverlap1(.45f, .0f, mGR.mTex_nest[0].getWidth() / 4, mGR.mTex_nest[0].getHeight() / 4, x1, y1, .05f))
			mGR.mSel = 5;

		if (CircRectsOverlap1(.0f, -.5f, mGR.mTex_nest[0].getWidth() / 4, mGR.mTex_nest[0].getHeight() / 4, x1, y1,
				.05f))
			mGR.mSel = 6;
		
		if (CircRectsOverlap1(.85f, -.9f, mGR.mTex_nest[0].getWidth() / 4, mGR.mTex_nest[0].getHeight() / 4, x1, y1,
				.05f))
			mGR.mSel = 7;

		if (event == MotionEvent.ACTION_UP) {
			switch (mGR.mSel) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5: 
				// World n opens when unloackLevel/50 + 1 >= n. For example, at 120 this gives 3,
				// so worlds 1-3 open. LevelNo becomes the first level of the world and the first
				// page of 25 is shown.
				if (mGR.unloackLevel / 50 + 1 >= mGR.mSel) {
					mGR.greater25 = 1;
					M.GameScreen = M.GAMELEVEL;
					mGR.LevelNo = (mGR.mSel - 1) * 50;
				}
				break;
			case 6:
				mGR.MoreGames();
				break;
			case 7:
				M.GameScreen = M.GAMEMENU;
				break;
			}

			mGR.mSel = 0;
		}
		return true;
	}

	/**
	 * Level grid of 25 tiles. greater25 is 1 for the first page and 26 for the second, so tile i
	 * shows the number i + greater25 (1-25 or 26-50).
	 */
	void drawLevel(Graphics gl) {
		DrawTexture(gl, mGR.mTex_BG[3], 0, 0);  
		for (int i = 0; i < 25; i++) {
			// Tile i is at x = -.8 + (i%5)*.4 and y = .6 - (i/5)*.3. For example, tile 7 is at (0,
			// .3).
			DrawTexture(gl, mGR.mTex_Level0, -.8f + i % 5 * .4f, .6f - i / 5 * .3f);
			// Key input uses selections 1-50 across both pages, so values above 25 are mapped back
			// onto this page's tiles.
			if (mGR.mSel <= 25) {
				if (i + 1 == mGR.mSel)
					DrawTexture(gl, mGR.mTex_Level1, -.8f + i % 5 * .4f, .6f - i / 5 * .3f);
			} else {
				if (i + 26 == mGR.mSel)
					DrawTexture(gl, mGR.mTex_Level1, -.8f + i % 5 * .4f, .6f - i / 5 * .3f);
			}
			// A tile is locked while unloackLevel is below LevelNo + i + greater25. LevelNo holds
			// the world's first level here.
			if (mGR.unloackLevel < mGR.LevelNo + i+mGR.greater25)
				DrawTexture(gl, mGR.mTex_Lock, -.8f + i % 5 * .4f, .6f - i / 5 * .3f);
			else{
				
				drawNumber(gl, i + mGR.greater25, -.8f + i % 5 * .4f, .56f - i / 5 * .3f, 1, i%2);

			}

		}
		// On the second page the arrow is drawn rotated by 180 degrees.
		if (mGR.greater25 < 26)
			DrawTexture(gl, mGR.mTex_Arrow, 0, -.9f);
		else
			drawImgRotate(gl, mGR.mTex_Arrow, 180, 0,  -.9f);
		DrawTexture(gl, mGR.mTex_Back, .85f, -.9f); 
	} 

	/**
	 * Touch handling for level select. 100 is the page arrow, 101 is back, and 1-25 are tiles. On
	 * release, the page flips or a level starts if it is unlocked.
	 */
	public boolean HandleLevel(int event, int x1, int y1) {
		mGR.mSel = 0;

		if (CircRectsOverlap1(0, -.9f, mGR.mTex_Back.getWidth() / 2, mGR.mTex_Back.getHeight() / 2, x1, y1, .05f))
			mGR.mSel = 100;
		if (CircRectsOverlap1(.85f, -.9f, mGR.mTex_Back.getWidth() / 2, mGR.mTex_Back.getHeight() / 2, x1, y1, .05f))
			mGR.mSel = 101;
  
		for (int i = 0; i < 25; i++) {
			if (CircRectsOverlap1(-.8f + i % 5 * .4f, .6f - i / 5 * .3f, mGR.mTex_Level0.getWidth() / 3,
					mGR.mTex_Level0.getHeight() / 3, x1, y1, .05f))
				mGR.mSel = i + 1;
		}

		if (event == MotionEvent.ACTION_UP) {
			switch (mGR.mSel) {
			// The arrow flips greater25 between 1 and 26.
			case 100:
				if (mGR.greater25 == 26)
					mGR.greater25 = 1;
				else
					mGR.greater25 = 26;
				break;
			case 101:
				M.GameScreen = M.GAMEWORLD;
				break;
			}
			// A tile starts a level if unloackLevel + 2 > LevelNo + mSel + greater25. For example,
			// with world base 0 on page 1 and unloackLevel 2, tiles 1 and 2 pass. The new LevelNo
			// is base + (mSel-1) + (greater25-1), so page 2, tile 3 of world base 50 gives 77.
			if (mGR.unloackLevel + 2 > mGR.LevelNo + mGR.mSel+mGR.greater25 && mGR.mSel > 0 && mGR.mSel < 100) {
				mGR.LevelNo = (mGR.LevelNo / 50) * 50 + (mGR.mSel - 1)+mGR.greater25-1;
				gameReset();
			}
			mGR.mSel = 0;
		}
		return true;
	}

	/**
	 * Starts or restarts the level LevelNo. It sets up the particles, grid position, background,
	 * ball colors and rows, and switches to the play screen.
	 */
	void gameReset() {

		// Particles at -100 count as free, because setAnimation and pressure reuse only those
		// outside ±1.1.
		for (int i = 0; i < mGR.ani.length; i++)
			mGR.ani[i].set(-100, -100, 0, 0, 0);
		mGR.SY = 0.73f;

		M.GameScreen = M.GAMEPLAY;
		mGR.mBG = M.mRand.nextInt(mGR.mTex_BG.length); 
		mGR.mColorCount = 10;
		int row = 4, color = 8;
		// The number of colors grows by world: 4, 5, 6, 7 and 8 for worlds 0-4, and 8 otherwise.
		switch (mGR.LevelNo / 50) {
		case 0:
			color = 4;
			break;
		case 1:
			color = 5;
			break;
		case 2:
			color = 6;
			break;
		case 3:
			color = 7;
			break;
		case 4:
			color = 8;
			break;
		}
		// Level within the world picks the fill depth: 3 for 0-9, up to 7 for 40-49.
		if (mGR.LevelNo % 50 < 10)
			row = 3;
		else if (mGR.LevelNo % 50 < 20)
			row = 4;
		else if (mGR.LevelNo % 50 < 30)
			row = 5;
		else if (mGR.LevelNo % 50 < 40)
			row = 6;
		else
			row = 7;
		mGR.mNewBall.set(0f, -0.75f, 0, M.mRand.nextInt(color) + 1);
		mGR.mNewBallOld.set(.028f, -.925f, 0, M.mRand.nextInt(color) + 1);
		// The reset below recounts mColorCount from the board, which replaces this value.
		mGR.mColorCount = row *11;
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 16; j++) {
				mGR.mScore[i][j].life = 0;
				// Rows 0..row are filled, so row = 3 gives four full rows of 11.
				if (j > row)
					mGR.mBall[i][j].setBall(0);
				else
					mGR.mBall[i][j].setBall(M.mRand.nextInt(color) + 1);
				// Random starting values keep the idle animations out of step.
				mGR.mBall[i][j].ballAni = M.mRand.nextInt(99);
			}
		mGR.mScoreSum = 0;
		reset();
	} 

	/**
	 * Level cleared. It clears the board, plays a sound, adds coins, and opens the next level if
	 * this was the highest one open.
	 */
	void gameWin() {
		mGR.soundCongrats();
		M.GameScreen = M.GAMEWIN;
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 16; j++)
				mGR.mBall[i][j].color = 0;
		addCoin();
		// From LevelNo 249 on, the win leads to the congratulations screen.
		if (mGR.LevelNo >= 249) {
			M.GameScreen = M.GAMECONG;
		}
		// unloackLevel stays one above the highest playable LevelNo. For example, winning LevelNo
		// 0 with unloackLevel 1 raises it to 2, and the new value is saved as a string.
		if (mGR.unloackLevel <= mGR.LevelNo + 1) {
			mGR.unloackLevel = mGR.LevelNo+2;
	 
			mGR.db.Updat_Level(""+mGR.unloackLevel);
		}

	}
	
	protected void keyReleased(int key) { 
	}

	/**
	 * Result dialog shared by the win, game-over and congratulations screens. The next-level
	 * button is drawn only on a win.
	 */
	void DrawWinLoose(Graphics gl) { 
		if(Counter%5==0)
			aniCounter++;
		if(aniCounter > 5)
			aniCounter =0; 
		DrawTexture(gl, mGR.mTex_BG[3], 0, 0);
		DrawTexture(gl, mGR.mTex_Dialogbox, 0, 0);  
		if (M.GameScreen == M.GAMEWIN) {
			DrawTexture(gl, mGR.mTex_Levelcompled, .04f, .22f);
			DrawTexture(gl, mGR.mTex_Nextlevel, 0f, -.5f);
		} 
		else if (M.GameScreen == M.GAMEOVER) {
			// The game-over sound call runs on every frame while this screen is shown.
			mGR.soundGameOver();
			DrawTexture(gl, mGR.mTex_Gameover, 0, .24f);
		} else if (M.GameScreen == M.GAMECONG) {
			DrawTexture(gl, mGR.mTex_Congratulations, 0, .22f + cy);
		}
		DrawTexture(gl, mGR.mTex_Replay, -.7f, -.5f);
		DrawTexture(gl, mGR.mTex_Menu, .7f, -.5f);
		DrawStar(gl,-.25f,-.81f);
		drawNumber(gl, mGR.mScoreSum, 0f, .04f, 0, 1);
		drawNumber(gl, mGR.mCoin, 0f, -.12f, 0, 1); 
		switch (mGR.mSel) {
		case 11:
			DrawTexture(gl, mGR.mTex_Replay1, -.7f, -.5f);
			break;
		case 12:
			DrawTexture(gl, mGR.mTex_Nextlevel1, 0f, -.5f);
			break;
		case 13:
			DrawTexture(gl, mGR.mTex_Menu1, .7f, -.5f);
			break;
		}

	}

	/**
	 * Hit tests replay (11), next (12, only on a win) and menu (13), each with a half-size nest
	 * box. The action runs on release.
	 */
	public boolean HandleWinLoose(int event, int x1, int y1) {
		mGR.mSel = 0;
		if (CircRectsOverlap1(-.7f, -.5f, mGR.mTex_nest[0].getWidth() / 2, mGR.mTex_nest[0].getHeight() / 2, x1, y1,
				.05f))
			mGR.mSel = 11;
		// Without this check, the hidden next button could be pressed after a loss.
		if (M.GameScreen == M.GAMEWIN)
			if (CircRectsOverlap1(0f, -.5f, mGR.mTex_nest[0].getWidth() / 2, mGR.mTex_nest[0].getHeight() / 2, x1, y1,
					.05f))
				mGR.mSel = 12;
		if (CircRectsOverlap1(.7f, -.5f, mGR.mTex_nest[0].getWidth() / 2, mGR.mTex_nest[0].getHeight() / 2, x1, y1,
				.05f))
			mGR.mSel = 13;

		if (event == MotionEvent.ACTION_UP) {
			switch (mGR.mSel) {
			case 11:
				gameReset();
				break;
			case 12:
				// Moves on a level while LevelNo is below 250, otherwise shows the congratulations
				// screen.
				if (mGR.LevelNo < 250) {
					mGR.LevelNo++;
					gameReset();
				} else
					M.GameScreen = M.GAMECONG;
				break;
			case 13:
				M.GameScreen = M.GAMEMENU;
				break;
			}
			mGR.mSel = 0;
		}
		return true;

	}
	
	/**
	 * Spawns a burst at (x, y) in free particle slots, meaning those outside ±1.1, using at most
	 * as many slots as one texture row has frames. The horizontal speed flips sign for each
	 * particle so the burst spreads both ways.
	 */
	void setAnimation(float x, float y, int color) {
		int cr = 0;
		float cr1 = 0.001f;
		for (int i = 0; i < mGR.ani.length && cr < mGR.mTex_Pank[0].length; i++) {

			// A particle counts as free once it has left the ±1.1 area.
			if (mGR.ani[i].x < -1.1 || mGR.ani[i].x > 1.1 || mGR.ani[i].y < -1.1 || mGR.ani[i].y > 1.1) {

				cr++;
				// The last argument is color * frames + cr, a combined texture index.
				cr1 *= -1;
				mGR.ani[i].set(x, y, (cr1 * (M.mRand.nextInt(15))), (float) (.001 * (M.mRand.nextInt(20) + 10.0f)),
						(color) * mGR.mTex_Pank[0].length + (cr));
			}
		}
	}

	/**
	 * Draws and advances each particle inside ±1.2. The index is split into a texture row
	 * (color/6) and frame (color%6), and the image is turned by (Counter%360)*10 degrees, which
	 * builds a new image each time.
	 */
	void drawAnimation(Graphics gl) {
		for (int i = 0; i < mGR.ani.length; i++) {
			if (mGR.ani[i].x > -1.2 && mGR.ani[i].x < 1.2 && mGR.ani[i].y > -1.2 && mGR.ani[i].y < 1.2) {
				mGR.ani[i].color = Math.abs(mGR.ani[i].color);
				// abs keeps the row and frame indexes non-negative.
				drawImgRotate(gl, mGR.mTex_Pank[mGR.ani[i].color / 6][mGR.ani[i].color % 6], (Counter % 360) * 10,
						mGR.ani[i].x, mGR.ani[i].y);
				mGR.ani[i].update();
			}
		}

	}

	/**
	 * Trail behind the ball in flight. Up to 10 free particles are placed in a column 0.01 apart,
	 * with small random speeds and frames cr%6 from texture row color.
	 */
	void pressure(float x, float y, int color) {
		float cr1 = 0.001f;
		int cr = 0;
		for (int i = 0; i < mGR.ani.length && cr < 10; i++) {
			if (mGR.ani[i].x < -1.1 || mGR.ani[i].x > 1.1 || mGR.ani[i].y < -1.1 || mGR.ani[i].y > 1.1) {
				cr1 *= -1;
				mGR.ani[i].set(x, y + 0.01f * cr, (cr1 * (M.mRand.nextInt(15))),
						(float) (.001 * (M.mRand.nextInt(5))), (color) * mGR.mTex_Pank[0].length + (cr % 6));
				cr++;
			}
		}
	}
 

	/**
	 * Keypad input. The key code is mapped to a game action and passed, together with the raw
	 * code, to the handler for the current screen; the raw code is kept for the soft keys.
	 */
	protected void keyPressed(int key) {
		int gamekey = getGameAction(key);
		switch (M.GameScreen) {
		case M.GAMEMENU:
			HandleMenuKey(key, gamekey, 1);
			break;
		case M.GAMEPLAY:
			HandleGamePlay(key, gamekey, 1);
			break;
		case M.GAMEWORLD:
			HandleGameworldKey(key, gamekey, 1);
			break; 
		case M.GAMEOVER:
		case M.GAMECONG:
			HandleGameOver(key, gamekey, 1);
			break;
		case M.GAMELEVEL:
			HandleLevle(key, gamekey, 1);
			break;
		case M.GAMEWIN:
			HandleGameWin(key, gamekey, 1);
			break;
		case M.GAMEPOWERPLAY:
			HandlePowerPlay(key, gamekey, 1);
			break;
		case M.GAMETOP:
		case M.GameAboutus:
			HandleHelpabout(key, gamekey, 1);
			break;
		case M.GAMEHELP:
			HandleHelpabout(key, gamekey, 1);
			break;
		}
	} 

	/**
	 * Help, about and the top screen react only to the back soft key, returning to the menu with
	 * item 3 selected.
	 */
	public void HandleHelpabout(int key, int gamekey, int Type) {
		switch (gamekey) {
		default:
			// -7: right soft key (back)
			if (key == -7) {
				
				M.GameScreen = M.GAMEMENU;
				mGR.mSel = 3;
			}
			break;
 
		}
	}

	/**
	 * Key handling on the game-over and congratulations screens. mSel is forced into 11-13 first.
	 */
	public void HandleGameOver(int key, int gamekey, int Type) {
		if (mGR.mSel < 11)
			mGR.mSel = 11;
		switch (gamekey) {
		// LEFT and RIGHT switch only between replay (11) and menu (13), since there is no next
		// button after a loss.
		case LEFT:
			if (mGR.mSel == 11)
				mGR.mSel = 13;
			else
				mGR.mSel = 11;
			break;
		case RIGHT:
			if (mGR.mSel == 13)
				mGR.mSel = 11;
			else
				mGR.mSel = 13;
			break;
		case FIRE:
			switch (mGR.mSel) {
			case 11:
				gameReset();
				break;
			case 12:
				if (mGR.LevelNo < 250) {
					mGR.LevelNo++;
					gameReset();
				} else
					M.GameScreen = M.GAMECONG;
				break;
			case 13:
				M.GameScreen = M.GAMEMENU;
				mGR.mSel = 3;
				break;
			}
			break;
		}
	}

	/**
	 * Key handling on the win screen. LEFT and RIGHT cycle through 11, 12 and 13 with wrap-around.
	 */
	public void HandleGameWin(int key, int gamekey, int Type) {
		if (mGR.mSel < 11)
			mGR.mSel = 11;
		switch (gamekey) {
		case LEFT:
			if (mGR.mSel != 11)
				mGR.mSel--;
			else
				mGR.mSel = 13;
			break;
		case RIGHT:
			if (mGR.mSel != 13)
				mGR.mSel++;
			else
				mGR.mSel = 11;
			break;
		case FIRE:
			switch (mGR.mSel) {
			case 11:
				gameReset();
				break;
			case 12:
				if (mGR.LevelNo < 250) {
					mGR.LevelNo++;
					gameReset();
				} else
					M.GameScreen = M.GAMECONG;
				break;
			case 13:
				M.GameScreen = M.GAMEMENU;
				mGR.mSel = 3;
				break;
			}
			break;
		}
	}

	/**
	 * Key handling in the shop. 1-6 is the list and 7-9 the bottom row (continue, sound, menu).
	 * Buying follows the same prices as touch, but never opens the dialog.
	 */
	public void HandlePowerPlay(int key, int gamekey, int Type) {

		switch (gamekey) {
		// UP from the bottom row jumps to 6. In the list it moves up, and 1 wraps to 6.
		case UP:
			if (mGR.mSel > 6)
				mGR.mSel = 6;
			else if (mGR.mSel != 1)
				mGR.mSel--;
			else
				mGR.mSel = 6;
			break;
		case LEFT:
			if (mGR.mSel <= 6)
				mGR.mSel = 7;
			else if (mGR.mSel != 7)
				mGR.mSel--;
			else
				mGR.mSel = 9;
			break;
		case RIGHT:
			if (mGR.mSel <= 6) {
				mGR.mSel = 9;
			} else if (mGR.mSel != 9)
				mGR.mSel++;
			else
				mGR.mSel = 7;
			break;
		case DOWN:
			// DOWN keeps the bottom row as it is, goes from 6 to 7, and otherwise steps to the
			// next item.
			if (mGR.mSel == 7 || mGR.mSel == 8 || mGR.mSel == 9) {
				if (mGR.mSel == 7)
					mGR.mSel = 7;
				if (mGR.mSel == 8)
					mGR.mSel = 8;
				if (mGR.mSel == 9)
					mGR.mSel = 9;
			} else if (mGR.mSel == 6)
				mGR.mSel = 7;
			else if (mGR.mSel != 6)
				mGR.mSel++;
			else
				mGR.mSel = 1;
			break;
		case FIRE:
			switch (mGR.mSel) {
			case 1:
				// As with touch, the price must be strictly below the coins, and coins are only
				// taken when the power is not yet owned.
				if (mGR.mCoin > 500) {
					if (!mGR.mPower[0])
						mGR.mCoin -= 500;
					mGR.mPower[0] = true;
				}
				break;
			case 2:
				if (mGR.mCoin > 250) {
					if (!mGR.mPower[1])
						mGR.mCoin -= 250;
					mGR.mPower[1] = true;
				}
				break;
			case 3: 
				if (mGR.mCoin > 250) {
					if (!mGR.mPower[2])
						mGR.mCoin -= 250;
					mGR.mPower[2] = true;
				}
				break;
			case 4:
				if (mGR.mCoin > 550) {
					if (!mGR.mPower[3])
						mGR.mCoin -= 550;
					mGR.mPower[3] = true;
				}
				break;
			case 5:
				if (mGR.mCoin > 300) {
					if (!mGR.mPower[4])
						mGR.mCoin -= 300;
					mGR.mPower[4] = true;
				}
				break;
			case 6:
				mGR.MoreGames();
				break;
			case 7:
				M.GameScreen = M.GAMEPLAY;
				break;
			case 8:
				M.setValue = !M.setValue;
				break;
			case 9:
				M.GameScreen = M.GAMEMENU;
				mGR.mSel = 3;
				break;
			}
			break;
		}
		if (key == -7) {
			M.GameScreen = M.GAMEPLAY;
			mGR.mSel = 1;
		}
	}

	/**
	 * Key handling during play. While M.UsePower is set, LEFT and RIGHT cycle power slots 1-5 and
	 * FIRE arms one; otherwise they nudge the ball by BW/2 within ±0.9 and FIRE throws it.
	 */
	public void HandleGamePlay(int key, int gamekey, int Type) {

		switch (gamekey) {
		case LEFT:
			// The ball moves only while its x is inside ±0.9.
			if (M.UsePower) {
				if (mGR.mSel != 1)
					mGR.mSel--;
				else
					mGR.mSel = 5;
			} else if (mGR.mNewBall.x > -0.9f)
				mGR.mNewBall.x -= (BW - BW / 2.0f);
			break;
		case RIGHT:
			if (M.UsePower) {
				if (mGR.mSel != 5)
					mGR.mSel++;
				else
					mGR.mSel = 1;
			} else if (mGR.mNewBall.x < 0.9f)
				mGR.mNewBall.x += (BW - BW / 2.0f);
			break;
		case FIRE:
			if (M.UsePower) {

				switch (mGR.mSel) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					if (mGR.mPower[mGR.mSel - 1] && mGR.mNewBall.Power == 0) {
						mGR.mNewBall.Power = mGR.mSel;
						mGR.mPower[mGR.mSel - 1] = false;
						M.UsePower = false;
						mGR.mSel = 0;
					}
					break;
				}
			} else {
				// BallThrought expects pixels, so the ball's normalized x is converted first.
				BallThrought(XPos(mGR.mNewBall.x), 0f);
				mGR.mSel = 0;
			}
			break;
		}
		// -6: left soft key toggles power selection
		if (key == -6)
			if (!M.UsePower) {
				M.UsePower = true;
				mGR.mSel = 1;
			} else
				M.UsePower = false;
		if (key == -7) {
			M.GameScreen = M.GAMEPOWERPLAY;
			M.UsePower = false;
			mGR.mSel = 7;
		}
	}

	/**
	 * Key handling for level select, over 50 slots shown as two pages of 25. greater25 follows
	 * whichever page the selection is on, and FIRE starts the level if it is unlocked.
	 */
	public void HandleLevle(int key, int gamekey, int Type) {
		switch (gamekey) {
		case UP:
			// UP moves a row back unless the selection is in the top row (1-5).
			if (mGR.mSel != 1 && mGR.mSel != 5 && mGR.mSel != 2 && mGR.mSel != 3 && mGR.mSel != 4) {
				mGR.mSel = mGR.mSel - 5;
				if (mGR.mSel <= 25)
					mGR.greater25 = 1;
			}
			break;
		case LEFT:
			if (mGR.mSel != 1)
				mGR.mSel--;
			if (mGR.mSel > 25)
				mGR.greater25 = 26;
			if (mGR.mSel == 50) {
				mGR.greater25 = 1;
				mGR.mSel = 1; 
			}
			break;
		case RIGHT:
			if (mGR.mSel != 50)
				mGR.mSel++;
			if (mGR.mSel > 25)
				mGR.greater25 = 26;
			if (mGR.mSel == 50) {
				mGR.greater25 = 1; 
				mGR.mSel = 1;
			}
			break;
		case DOWN:
			// DOWN moves a row forward unless the selection is in the last row (46-50).
			if (mGR.mSel != 46 && mGR.mSel != 50 && mGR.mSel != 47 && mGR.mSel != 48 && mGR.mSel != 49) {
				mGR.mSel = mGR.mSel + 5;
				if (mGR.mSel > 25)
					mGR.greater25 = 26;
			}

			break;
		case FIRE:
			if (mGR.mSel > 25)
				mGR.greater25 = 26;
			else
				mGR.greater25 = 1;

			// A level starts when LevelNo + mSel <= unloackLevel. For example, with base 0 and
			// unloackLevel 2, slot 2 starts LevelNo 1.
			if (mGR.LevelNo + mGR.mSel <= mGR.unloackLevel && mGR.mSel > 0 && mGR.mSel < 100) {
				if (mGR.mSel > 25)
					mGR.LevelNo = (mGR.LevelNo / 50) * 50 + mGR.mSel - 1;
				else
					mGR.LevelNo = (mGR.LevelNo / 50) * 50 + mGR.mSel - 1;
				gameReset();
			}
			break;
		}
		if (key == -7) {
			M.GameScreen = M.GAMEWORLD;
			mGR.mSel = 1;
		}

	}

	/**
	 * Menu keypad navigation over items 1-8 with wrap-around. Item 7 opens the top screen.
	 */
	public void HandleMenuKey(int key, int gamekey, int Type) {

		switch (gamekey) {
		case UP:
			if (mGR.mSel != 1)
				mGR.mSel--;
			else
				mGR.mSel = 8;
			break;
		case DOWN:
			if (mGR.mSel != 8)
				mGR.mSel++;
			else
				mGR.mSel = 1;
			break;
		case FIRE:
			switch (mGR.mSel) {
			case 1:
				mGR.AppClose();
				break;
			case 7:
				M.GameScreen = M.GAMETOP;
				break;
			case 2:
				M.GameScreen = M.GAMEWORLD;
				mGR.mSel = 1;
				break;
			case 3:
				M.setValue = !M.setValue;
				break;
			case 4:
				M.GameScreen = M.GameAboutus;
				break;
			case 5:
				mGR.MoreGames();
				break; 
			case 6:
				M.GameScreen = M.GAMEHELP;
				break;
			}
		}

	}

	/**
	 * World map keys. Nests 1-3 form the top row, 4-5 the middle and 6 the bottom; UP and DOWN
	 * move between rows and LEFT and RIGHT cycle 1-6.
	 */
	public void HandleGameworldKey(int key, int gamekey, int Type) {
		switch (gamekey) {
		case UP:
			if (mGR.mSel == 4 || mGR.mSel == 5)
				mGR.mSel = 1;
			if (mGR.mSel == 6)
				mGR.mSel = 4;
			break;
		case LEFT:
			if (mGR.mSel != 1)
				mGR.mSel--;
			else {
				mGR.mSel = 6;
			}
			break;
		case RIGHT:
			if (mGR.mSel != 6)
				mGR.mSel++;
			else {
				mGR.mSel = 1;
				
			}
			break;
		case DOWN:
			if (mGR.mSel == 4 || mGR.mSel == 5)
				mGR.mSel = 6;
			if (mGR.mSel == 1 || mGR.mSel == 2 || mGR.mSel == 3)
				mGR.mSel = 4;
			break;
		case FIRE:
			switch (mGR.mSel) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5: 
				if (mGR.unloackLevel / 50 + 1 >= mGR.mSel) {
					mGR.greater25 = 1;
					M.GameScreen = M.GAMELEVEL;
					mGR.LevelNo = (mGR.mSel - 1) * 50;
				}
				break;
			case 6:
				mGR.MoreGames();
				break;
			}
		}
		if (key == -7) {
			M.GameScreen = M.GAMEMENU;
			mGR.mSel = 3;
		}
	}

	/**
	 * Java's % keeps the sign of the left operand, so the result ranges from -43 to 45.
	 */
	public float get_rand_speed() {
		int m = (mGR.mRand.nextInt()) % (45);
		m++;
		return m;
	}

	/**
	 * Rotates the image by ang degrees and draws it centered at (x, y).
	 */
	void drawImgRotate(Graphics gl, Image tex, float ang, float x, float y) {
		DrawTexture(gl, rotateImage(tex, ang), x, y);
	}

	/**
	 * Rotates about the image center with nearest-pixel sampling. Each output pixel is mapped back
	 * through the inverse rotation, and the output stays the same size as the source.
	 */
	public Image rotateImage(Image src, float angle) {
		int sw = src.getWidth();
		int sh = src.getHeight();
		int[] srcData = new int[sw * sh];
		src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
		int[] dstData = new int[sw * sh];
		double rads = (angle * Math.PI / 180.0);
		float sa = (float) Math.sin(rads);
		float ca = (float) Math.cos(rads);
		// sin and cos are kept as 8.8 fixed point, scaled by 256. At 90 degrees, isa = 256 and ica
		// = 0, so srcx = my and srcy = -mx.
		int isa = (int) (sa * 256.0f);
		int ica = (int) (ca * 256.0f);
		int my = -(sh >> 1);
		for (int i = 0; i < sh; i++) {
			int mx = -(sw >> 1);
			for (int j = 0; j < sw; j++) {
				// The >> 8 removes the 256 scale. On negative values it rounds toward minus
				// infinity.
				int srcx = (mx * ica + my * isa) >> 8;
				int srcy = (-mx * isa + my * ica) >> 8;
				srcx += sw >> 1;
				srcy += sh >> 1;
				// Samples that fall outside are clamped to the nearest edge pixel, so corners
				// repeat the border.
				if (srcx < 0)
					srcx = 0;
				if (srcy < 0)
					srcy = 0;
				if (srcx > sw - 1)
					srcx = sw - 1;
				if (srcy > sh - 1)
					srcy = sh - 1;
				dstData[j + i * sw] = srcData[srcx + srcy * sw];
				mx++;
			}
			my++;
		}

		// The alpha flag keeps the source transparency.
		return Image.createRGBImage(dstData, sw, sh, true);
	}

	void drawImgScale(Graphics gl, Image tex, float Scalx, float Scaly, float x, float y) {
	}

	/**
	 * Nearest-neighbor resize. Integer steps plus error counters pick source pixels, in the manner
	 * of line drawing. Both new sizes must be at least 1, since they are used as divisors.
	 */
	public static Image rescaleImage(Image original, double XRatio, double YRatio) {
		// Strip out the original image's width and height as Integers
		int originalgetWidth = original.getWidth();
		int originalgetHeight = original.getHeight();

		// Calculate the new size from the scale ratios
		int newgetWidth = (int) (XRatio * originalgetWidth);
		int newgetHeight = (int) (YRatio * originalgetHeight);

		// Strip out the original images raw rgb integers into an array
		int rawInput[] = new int[originalgetHeight * originalgetWidth];
		original.getRGB(rawInput, 0, originalgetWidth, 0, 0, originalgetWidth, originalgetHeight);

		// Create int array for the output image, setting the x/y factor
		// values (these are used to advance throughout the original image's
		// rgb integers).
		int rawOutput[] = new int[newgetWidth * newgetHeight];
		// After each output row, inOffset has already moved one full source row, so YD adds the
		// remaining whole-row step. For example, 100x100 to 50x50 gives XD = 2, XR = 0 and YD =
		// 100, so every other row and column is used.
		int YD = (originalgetHeight / newgetHeight) * originalgetWidth - originalgetWidth;
		int YR = originalgetHeight % newgetHeight;
		int XD = originalgetWidth / newgetWidth;
		int XR = originalgetWidth % newgetWidth;
		int outOffset = 0;
		int inOffset = 0;
		int YE = 0;
		int XE;
		for (int y = newgetHeight; y > 0; y--) {
			XE = 0;
			for (int x = newgetWidth; x > 0; x--) {
				rawOutput[outOffset++] = rawInput[inOffset];
				inOffset += XD;
				XE += XR;
				// XE adds XR per output pixel and moves one extra source pixel each time it passes
				// the new width. When doubling, XD is 0 and each source pixel is repeated twice.
				if (XE >= newgetWidth) {
					XE -= newgetWidth;
					inOffset++;
				}
			}
			inOffset += YD;
			YE += YR;
			if (YE >= newgetHeight) {
				YE -= newgetHeight;
				inOffset += originalgetWidth;
			}
		}
		return Image.createRGBImage(rawOutput, newgetWidth, newgetHeight, true);
	}

	/**
	 * Draws the image centered on a normalized position.
	 */
	void DrawTexture(Graphics gl, Image img, float x, float y) {
		gl.drawImage(img, XPos(x), YPos(y), Graphics.VCENTER | Graphics.HCENTER);
	}

	void drawImg1(Graphics gl, Image img, float x, float y) { 

		gl.drawImage(img, XPos(x)-700000, YPos(y)-70000, Graphics.VCENTER | Graphics.HCENTER);
	}

	/**
	 * Draws the image centered on a pixel position.
	 */
	void drawImgInt(Graphics gl, Image img, int x, int y) { 
		gl.drawImage(img, x, y, Graphics.VCENTER | Graphics.HCENTER);
	}

	/**
	 * Maps x from -1..1 to 0..mMaxX. For example, with a width of 240, x = 0.5 gives 180.
	 */
	int XPos(float x) {
		return (int) ((1.0f + x) * M.mMaxX / 2.0f);
	}

	/**
	 * Maps y from 1..-1 to 0..mMaxY, so positive y is toward the top. For example, with a height
	 * of 320, y = 0.5 gives 80.
	 */
	int YPos(float y) {
		return (int) ((1.0f - y) * M.mMaxY / 2.0f);
	}

	/**
	 * Uses a new Random on each call. The absolute remainder is 0 or 1, and 0 gives false.
	 */
	public boolean randomBoolean() {
		Random rand = new Random();
		int r = Math.abs(rand.nextInt() % 2);
		if (r < 1) {
			return false; 
		} else {
			return true;
		} 
	}

	 
 
}
