/*
 * Starts the MIDlet and checks the menu is reached after the logo frames, the board arrays exist,
 * the three record stores begin at 1, 1 and 0, and a tap leaves GAMEADD for the splash.
 */
package hello;

import static hello.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void startShowsLogoThenMenuAndWritesFirstRecords() throws Exception {
		start();
		assertEquals(M.GAMEMENU, M.GameScreen);
		assertTrue(g.root.Counter > 50);
		assertNotNull(g.mNewBall);
		assertEquals(16, g.mBall[10].length);
		assertEquals("1", record("ChristmasRainbow"));
		assertEquals("1", record("LEVEL"));
		assertEquals("0", record("Score"));
		M.GameScreen = M.GAMEADD;
		tap(.85f, -.85f);
		assertEquals(M.GAMESPLASH, M.GameScreen);
	}
}
