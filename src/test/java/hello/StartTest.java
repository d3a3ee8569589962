package hello;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {
	static String record(String store) throws Exception {
		return new String(RecordStore.openRecordStore(store, false).getRecord(1));
	}

	@Test
	public void startShowsLogoThenMenuAndWritesFirstRecords() throws Exception {
		Phone.start();
		assertEquals(M.GAMEMENU, M.GameScreen);
		assertTrue(Phone.g.root.Counter > 50);
		assertNotNull(Phone.g.mNewBall);
		assertEquals(16, Phone.g.mBall[10].length);
		assertEquals("1", record("ChristmasRainbow"));
		assertEquals("1", record("LEVEL"));
		assertEquals("0", record("Score"));
	}
}
