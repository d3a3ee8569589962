/*
 * startApp either launches the game, when the startup manager's startMainApp flag is set, or
 * builds a config table once and hands control to that manager. Launching creates the main canvas,
 * shows it and runs it on a new thread. Pausing during gameplay stops sound, sets GameScreen to
 * GAMEPOWERPLAY and saves mCoin as the score through the game's db.
 */
package hello;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ChristmasRainbow extends MIDlet {
	main g;
	public boolean gamestart;
	static Hashtable configHashTable = null;
	static boolean isStartInstanceRunning = false;

	public void startMainApp() {
		try {
		// gamestart makes later startApp calls, such as after a pause, keep the running canvas
		// instead of creating another.
		if (!gamestart) {
			g = new main(this);
			Display.getDisplay(this).setCurrent(g);
			Thread myThread = new Thread(g);
			myThread.start();
			gamestart = true;
		}
		} catch (Exception e) {
		}
	}

	protected void pauseMainApp() {
		try {
		if (M.GameScreen == M.GAMEPLAY) {
			g.StopSound();
			M.GameScreen = M.GAMEPOWERPLAY;
			g.db.Updat_Score(g.mCoin + "");
		}
		} catch (Exception e) {
		}
	}

	protected void destroyApp(boolean unconditional) {
		System.out.println("app collse");
	}

	protected void pauseApp() {
		if (!VservManager.startMainApp) {
			return;
		}
		pauseMainApp();
	}

	public void constructorMainApp() {

	}

	protected void startApp() {
		if (VservManager.startMainApp) {
			startMainApp();
			return;
		}
		// Static guard: a repeat startApp before the flag is set returns without a second handoff.
		if (isStartInstanceRunning)
			return;
		isStartInstanceRunning = true;
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable
		.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		new VservManager(this, configHashTable).showAtStart();
	}
}
