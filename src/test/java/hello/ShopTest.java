/*
 * Buys powers in the play-screen shop and checks prices against coins, the message box, the sound
 * toggle and leaving. A pause during play must open the shop and save the coins to the Score
 * store.
 */
package hello;

import static hello.Phone.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ShopTest {
	@BeforeClass
	public static void startGame() {
		start();
	}

	/**
	 * Shop rows lie .18 apart, starting at y .434 for power 1.
	 */
	static void buy(int power) {
		tap(.35f, .434f - (power - 1) * .18f);
	}

	@Test
	public void powersAreBoughtOnlyWithMoreCoinsThanTheirPrice() {
		hold();
		board(new int[] { 1, 2, 3 });
		M.GameScreen = M.GAMEPLAY;
		tap(.82f, -.9f);
		assertEquals(M.GAMEPOWERPLAY, M.GameScreen);
		g.mCoin = 250;
		// With 250 coins power 2 is refused and a box opens; with 301 it is bought, leaving 51.
		buy(2);
		assertFalse(g.mPower[1]);
		assertTrue(g.root.gamebox);
		tap(.45f, .15f);
		assertFalse(g.root.gamebox);
		g.mCoin = 301;
		buy(2);
		assertTrue(g.mPower[1]);
		assertEquals(51, g.mCoin);
		buy(5);
		assertFalse(g.mPower[4]);
		// This button of the box closes it and adds 50 coins, 51 to 101.
		tap(-.36f, .15f);
		assertFalse(g.root.gamebox);
		assertEquals(101, g.mCoin);
		boolean sound = M.setValue;
		tap(.1f, -.85f);
		assertEquals(!sound, M.setValue);
		M.setValue = sound;
		tap(-.46f, -.85f);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		// Key code -7 from play opens the shop again.
		press(-7);
		assertEquals(M.GAMEPOWERPLAY, M.GameScreen);
		tap(.55f, -.85f);
		assertEquals(M.GAMEMENU, M.GameScreen);
	}

	@Test
	public void pauseInPlayOpensTheShopAndSavesTheCoins() throws Exception {
		hold();
		board(new int[] { 1, 2, 3 });
		M.GameScreen = M.GAMEPLAY;
		g.mCoin = 77;
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		assertEquals(M.GAMEPOWERPLAY, M.GameScreen);
		assertEquals("77", record("Score"));
	}
}
