/*
 * Keeps the local high-score table in a record store named KeymonTopScore, as one record of five
 * name and score pairs written with DataOutputStream. load resets five slots to an empty name and
 * zero, then reads record 1 over them. save sorts six entries highest first and writes the first
 * five, adding record 1 to an empty store or overwriting it otherwise. Both methods work on the
 * arrays passed to them; the static arrays have the six slots save needs. Failures are only
 * printed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

// the local top-five table, kept on the phone in a record store; the sixth place holds a new entry until save
public final class ScoreTable {
	static String[] names = new String[6];
	static int[] scores = new int[6];

	private static final String STORE = "KeymonTopScore";

	/**
	 * The arrays need at least five slots; a sixth slot is left untouched.
	 */
	static void load(String[] names, int[] scores) {
		for (int i = 0; i < 5; i++) {
			names[i] = "";
			scores[i] = 0;
		}
		try {
			// Passing true creates the store when it is absent, so a first run finds no records
			// and keeps the defaults.
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			if (store.getNumRecords() > 0) {
				// The first record added to a fresh store gets id 1, which is the id save writes.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i = 0; i < 5; i++) {
					names[i] = in.readUTF();
					scores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Couldn't load the top scores " + e);
		}
	}

	static void save(String[] names, int[] scores) {
		// order the six entries by score, highest first; the best five are stored
		for (int i = 1; i < 6; i++) {
			// Insertion sort with a strict >, so equal scores keep their order and a new entry in
			// slot 5 that ties an old score stays below it. With scores {50,40,30,20,10,35}, 35
			// moves past 10 and 20 to slot 3, and 10 falls to slot 5 and is not written. Names are
			// swapped along with scores to keep the pairs together.
			for (int j = i; j > 0 && scores[j] > scores[j - 1]; j--) {
				int score = scores[j];
				scores[j] = scores[j - 1];
				scores[j - 1] = score;
				String name = names[j];
				names[j] = names[j - 1];
				names[j - 1] = name;
			}
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < 5; i++) {
				out.writeUTF(names[i]);
				out.writeInt(scores[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			try {
				if (store.getNumRecords() > 0) {
					// Reusing record 1 keeps the store at a single record.
					store.setRecord(1, data, 0, data.length);
				} else {
					store.addRecord(data, 0, data.length);
				}
			} finally {
				// Closing in finally also runs when the write fails; the failure is then only
				// printed.
				store.closeRecordStore();
			}
		} catch (Exception e) {
			System.out.println("Couldn't save the top scores " + e);
		}
	}
}
