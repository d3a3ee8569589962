/*
 * Drives the main menu by touch and by keypad, checking which screen each choice opens and that
 * the sound choice flips M.setValue. All tests share one game started once; atMenu puts the screen
 * and selection back before each test, and a logger appender gathers emulator messages so the
 * touch test can wait for one of them.
 */
package hello;

import static hello.Phone.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.log.Logger;

public class MenuTest {
	/**
	 * Filled by the logger appender and read by waitFor's polling in menuByTouch.
	 */
	static List<String> log = new ArrayList<String>();

	@BeforeClass
	public static void startGame() {
		Logger.addAppender(e -> log.add(e.getMessage()));
		start();
	}

	@Before
	public void atMenu() {
		M.GameScreen = M.GAMEMENU;
		g.mSel = 0;
	}

	/**
	 * Reads one ARGB pixel by asking getRGB for a 1x1 region with a scan length of 1.
	 */
	static int pixel(Image img, int x, int y) {
		int[] p = new int[1];
		img.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0];
	}

	@Test
	public void menuByTouch() {
		tap(-.16f, .8f);
		assertEquals(M.GAMEWORLD, M.GameScreen);
		M.GameScreen = M.GAMEMENU;
		boolean sound = M.setValue;
		// The same spot toggles the sound, so a second tap puts the setting back.
		tap(-.27f, .5f);
		assertEquals(!sound, M.setValue);
		tap(-.27f, .5f);
		assertEquals(sound, M.setValue);
		tap(.22f, .2f);
		assertEquals(M.GameAboutus, M.GameScreen);
		M.GameScreen = M.GAMEMENU;
		tap(.28f, -.4f);
		assertEquals(M.GAMEHELP, M.GameScreen);
		M.GameScreen = M.GAMEMENU;
		tap(-.19f, -.1f);
		assertEquals(M.GAMEMENU, M.GameScreen);
		// Copies the log before streaming it, because the appender may add messages while the
		// stream reads.
		waitFor(() -> new ArrayList<String>(log).stream().anyMatch(s -> s.contains("store.ovi.com")));
	}

	@Test
	public void menuByKeypad() {
		key(Canvas.DOWN);
		key(Canvas.UP);
		// Selections run 1 to 8 and wrap: DOWN from 0 gives 1, UP from 1 gives 8, and DOWN from 8
		// gives 1 again.
		assertEquals(8, g.mSel);
		key(Canvas.DOWN);
		assertEquals(1, g.mSel);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		assertEquals(M.GAMEWORLD, M.GameScreen);
		// Key code -7 leaves the world screen for the menu.
		press(-7);
		assertEquals(M.GAMEMENU, M.GameScreen);
		boolean sound = M.setValue;
		key(Canvas.FIRE);
		assertEquals(!sound, M.setValue);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		assertEquals(M.GameAboutus, M.GameScreen);
		M.GameScreen = M.GAMEMENU;
		key(Canvas.DOWN);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		assertEquals(M.GAMEHELP, M.GameScreen);
		// Restores the sound setting so later tests start with it unchanged.
		M.setValue = sound;
	}

	@Test
	public void helpAndAboutGoBackToMenu() {
		tap(.28f, -.4f);
		tap(.9f, -.9f);
		assertEquals(M.GAMEMENU, M.GameScreen);
		tap(.22f, .2f);
		press(-7);
		assertEquals(M.GAMEMENU, M.GameScreen);
	}

	@Test
	public void topGamesShowsItsPageAndContinues() {
		key(Canvas.DOWN);
		key(Canvas.UP);
		// DOWN, UP, UP from 0 lands on item 7, the top-games entry.
		key(Canvas.UP);
		key(Canvas.FIRE);
		assertEquals(M.GAMETOP, M.GameScreen);
		// 360x640 matches the device size Phone.start asks for.
		Image screen = Image.createImage(360, 640);
		g.root.draw(screen.getGraphics());
		assertEquals(pixel(g.mTex_TopGamebg, 10, 600), pixel(screen, 10, 600));
		// The continue image's pixel at (30, 25) must show at the button's own tap point on
		// screen.
		assertEquals(pixel(g.mTex_Contineu, 30, 25), pixel(screen, g.root.XPos(.85f), g.root.YPos(.7f)));
		tap(.85f, .7f);
		assertEquals(M.GAMEMENU, M.GameScreen);
		M.GameScreen = M.GAMETOP;
		press(-7);
		assertEquals(M.GAMEMENU, M.GameScreen);
	}
}
