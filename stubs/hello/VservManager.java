package hello;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad SDK, which is not to be had: it shows no ad.
 * showAtStart hands on to the game, showAtEnd ends the MIDlet.
 */
public class VservManager {
	static boolean startMainApp = false;
	MIDlet mMIDlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		mMIDlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		((ChristmasRainbow) mMIDlet).startMainApp();
	}

	public void showAtEnd() {
		mMIDlet.notifyDestroyed();
	}
}
