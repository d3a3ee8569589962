/*
 * Wins level 6 with 123 coins, pauses and starts the app again; the new game object must read back
 * unlock level 8 and the 123 coins.
 */
package hello;

import static hello.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class RestartTest {
	@Test
	public void aNewStartReadsTheLevelAndCoinsBack() {
		start();
		hold();
		g.unloackLevel = 6;
		g.LevelNo = 6;
		g.root.gameWin();
		board(new int[] { 1 });
		g.mCoin = 123;
		M.GameScreen = M.GAMEPLAY;
		midlet.pauseApp();
		// Clearing gamestart makes startMainApp build a fresh game, as assertNotSame checks.
		midlet.gamestart = false;
		midlet.startMainApp();
		assertNotSame(g, midlet.g);
		assertEquals(8, midlet.g.unloackLevel);
		assertEquals(123, midlet.g.mCoin);
	}
}
