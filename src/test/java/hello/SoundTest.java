/*
 * Checks which sounds start during a burst and a win with the sound on, and that none start with
 * it off. Since the machine has no sound device, every static player field named below is replaced
 * by a proxy that records a start call and returns null for each call.
 */
package hello;

import static hello.Phone.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest {
	static List<String> started = new CopyOnWriteArrayList<String>();

	/** This machine has no sound device: each of main's players is swapped for one that notes its start. */
	@BeforeClass
	public static void startGame() throws Exception {
		start();
		// The fields are static, so f.set takes null as its target object.
		for (String name : new String[] { "mpCongrats", "mpGameOver", "mpFire", "mpPower", "mpBG1", "mpBG2", "mpBG3" }) {
			Field f = main.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] { Player.class },
					(p, m, a) -> {
						if (m.getName().equals("start"))
							started.add(name);
						return null;
					}));
		}
	}

	static void burstAndWin() {
		hold();
		board(new int[] { 2 }, new int[] { 2, 2 });
		shoot(2, 0);
		waitFor(() -> M.GameScreen == M.GAMEWIN);
	}

	@Test
	public void effectsAndTunesPlayOnlyWhileSoundIsOn() {
		M.setValue = true;
		// One burst and win must start the fire effect, the congratulations tune and a background
		// tune.
		burstAndWin();
		assertTrue(started.contains("mpFire"));
		assertTrue(started.contains("mpCongrats"));
		assertTrue(started.stream().anyMatch(s -> s.startsWith("mpBG")));
		started.clear();
		M.setValue = false;
		burstAndWin();
		// With M.setValue false the same burst and win start no player.
		assertTrue(started.isEmpty());
	}
}
