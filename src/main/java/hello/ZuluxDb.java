/*
 * Opens three record stores (or creates them if missing) in the constructor; each store holds
 * integers as decimal strings. INSERT_ methods append a record, Updat_ methods overwrite record 1,
 * and READ_ methods parse each record in turn and return the last value parsed. All READ_ methods
 * share the score1 field, so an empty or failed read returns whatever the previous read left
 * there.
 */
package hello;

import javax.microedition.rms.RecordStore;

public class ZuluxDb {
	private int mScore, mStar;
	short s;
	public int score1;
	public RecordStore rsStar = null;
	static final String ZuluxStar = "ZuluxStar";
	static final String LEVEL = "LEVEL";
	public RecordStore rsLEVEL = null;
	static final String Score = "Score";
	public RecordStore rsScore = null;
	public RecordStore rsdb = null;
	static final String Zuluxdb = "ChristmasRainbow";

	public ZuluxDb() {

		// If a store fails to open, its field stays null and later calls on it fail inside their
		// own try blocks.
		Open_db();
		Open_LEVEL();
		Open_Score();
	}

	public void Open_db() {

		try {

			rsdb = RecordStore.openRecordStore(Zuluxdb, true);
		}

		catch (Exception e) {

		}
	}

	public synchronized void INSERT_db(String str) {

		byte[] rec = str.getBytes();

		try {
			rsdb.addRecord(rec, 0, rec.length);
		} catch (Exception e) {
		}
	}

	public int READ_db() {
		try {
			byte[] recData = new byte[5];
			int len;
			// Record ids run from 1 to getNumRecords. The 5-byte buffer grows for longer records:
			// "123456" is 6 bytes and gets a new 6-byte buffer.
			for (int i = 1; i <= rsdb.getNumRecords(); i++) {

				if (rsdb.getRecordSize(i) > recData.length)
					recData = new byte[rsdb.getRecordSize(i)];
				len = rsdb.getRecord(i, recData, 0);
				// A non-numeric record throws and ends the loop, leaving score1 at the last value
				// parsed.
				score1 = Integer.parseInt(new String(recData, 0, len));

			}
		} catch (Exception e) {

		}
		return score1;
	}

	public void Open_LEVEL() {

		try {
			rsLEVEL = RecordStore.openRecordStore(LEVEL, true);

		}

		catch (Exception e) {

		}
	}

	public synchronized void INSERT_LEVEL(String str) {

		byte[] rec = str.getBytes();

		try {
			rsLEVEL.addRecord(rec, 0, rec.length);
		} catch (Exception e) {
		}
	}

	public int READ_LEVEL() {
		try {
			byte[] recData = new byte[5];
			int len;
			for (int i = 1; i <= rsLEVEL.getNumRecords(); i++) {

				if (rsLEVEL.getRecordSize(i) > recData.length)
					recData = new byte[rsLEVEL.getRecordSize(i)];
				len = rsLEVEL.getRecord(i, recData, 0);
				score1 = Integer.parseInt(new String(recData, 0, len));

			}
		} catch (Exception e) {

		}
		return score1;
	}

	public void Updat_Level(String str) {

		byte[] data = str.getBytes();
		try {
			// Record 1 must already exist, so INSERT_LEVEL has to have run once, or this call
			// fails silently.
			rsLEVEL.setRecord(1, data, 0, data.length);
		} catch (Exception ex) {
		}
	}

	public void Open_Score() {

		try {
			rsScore = RecordStore.openRecordStore(Score, true);

		}

		catch (Exception e) {

		}
	}

	public synchronized void INSERT_Score(String str) {

		byte[] rec = str.getBytes();

		try {
			rsScore.addRecord(rec, 0, rec.length);
		} catch (Exception e) {
		}
	}

	public int READ_Score() {
		try {
			byte[] recData = new byte[5];
			int len;
			for (int i = 1; i <= rsScore.getNumRecords(); i++) {

				if (rsScore.getRecordSize(i) > recData.length)
					recData = new byte[rsScore.getRecordSize(i)];
				len = rsScore.getRecord(i, recData, 0);
				score1 = Integer.parseInt(new String(recData, 0, len));

			}
		} catch (Exception e) {

		}
		return score1;
	}

	public void Updat_Score(String str) {

		byte[] data = str.getBytes();
		try {
			rsScore.setRecord(1, data, 0, data.length);
		} catch (Exception ex) {
		}
	}
}
