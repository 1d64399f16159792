/*
 * Checks that a Score object handled by JsonPersistence under the key "score" is written when a
 * game stops and is read back into a later game started on the same KEY. The helper added wraps an
 * object, or null, and registers it with the running game's persistence so that the game's
 * loadData and saveData reach it. Before each test, clean deletes the file so no test sees data
 * saved by another.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.weldara.dragonsb.GameRun;

import reusable.experimental.BasicGame;

/**
 * Objects kept through the game's own BasicPersistence, from one game to the next on one key.
 */
public class PersistenceTest {
	static final String KEY = "dragonsbtestpersistence";
	/**
	 * The file that games started on KEY write to; clean deletes it and the last check of the
	 * second test reads it directly.
	 */
	static final File FILE = new File(System.getProperty("user.home"), ".prefs/" + KEY);

	public static class Score {
		public int points;
		public String name;
	}

	static JsonPersistence<Score> added(GameRun run, Score data) {
		JsonPersistence<Score> persistence = new JsonPersistence<Score>(Score.class, "score");
		persistence.setData(data);
		// Registering the wrapped persistence is what lets the game's own loadData and saveData
		// reach this object.
		run.game.getPersistence().add(persistence.getPersistence());
		return persistence;
	}

	static Score score(int points, String name) {
		Score score = new Score();
		score.points = points;
		score.name = name;
		return score;
	}

	@Before
	public void clean() {
		FILE.delete();
	}

	@Test
	public void anObjectSavedOnExitIsLoadedByTheNextGame() throws Exception {
		GameRun run = GameRun.start(KEY);
		run.run(() -> {
			added(run, score(7, "ann"));
			// The file was deleted before the test, so nothing is stored yet; the score only
			// reaches the file when this game stops.
			assertFalse(run.game.getPersistence().isStringForKeyExist("score"));
		});
		run.stop();

		GameRun next = GameRun.start(KEY);
		try {
			next.run(() -> {
				Score existing = score(0, null);
				JsonPersistence<Score> filled = added(next, existing);
				// Two wrappers on the same key: one holding an object has it filled in place,
				// while one holding null gets a new object made on load.
				JsonPersistence<Score> made = added(next, null);
				next.game.loadData();
				assertSame(existing, filled.getData());
				assertEquals(7, existing.points);
				assertEquals("ann", existing.name);
				assertNotNull(made.getData());
				assertEquals(7, made.getData().points);

				assertTrue(next.game.getPersistence().isStringForKeyExist("score"));
				filled.erase();
				assertFalse(next.game.getPersistence().isStringForKeyExist("score"));
			});
		} finally {
			next.stop();
		}
	}

	@Test
	public void loadWithNothingStoredDisabledSaveAndReset() throws Exception {
		GameRun run = GameRun.start(KEY);
		try {
			run.run(() -> {
				Score given = score(3, "bo");
				JsonPersistence<Score> persistence = added(run, given);
				run.game.loadData();
				assertSame(given, persistence.getData());
				assertEquals(3, given.points);

				// The flag is static on BasicGame, so the finally block clears it again to keep it
				// from reaching other tests.
				BasicGame.setDisableSave(true);
				run.game.saveData();
				assertFalse(run.game.getPersistence().isStringForKeyExist("score"));
				BasicGame.setDisableSave(false);
				run.game.saveData();
				assertTrue(run.game.getPersistence().isStringForKeyExist("score"));

				run.game.getPersistence().reset();
				assertFalse(run.game.getPersistence().isStringForKeyExist("score"));
				// Left on, so stopping the game cannot write the reset state over the file.
				BasicGame.setDisableSave(true);
			});
		} finally {
			run.stop();
			BasicGame.setDisableSave(false);
		}
		// Closing the game with saving disabled writes nothing: the file keeps the score saved before.
		assertTrue(new String(Files.readAllBytes(FILE.toPath())).contains("score"));
	}

	@Test
	public void jsonTestPrintsItsObjectThenFour() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured in memory and System.out is put back even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			JsonTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Trimming first keeps a final newline from making an empty third line; trim on each line
		// also drops any carriage return.
		String[] lines = printed.toString().trim().split("\n");
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].startsWith("{a:4,innerTest:{b:20,intArray:{items:[10,"));
		assertEquals("4", lines[1].trim());
	}
}
