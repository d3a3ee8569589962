package hello;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.EventDispatcher;

import static org.junit.Assert.assertTrue;

/** Test helper: MicroEmulator runs the MIDlet headless at 360x640; the test taps and presses keys as a player. */
class Phone {
	static ChristmasRainbow midlet;
	static main g;

	static void start() {
		EventDispatcher.maxFps = 60; // as the README's start does
		// Loaded by the system class loader, so the cast below and the tests' static reads of M
		// and main see the game's own classes.
		Headless.main(new String[] { "--resizableDevice", "360", "640", "--appclassloader", "system",
				"hello.ChristmasRainbow" });
		midlet = (ChristmasRainbow) MIDletBridge.getCurrentMIDlet();
		// midlet.g exists early. Waiting for the menu also lets the logo run out.
		waitFor(() -> midlet.g != null && M.GameScreen == M.GAMEMENU);
		g = midlet.g;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** A tap at the game's own coordinates (-1..1, y up). */
	static void tap(float x, float y) {
		int px = g.root.XPos(x), py = g.root.YPos(y);
		display().pointerPressed(px, py);
		display().pointerReleased(px, py);
		sync();
	}

	static void key(int gameAction) {
		press(g.getKeyCode(gameAction));
	}

	static void press(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		sync();
	}

	/** Waits until the emulator has handed the events so far to the game. */
	static void sync() {
		AtomicBoolean done = new AtomicBoolean();
		// callSerially runs after the events already queued, so done marks them handled.
		display().getDisplay().callSerially(() -> done.set(true));
		waitFor(done::get);
	}

	static void waitFor(BooleanSupplier condition) {
		// Ten seconds in all, polling every millisecond.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			LockSupport.parkNanos(1000000);
		}
	}

	/** Leaves play for a screen with no game logic, so the test can set the board. */
	static void hold() {
		M.GameScreen = M.GAMETOP;
		// Three more frames let a frame already running under the old screen finish before the
		// board is set.
		int c = g.root.Counter;
		waitFor(() -> g.root.Counter > c + 2);
	}

	/** Sets each column's balls from the ceiling down; the rest of the board is empty. */
	static void board(int[]... columns) {
		// 11 columns by 16 rows, the size of mBall.
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 16; j++) {
				g.mBall[i][j].setBall(i < columns.length && j < columns[i].length ? columns[i][j] : 0);
				// Also ends any burst left running from an earlier shot.
				g.mBall[i][j].balstCounter = 0;
			}
		// Play lowers the ceiling (PlayTest checks SY drops), so each board starts from 0.73.
		g.SY = 0.73f;
		g.mScoreSum = 0;
	}

	/** Plays from the held board: the next ball has this colour and is shot up column i. */
	static void shoot(int color, int i) {
		// Power is kept, so a power set before this call fires with the shot.
		g.mNewBall.set(0, -.75f, 0, color);
		M.GameScreen = M.GAMEPLAY;
		// Column i's x is SX plus i column widths.
		tap(g.SX + i * g.root.BW, 0);
		// Returns once mSend is back to 0, taken here as the shot having settled.
		waitFor(() -> g.mSend == 0);
	}

	/** The first record of one of the game's RMS stores. */
	static String record(String store) throws Exception {
		// With false, a missing store throws rather than being created. Record ids start at 1.
		return new String(RecordStore.openRecordStore(store, false).getRecord(1));
	}

	static boolean bursting(int i, int j) {
		return g.mBall[i][j].balstCounter > 0;
	}
}
