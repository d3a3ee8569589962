/*
 * Runs a game screen on a MIDP Canvas. The constructor sizes itself to the full screen, loads the
 * sound players and opens the record-store wrapper. It then creates the root Group and loads every
 * image, the digit fonts, the animation pool and the ball and score grids. Painting, touch and key
 * events all go to that Group, which works from this object's textures, grids and counters, while
 * run() requests repaints in an endless loop. The unlocked level and coin total are read from the
 * store at start, and the coin total is written back in AppClose. Sound helpers start the static
 * players only while M.setValue is true and swallow any playback exception.
 */
package hello;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

 public final class main extends Canvas implements Runnable
{	
	MIDlet mid;
	/**
	 * Screen size in pixels; the constructor replaces these defaults with getWidth() and
	 * getHeight().
	 */
	float TX=640,TY=360;
	final Group root ;
	Random		mRand		=new  Random();
	boolean mPower[]	=new boolean[5];
	/**
	 * One byte per cell of an M.ROW by M.COLUMN grid.
	 */
	byte             mAColor[] = new byte[M.ROW * M.COLUMN];
	int resumeCounter = 0;
	int mSend=0,mSel=0,mColorCount=0,mScoreSum;
	int greater25=1,unloackLevel=1,LevelNo=0,mCoin=0,mBG=0;
	/**
	 * Start position in the -1..1 space produced by getwidthF/getheightF; init recomputes SX from
	 * the bird width.
	 */
	float SX=-0.83f,SY=0.73f;
	Ball[][] mBall;
	Score[][] mScore;
	Animation[] ani;
	PlayerRianbow mNewBall,mNewBallOld;
	String packages		=new String();
	LoadTextur mLoadTextur=new LoadTextur();
	
	//	======================================Menu's Varible ====================>>>>>>
			Image mTex_Logo,mTex_Menubg,mTex_PowerScr,
					mTex_TopGame,mTex_TopGamebg,mTex_Play,mTex_Sound,mTex_Aboutus,mTex_Moregame,mTex_Help,mTex_Rateus,mTex_Exit,
					mTex_Back,mTex_Contineu,mTex_Menu,mTex_Nextlevel,mTex_Replay,mTex_Soundpause,mTex_TopGame1,mTex_Play1,mTex_Sound1,mTex_Aboutus1,
					mTex_Moregame1,mTex_Help1,mTex_Rateus1,mTex_Exit1,mTex_Contineu1,mTex_Menu1,mTex_Nextlevel1,mTex_Replay1,mTex_Soundpause1,
					mTex_Bottom,mTex_Arrow,mTex_Star,mTex_Dialogbox,mTex_Gameplaylock,mTex_Helptext,mTex_Powerlock,mTex_Lock,mTex_Right,
					mTex_Level0,mTex_Level1,mTex_Congratulations,mTex_Gameover,mTex_Levelcompled,
					mTex_Morecoin,mTex_Abouttext,mTex_nest[],mTex_Font[][],mTex_Power[][],
					mTex_Pank[][],mTex_BG[];
			//		======================================Menu's Varible ====================>>>>>>
			Image mTex_Bird[];
			long		startTime		=System.currentTimeMillis();
			ZuluxDb db;
			public   boolean morelink;
			Image mTex_boxsel,mTex_soundsel;
			int movecount;
			public Player[] soundplay;
			private static Player mpCongrats=null,mpEffect2=null,mpGameOver=null,mpEffect4=null,mpEffect5=null,
			mpEffect6=null,mpEffect7=null,mpEffect8=null,mpBG1=null,mpBG2=null,mpBG3=null,mpBG4=null,
			mpBG5=null,mpEffect9=null,mpEffect10=null,mpEffect11=null,mpFire=null,mpEffect13=null,mpPower=null,mpEffect15=null;
			/**
			 * bgsound picks its player from BG%3; the default 3 gives 0, which selects mpBG1.
			 */
			public static  int BG	=3;
			int SndCnt=0;
			static Hashtable configHashTable;
	//======================================================= Main  Constructer =================>>>
	public main(MIDlet mMIDlet)
	{            
			mid=mMIDlet;
			setFullScreenMode(true);
			TX = getWidth();
			TY = getHeight();
			LoadSound();
			LoadBGSound();
		
			// CheckDB must run before init, because init calls gameReset, which reads from db.
			// root must exist before init too, because init writes root.BW and root.BH.
			CheckDB();
			root = new Group(this);
			init();
    }
	
	//		------------------->> Sound function. <------------------------->>>>>>>
	public void LoadSound(){
		// If creating any player throws, the later players in this block are skipped and stay
		// null, and the exception is only printed.
		try
		{
			mpCongrats = Manager.createPlayer(this.getClass().getResourceAsStream("/Congrats.mid"),"audio/midi");   //Congrats Sound 
			mpFire = Manager.createPlayer(this.getClass().getResourceAsStream("/Fire.mid"),"audio/midi");   // fire sound
			mpGameOver = Manager.createPlayer(this.getClass().getResourceAsStream("/game_over.mid"),"audio/midi");   // game over Sound 
			mpPower = Manager.createPlayer(this.getClass().getResourceAsStream("/Power.mid"),"audio/midi");   // Power sound 
			
		}
		catch (Exception e) {
			System.out.println("sound file not found"+e);
		}
	}
	
	public void LoadBGSound(){
		try
		{
				System.out.println("load sound on blast");
				mpBG1 = Manager.createPlayer(this.getClass().getResourceAsStream("/bg1.mid"),"audio/midi");    // 1 background sound
			System.out.println("load sound on blast BG1"+mpBG1);
				mpBG2 = Manager.createPlayer(this.getClass().getResourceAsStream("/bg2.mid"),"audio/midi");    // 2 background sound
			System.out.println("load sound on blast      BG2"+mpBG2);
				mpBG3 = Manager.createPlayer(this.getClass().getResourceAsStream("/bg3.mid"),"audio/midi");    // 3 background sound 
			
				System.out.println("load sound on blast       BG3"+mpBG3);
			}
		catch (Exception e) 
			{
				System.out.println("sound file not found     "+e);
			}
		}
		
	
	public void bgsound(){
	 try
				 { 
						if(M.setValue)
						{
							// With BG=4, 4%3 is 1 and mpBG2 starts. Nothing plays unless
							// M.setValue is true.
							switch(BG%3)
							{
							case 0 : mpBG1.start();
									 		break;
							case 1 : mpBG2.start();
										    break;
							case 2 : mpBG3.start();
											break;
							}
						}
					}
					catch (Exception e) {	}
	}
					
//======================================================= Game Initialization 	=================>>>								 
	void init()
	{
		// All loading shares one try block whose catch is empty. An exception at any step leaves
		// every later texture, the grids and the animation pool unassigned.
		try
		{
			//========================  Texture loading ===========================>>>>>>>>>>>>>>>>>>>>>>>>
					
							mTex_BG				=	new Image[5];
							mTex_Logo			=	add("manotech.png");
							mTex_Menubg			=	add("menu.jpg");						 
							for (int i = 0; i < mTex_BG.length; i++)
							{
									// Loads bg0.jpg to bg4.jpg into slots 0 to 4.
									mTex_BG[i]			=	add("bg" + i + ".jpg");
							}
								mTex_TopGamebg	=	add("TopGamesscreen.png");
								mTex_PowerScr	=	add("power.png");
								mTex_Exit		=	add("exit1.png");
								mTex_TopGame	=	add("store0.png");
								mTex_Play		=	add("play0.png");
								mTex_Sound		=	add("sound0.png");
								mTex_Aboutus	=	add("about-us0.png");
								mTex_Moregame	=	add("more-games0.png");
								mTex_Help		=	add("help0.png");
								mTex_Rateus		=	add("rate0.png");
								mTex_Back		=	add("back.png");
								mTex_Contineu	=	add("continue0.png");
								mTex_Menu		=	add("menu0.png");
								mTex_Nextlevel	=	add("nextlevel0.png");
								mTex_Replay		=	add("replay0.png");
								mTex_Soundpause	=	add("soundico0.png");
								mTex_Exit1		=	add("exit0.png");
								mTex_TopGame1	=	add("store1.png");
								mTex_Play1		=	add("play1.png");
								mTex_Sound1		=	add("sound1.png");
								mTex_Aboutus1	=	add("about-us1.png");
								mTex_Moregame1	=	add("more-games1.png");
								mTex_Help1		=	add("help1.png");
								mTex_Rateus1	=	add("rate1.png");
								mTex_Contineu1	=	add("continue1.png");
								mTex_Menu1		=	add("menu1.png");
								mTex_Nextlevel1	=	add("nextlevel1.png");
								mTex_Replay1	=	add("replay1.png");
								mTex_Soundpause1=	add("sound2.png");
								mTex_Bird	= new Image[8];
								for (int i = 0; i < mTex_Bird.length; i++)
								{
										mTex_Bird[i] = add("br" + i + ".png");
								}
								mTex_Star		=	add("Star.png");
								mTex_Arrow		=	add("arrow.png");
								mTex_Bottom		=	add("bottom.png");
								mTex_Dialogbox	=	add("dilogbox.png");
								mTex_Gameplaylock= 	add("gameplaylock.png");
								mTex_Helptext	=	add("help.png");
								mTex_Level0		=	add("level0.png");
								mTex_Level1		=	add("level1.png");
								mTex_Lock		=	add("lock.png");
								mTex_Powerlock	= 	add("powerlock.png");
								mTex_Right		=	add("right.png");
								mTex_Abouttext	=	add("aboutus.png");
								mTex_Congratulations=add("Congratulations.png");
								mTex_Gameover	= 	add("gameover.png");
								mTex_Levelcompled= 	add("levelcompelet.png");
								mTex_Morecoin	=	add("morecoins.png");
								mTex_nest   =	new Image[2];
								for (int i = 0; i < mTex_nest.length; i++)
								{
									mTex_nest[i] = add("nest" + i + ".png");// nest  Loading
								}
								mTex_boxsel		=	add("box_sel.png");
								mTex_soundsel	=	add("soundsel.png");
								font();
								// Runs after the textures load. It sets the screen to M.GAMELOGO
								// and reloads the unlocked level and coins from db.
								gameReset();
			
								// A fixed pool of 200 Animation objects is created up front.
								ani = new Animation[200];
								for(int i = 0; i < ani.length; i++ )
								{
										ani[i]	= 	new Animation();
								}

					mNewBall	=	new PlayerRianbow(0,-0.7f);
					mNewBallOld	=	new PlayerRianbow(0,-0.9f);
					mNewBall.color=mNewBallOld.color	=	1;
					// Cell width in the -1..1 space is twice the bird image width over M.mMaxX,
					// plus a 0.005 gap; the height has no gap.
					root.BW	=	getwidthF(mTex_Bird[0].getWidth()) + 0.005f;
					root.BH	=	getheightF(mTex_Bird[0].getHeight());
					// Places the first cell's centre half a cell in from the left edge at -1.
					SX		=	-1f + root.BW / 2;
					int		nRows	=	4;
					int		colors     = 8;
					// Set to 4 * 11 = 44.
					mColorCount= nRows * 11;
					mScore		= new Score[11][];
					mBall		= new Ball[11][];
					for (int i = 0; i < 11; ++i) 
					{
							mBall[i]	= new Ball[16];
							mScore[i]	= new Score[16];

							for (int j = 0; j < 16; ++j)
							{
									mScore[i][j]	=	new Score(0,0);
									// Rows 0 to 4 (j <= nRows, so five rows) get a random colour
									// from 1 to 8 via nextInt(8)+1. Rows 5 to 15 get colour 0.
									if (j > nRows)
									{
											mBall[i][j]	= new Ball(0);
									}
									else
									{
											mBall[i][j]	= new Ball(M.mRand.nextInt(colors) + 1);
									}
									// Each ball gets a random ballAni value from 0 to 98.
									mBall[i][j].ballAni	=	M.mRand.nextInt(99);
									
							} 
					} 
				
				// File names join both indices with no separator, so i=3, j=5 loads pank35.png.
				mTex_Pank	=	new Image[9][6];// Loading All pank Image 
					for (int i = 0; i < mTex_Pank.length; i++)
					{
							for (int j = 0; j < mTex_Pank[i].length; j++)
							{
									mTex_Pank[i][j] = add("pank" + i + "" + j+".png");
							}
					}
			 // Loads power00.png through power57.png into a 6 by 8 table.
			 mTex_Power	=	new Image[6][8]; // Power  loading 
			for (int i = 0; i < mTex_Power.length; i++)
				{
						for (int j = 0; j < mTex_Power[i].length; j++)
						{
								mTex_Power[i][j] = add("power" + i + "" + j+".png");
						}
				}
		}
			catch(Exception e)
			{
					
			}
	}
	/**
	 * Returns to the logo screen and reloads saved progress. db must already be set by CheckDB.
	 */
	void gameReset()
	{
		M.GameScreen		=	M.GAMELOGO;
		unloackLevel		=  db.READ_LEVEL();
		mCoin				=	db.READ_Score();
	}
	//===========================================================  Create Data Base =================================>>>>
	public void CheckDB(){
		db = new ZuluxDb();
		// A zero from READ_db counts as a first run. The store is seeded with "1", level 1 and 0
		// coins, then read back below.
		if(db.READ_db()==0)
		{
			db.INSERT_db("1");
			db.INSERT_LEVEL("1");     
			db.INSERT_Score("0");
		}
		unloackLevel				=  db.READ_LEVEL();
		mCoin				=	db.READ_Score();
		
	}
	
    //  ================= >>>>>Add Image ========
	Image add(String ID)
	{
		try
		{
			// Paths are resolved from the resource root. Any failure returns null instead of
			// throwing, so callers can store null images.
			return Image.createImage("/"+ID);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	 //========== Pointer Touch Event ==================>>
	protected void pointerDragged(int dragx, int dragy) 
	{	
		
	}
	
	/**
	 * Only press and release reach root, as ACTION_Down and ACTION_UP; drags are ignored.
	 */
	public void pointerReleased(int releasex, int releasey)
	{	 root.TouchEvent(MotionEvent.ACTION_UP, releasex, releasey) ; }
			
	public void pointerPressed(int x , int y ) 
	{
	  root.TouchEvent(MotionEvent.ACTION_Down, x, y);
	}
	//========== (( Pointer Touch Event ))============>>
	public void paint(Graphics g) 
	{
			// Clears a fixed 360 by 640 area to white rather than the measured TX by TY, then the
			// Group draws on top.
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, 360, 640);
		root.paint(g);
	}
	// ==================== >>>>>>>>Games box ===========================
	public void GameBox(Graphics g)
	{
		// Draws a coin prompt at fixed pixel positions: a blue frame, a lighter inner panel, and
		// white Yes and No buttons at x 50 and x 190. A touch test matching the Yes button would
		// be check_touch(x, y, 50, 260, 70, 64).
		g.setColor(0, 0, 255);
		g.fillRect(35, 180, 275, 160);
		g.setColor(0, 127, 255);
		g.fillRect(40, 185, 265, 150);
		g.setColor(255, 255, 255);
		g.fillRect(50, 260, 70, 64);
		g.fillRect(190, 260, 70, 64);
		g.setColor(0, 0, 0);
		
		g.drawString("Not Enough Coins. Buy More Coins ?", 45, 200 ,0);
		g.drawString("Yes", 70, 280 ,0);
		g.drawString("No", 210, 280 ,0);
	}
	// ===============================  Digit font strips, cut into mTex_Font[strip][digit]	=================>>>
	void font(){
		
		// Each fontstrip image is cut into 10 equal slices, one per digit, giving
		// mTex_Font[strip][digit].
		mTex_Font = new Image[2][10];
		for (int j = 0; j < mTex_Font.length; j++) 
		{
			Image b = add("fontstrip" + j + ".png");
			for (int i = 0; i < mTex_Font[j].length; i++) 
			{
				// Slice i starts at i*width/10 in integer division. For a 205 px strip each slice
				// is 20 px wide, and slice 3 starts at 615/10 = 61.
				mTex_Font[j][i] = Image.createImage(b, i
						* b.getWidth() / mTex_Font[j].length, 0, (b.getWidth()
						/ mTex_Font[j].length), b.getHeight(), 0);
			}
		}
	}
	
	//		==================  Game Thread	===================>>>>>>>>>>>>>>>>>>>>>>>
		public void run() 
		{
		 // Loops forever. sleep(0) only yields, and repaint() just queues a paint, so frames come
		 // as fast as the platform serves them.
		 while (true)
			{
			    try 
					{
					 Thread.sleep(0);
			    	repaint();
			    } 
			    catch (InterruptedException e)
			    {	}
			}
		}
		
	public boolean check_touch(int ax,int ay,int tx,int ty,int w,int h)
	{
		// Both tests are strict, so points on an edge count as outside. With tx=50 and w=70, only
		// ax from 51 to 119 hits.
		if ((ax > tx && ax < (tx + w)))	
		{
	        if ( (ay > ty && ay < (ty + h)))
	        {	
	        	return true;
	        }
	        return false;
	    }
	    return false;			
	}
	//		--------------------- >> Play background Sound Background <--------------------------->>>>>>
	public void PlayBG(){
		}
			public void soundCongrats(){
				try
				 { 
						// Starts the congratulation player only while M.setValue is true. Any
						// exception, including one from a player left null by LoadSound, is
						// swallowed.
						if(M.setValue)
						{
							mpCongrats.start();
						}
					}
					catch (Exception e) {	}
			}
			public void sound2(){
				try
				 { 
						if(M.setValue)
						{
							mpEffect2.start();
						}
					}
					catch (Exception e) {	}
			}
			public void soundGameOver(){
				try
				 { 
					if(M.setValue)
					     mpGameOver.start();
							
					}
					catch (Exception e) {	}
			}
			public void soundFire(){
				try
				 { 
					 if(M.setValue)
					 mpFire.start();
					
					}
					catch (Exception e) {	}
			}
			
			public void soundPower(){
				try
				 { 
					 if(M.setValue)
					 mpPower.start();
							
					}
					catch (Exception e) {	}
			}
			/**
			 * All stops share one try, so the first one that throws skips the stops after it.
			 */
			public void StopSound(){
					try
					{
							mpCongrats.stop();
							mpPower.stop();
							mpFire.stop();
							mpGameOver.stop();
							
							mpBG1.stop();
							mpBG2.stop();
							mpBG3.stop();
					}
					catch (Exception e) {	}
			}
			
	
	float getwidth(int width)
	{
		// Maps a pixel width so that the full M.mMaxX becomes 2, matching the -1..1 span;
		// getwidth1 below maps it to 1 instead.
		return (width*2)/M.mMaxX;
	}
	float getheight(int height)
	{
		return (height*2)/M.mMaxY;
	}	
			
	 float getwidth1(int width)
	{
		return width/M.mMaxX;
	}
	float getheight1(int height)
	{
		return height/M.mMaxY;
	}	
	float getwidthF(float width)
	{
		// Takes a float, so the division is fractional. If M.mMaxX is 360, 90f gives 0.5f, a
		// quarter of the span.
		return (width*2)/M.mMaxX;
	}
	float getheightF(float height)
	{
		return (height*2)/M.mMaxY;
	}
	
	protected void keyPressed(int keyCode)
	{
		root.keyPressed(keyCode);
	}
	protected void keyReleased(int keyCode)
	{
		root.keyReleased(keyCode);
	}
	
	public void AppClose(){
		// Saves the coin total as a decimal string before the closing ad is set up.
		db.Updat_Score(""+mCoin);
		configHashTable	=	new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdResource",  "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition", "0");	
		configHashTable.put("staticAdTemplate", "staticAd_end.txt");
		configHashTable.put("showAds", "true");

		// The config table and the MIDlet go to the manager's showAtEnd call.
		new VservManager(this.mid,configHashTable ).showAtEnd();
		
	}
	
	public void MoreGames(){
		try{
				// platformRequest returns true when the MIDlet must exit before the request can be
				// handled, and that result is kept in morelink. Exceptions are ignored.
				morelink	=	mid.platformRequest("http://store.ovi.com/publisher/Sample%20Studio/");
				
			}
			catch(Exception e){
				
			}
	}
}
