/*
 * Plays the game through the emulator: world and level choice limited by g.unloackLevel, shots
 * that stick and groups that burst, the five powers, and winning and losing. All tests share one
 * started game. Board tests first call hold to park the loop on a screen without game logic, lay
 * out columns with board, then shoot a coloured ball up a column and wait until g.mSend is 0. The
 * board is 11 columns of 16 cells, colour 0 meaning empty.
 */
package hello;

import static hello.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
	@BeforeClass
	public static void startGame() {
		start();
	}

	/**
	 * A burst cell keeps its colour until its animation ends, so both states count as cleared.
	 */
	static boolean gone(int i, int j) {
		return bursting(i, j) || g.mBall[i][j].color == 0;
	}

	/**
	 * Rows 0 to rows inclusive must hold colours 1 to colors; e.g. rows 3 means four filled rows,
	 * and every cell below them must be empty.
	 */
	static void assertLevelBoard(int rows, int colors) {
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 16; j++) {
				int c = g.mBall[i][j].color;
				assertTrue(j > rows ? c == 0 : c >= 1 && c <= colors);
			}
	}

	@Test
	public void worldSelectOpensOnlyUnlockedWorlds() {
		M.GameScreen = M.GAMEWORLD;
		g.unloackLevel = 1;
		// With unloackLevel 1 the second world stays shut while the first opens at level 0.
		tap(0f, .5f);
		assertEquals(M.GAMEWORLD, M.GameScreen);
		tap(-.7f, .5f);
		assertEquals(M.GAMELEVEL, M.GameScreen);
		assertEquals(0, g.LevelNo);
		M.GameScreen = M.GAMEWORLD;
		g.unloackLevel = 50;
		g.mSel = 1;
		key(Canvas.RIGHT);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		// From mSel 1, two RIGHTs reach the third world, which level 50 does not unlock; one LEFT
		// back to the second opens it at level 50.
		assertEquals(M.GAMEWORLD, M.GameScreen);
		key(Canvas.LEFT);
		key(Canvas.FIRE);
		assertEquals(M.GAMELEVEL, M.GameScreen);
		assertEquals(50, g.LevelNo);
		M.GameScreen = M.GAMEWORLD;
		tap(.85f, -.9f);
		assertEquals(M.GAMEMENU, M.GameScreen);
	}

	@Test
	public void levelSelectStartsOnlyUnlockedLevels() {
		M.GameScreen = M.GAMELEVEL;
		g.LevelNo = 50;
		g.greater25 = 1;
		g.unloackLevel = 51;
		tap(0f, -.9f);
		assertEquals(26, g.greater25);
		// Each tap at the bottom centre flips the page between the levels from 1 and those from
		// 26.
		tap(0f, -.9f);
		assertEquals(1, g.greater25);
		// The second level cell stays shut at unloackLevel 51, while the first starts level 50.
		tap(-.4f, .6f);
		assertEquals(M.GAMELEVEL, M.GameScreen);
		tap(.85f, -.9f);
		assertEquals(M.GAMEWORLD, M.GameScreen);
		M.GameScreen = M.GAMELEVEL;
		tap(-.8f, .6f);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(50, g.LevelNo);
		assertLevelBoard(3, 5);
	}

	@Test
	public void keypadStartsTheLevelOfTheChosenWorld() {
		M.GameScreen = M.GAMELEVEL;
		g.LevelNo = 0;
		g.unloackLevel = 30;
		g.mSel = 26;
		key(Canvas.RIGHT);
		// Selection 26 plus RIGHT is 27, and the level started is LevelNo + 27 - 1 = 26.
		key(Canvas.FIRE);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(26, g.LevelNo);
		M.GameScreen = M.GAMEWORLD;
		g.unloackLevel = 60;
		g.mSel = 2;
		key(Canvas.FIRE);
		key(Canvas.DOWN);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		assertEquals(M.GAMELEVEL, M.GameScreen);
		key(Canvas.UP);
		key(Canvas.UP);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(52, g.LevelNo);
		assertLevelBoard(3, 5);
	}

	@Test
	public void shotSticksUnderTheLowestBallAndAGroupOfFourBursts() {
		hold();
		board(new int[] { 3, 4, 3, 4 }, new int[0], new int[0], new int[0], new int[] { 2, 1 },
				new int[] { 2, 2 }, new int[0], new int[] { 1, 3 });
		// Column 7 holds 1,3, so the shot sticks at row 2; two 3s together are too few to burst.
		shoot(3, 7);
		assertEquals(3, g.mBall[7][2].color);
		assertFalse(bursting(7, 1));
		assertEquals(0, g.mScoreSum);
		int next = g.mNewBallOld.color;
		// The next ball must take one of the colours 1 to 4 used on this board.
		assertTrue(next == 1 || next == 2 || next == 3 || next == 4);
		// The 2 landing at (5, 2) joins (5, 0), (5, 1) and (4, 0) into a group of four.
		shoot(2, 5);
		assertEquals(600, g.mScoreSum);
		for (int j = 0; j < 2; j++)
			assertTrue(gone(4, j));
		for (int j = 0; j < 3; j++)
			assertTrue(gone(5, j));
		waitFor(() -> g.mBall[4][1].color == 0 && g.mBall[5][0].color == 0);
		assertEquals(3, g.mBall[7][2].color);
		// SY, set to 0.73 by board, has moved lower since play resumed.
		assertTrue(g.SY < .73f);
	}

	@Test
	public void powerLoadsFromTheBarOrTheKeypad() {
		hold();
		board(new int[] { 1, 2 }, new int[] { 3 }, new int[] { 4, 4, 1 });
		g.mPower[0] = g.mPower[1] = true;
		M.GameScreen = M.GAMEPLAY;
		// Tapping the bar's first slot loads power 1 and spends the stored mPower[0].
		tap(-.87f, -.9f);
		assertEquals(1, g.mNewBall.Power);
		assertFalse(g.mPower[0]);
		g.mNewBall.Power = 0;
		// Key code -6 opens the keypad's way to the bar, where RIGHT then FIRE loads the second
		// power.
		press(-6);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		assertEquals(2, g.mNewBall.Power);
		assertFalse(g.mPower[1]);
		hold();
		// Power 2 empties the whole struck column and leaves column 0 alone; the ball's power is
		// spent afterwards.
		shoot(4, 2);
		for (int j = 0; j < 3; j++)
			assertEquals(0, g.mBall[2][j].color);
		assertEquals(1, g.mBall[0][0].color);
		assertEquals(0, g.mNewBall.Power);
	}

	@Test
	public void eachPowerWorksOnTheBoard() {
		hold();
		int[] six = { 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5 };
		board(new int[] { 5 }, new int[] { 1 }, new int[0], six);
		// Power 1 bursts every ball of the loaded colour 5, even far off at (3, 12), and no other
		// colour.
		power(1, 5, 1, 0);
		assertTrue(bursting(3, 12));
		assertTrue(bursting(0, 0));
		assertFalse(bursting(3, 0) || bursting(1, 0));

		board(new int[] { 1 }, new int[] { 1, 2, 3 });
		power(2, 1, 1, 2);
		for (int j = 0; j < 3; j++)
			assertEquals(0, g.mBall[1][j].color);
		assertEquals(1, g.mBall[0][0].color);

		board(new int[0], new int[0], new int[] { 4, 4 }, new int[] { 1 });
		// The asserts show balls of columns 2 and 3 reappearing two columns to the left, with (2,
		// 0) left empty.
		power(3, 1, 2, 1);
		assertEquals(4, g.mBall[0][1].color);
		assertEquals(1, g.mBall[1][0].color);
		assertEquals(0, g.mBall[2][0].color);

		board(new int[] { 1, 2, 1 }, new int[] { 3 });
		// Each 1 on the board, all of them in column 0, turns into the loaded colour 3.
		power(4, 3, 0, 0);
		assertArrayEquals(new int[] { 3, 2, 3 }, new int[] { g.mBall[0][0].color, g.mBall[0][1].color,
				g.mBall[0][2].color });
		g.mNewBall.Power = 4;
		// Shot up empty column 5, power 4 is spent without leaving a ball there or changing column
		// 0.
		shoot(2, 5);
		assertEquals(0, g.mNewBall.Power);
		assertEquals(0, g.mBall[5][0].color);
		assertEquals(3, g.mBall[0][0].color);
		hold();

		int[] ones = { 1, 1, 1, 1, 1, 1 };
		board(ones, ones, ones, ones, ones, ones, ones, ones);
		// Power 5 bursts the 3x3 block centred on (5, 2) and nothing outside it.
		power(5, 2, 5, 2);
		for (int i = 4; i < 7; i++)
			for (int j = 2; j < 5; j++)
				assertTrue(bursting(i, j));
		assertFalse(bursting(5, 1) || bursting(7, 2) || bursting(3, 2) || bursting(5, 5));
		board(); // no burst left pending for the next level
	}

	/**
	 * Calls callPower directly, so the power acts at (i, j) without a shot travelling there.
	 */
	static void power(int power, int color, int i, int j) {
		g.mNewBall.set(0, -.75f, 0, color);
		g.mNewBall.Power = power;
		g.root.callPower(i, j);
	}

	@Test
	public void clearingTheBoardWinsAndUnlocksTheNextLevel() throws Exception {
		hold();
		board(new int[] { 2, 2, 2 });
		g.mScoreSum = 1700;
		g.mCoin = 10;
		g.LevelNo = 1;
		g.unloackLevel = 2;
		// Bursting the only column clears the board; the win raises the stored level to 3,
		// unloackLevel to 3 and the coins by 2.
		shoot(2, 0);
		waitFor(() -> g.db.READ_LEVEL() == 3);
		assertEquals(M.GAMEWIN, M.GameScreen);
		assertEquals(12, g.mCoin);
		assertEquals(3, g.unloackLevel);
		hold();
		board(new int[] { 2, 2, 2 });
		// Winning at level 249 leads to GAMECONG instead of GAMEWIN.
		g.LevelNo = 249;
		shoot(2, 0);
		waitFor(() -> M.GameScreen == M.GAMECONG);
	}

	@Test
	public void aBallBelowTheLineLoses() {
		hold();
		board(new int[] { 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1 });
		// With 13 balls and SY at .66 the column reaches the losing line soon after play resumes.
		g.SY = .66f;
		g.mScoreSum = 987 * 2;
		g.mCoin = 5;
		M.GameScreen = M.GAMEPLAY;
		waitFor(() -> g.mCoin == 7);
		assertEquals(M.GAMEOVER, M.GameScreen);
		// The lowest ball, row 12, sits below y -.55 when the game is lost.
		assertTrue(g.SY - 12 * g.root.BH < -.55f);
	}

	@Test
	public void winAndLoseScreensReplayGoOnOrLeave() {
		hold();
		g.LevelNo = 0;
		g.root.gameWin();
		assertEquals(M.GAMEWIN, M.GameScreen);
		// The win screen's centre button plays the next level; the lose screen's left one replays
		// it and its right one returns to the menu.
		tap(0f, -.5f);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(1, g.LevelNo);
		M.GameScreen = M.GAMEOVER;
		tap(-.7f, -.5f);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(1, g.LevelNo);
		M.GameScreen = M.GAMEOVER;
		tap(.7f, -.5f);
		assertEquals(M.GAMEMENU, M.GameScreen);
		M.GameScreen = M.GAMEWIN;
		g.mSel = 0;
		// Two LEFTs from selection 0 pick next level on the win screen.
		key(Canvas.LEFT);
		key(Canvas.LEFT);
		key(Canvas.FIRE);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(2, g.LevelNo);
		M.GameScreen = M.GAMEOVER;
		g.mSel = 0;
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		assertEquals(M.GAMEMENU, M.GameScreen);
	}
}
