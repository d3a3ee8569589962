/*
 * Shared static state and constants: one Random, the screen codes stored in GameScreen, a 360x640
 * reference size, a 16 by 11 grid size and global flags.
 */
package hello;

import java.util.Random;

public class M {
	public static Random mRand = new Random();
	public static final String score = "score";
	public static final String Link = "https://market.android.com/details?id=com.my.game.SantaJump";

	/**
	 * Holds one of the codes below, and the MIDlet's pause handler both reads and writes it.
	 */
	public static int GameScreen;

	public static final int GAMELOGO = 0;
	public static final int GAMEADD = 1;
	public static final int GAMESPLASH = 2;
	public static final int GAMEMENU = 3;
	public static final int GAMETOP = 4;
	public static final int GAMEPLAY = 5;
	/**
	 * No code 6 is defined.
	 */
	public static final int GAMEHELP = 7;
	public static final int GAMEOVER = 8;
	public static final int GAMEWORLD = 9;
	public static final int GAMELEVEL = 10;
	public static final int GAMEWIN = 11;
	public static final int GAMECONG = 12;
	public static final int GAMEPOWERPLAY = 13;
	public static final int GameAboutus = 14;
	/**
	 * Device screen size, kept separate from the fixed mMaxX and mMaxY reference size and not set
	 * in this class.
	 */
	public static float ScreenWidth;
	public static float ScreenHieght;
	public static final float mMaxX = 360;
	public static final float mMaxY = 640;

	public static boolean BgsetValue = true;
	public static boolean setValue = true;
	public static boolean UsePower = false;
	public static final int ROW = 16;
	public static final int COLUMN = 11;

	public static int BG = 0;

}
