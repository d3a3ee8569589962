package hello;

import org.microemu.app.Main;
import org.microemu.device.ui.EventDispatcher;

/**
 * Not game code: starts MicroEmulator's window with the screen painted at most 60 times a second,
 * as a phone's is. The game's thread repaints without pause and moves its balls by the frame;
 * unbounded, the emulator paints thousands of frames a second, and its repaint queue can then
 * throw into the game's thread.
 */
public class Emulator {
	public static void main(String[] args) {
		// Set before Main.main starts the window, so the cap holds from the first painted frame.
		EventDispatcher.maxFps = 60;
		Main.main(args);
	}
}
