/*
 * Taps near the bottom-right corner with 42 coins held, waits until the MIDlet is no longer
 * current, then checks record 1 of the Score store reads "42".
 */
package hello;

import static hello.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitSavesTheCoinsAndEndsTheMidlet() throws Exception {
		start();
		g.mCoin = 42;
		int x = g.root.XPos(.9f), y = g.root.YPos(-.93f);
		// Presses and releases directly instead of calling tap, so no sync runs against the
		// display once the MIDlet has ended.
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertEquals("42", new String(g.db.rsScore.getRecord(1)));
	}
}
