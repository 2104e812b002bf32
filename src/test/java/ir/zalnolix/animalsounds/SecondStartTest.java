/*
 * Simulates a start after an earlier run. It writes a settings.txt with the country set to Iran,
 * serves a copy of sample-servers through FolderServer as a proxy and launches the app through
 * Host. On the copy, the switch answers off, the version is not a number, and animalabazar.php is
 * missing. The assertions cover the downloaded images, the switch values, the failure toast, the
 * settings that must stay as saved, and the logged read job.
 */
package ir.zalnolix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import appservers.FolderServer;

/** A later start: the settings that an earlier start saved, and answers that are off, bad or missing. */
@RunWith(RobolectricTestRunner.class)
public class SecondStartTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savedCountryPicksIranBannerAndBadAnswersChangeNothing() throws Exception {
		File internal = RuntimeEnvironment.getApplication().getFilesDir();
		// Written as key=value lines, the form that ReadMap reads in _loadsettings.
		Files.writeString(new File(internal, "settings.txt").toPath(), "country=Iran\ncountryiran=1\nswitchadvertis=true\n"
				+ "switchadvertisint=1\nmyadverstring=ad\naddisplay=5\nserverversion=4\ninsertupdate=0\n");
		Path servers = folder.getRoot().toPath();
		// Copies every file under its relative path into the temporary folder, so the changes
		// below never touch the real samples.
		for (File file : Files.walk(new File("sample-servers").toPath()).map(Path::toFile).toArray(File[]::new))
			if (file.isFile())
				Files.copy(file.toPath(), Files.createDirectories(servers.resolve(file.getParent())).resolve(file.getName()));
		Path app = servers.resolve("sample-servers/media.app-server.example/Animal13toup");
		Files.writeString(app.resolve("controll/switchread.php"), "off");
		Files.writeString(app.resolve("version.php"), "not a number");
		Files.delete(app.resolve("animalabazar.php"));
		FolderServer server = new FolderServer(servers.resolve("sample-servers").toFile());
		// From here on, HTTP requests from the app are answered from the copied folders.
		server.useAsProxy();
		new Host().launch();
		server.stop();
		assertTrue(new File(internal, "b.png").exists());
		assertFalse(new File(internal, "be.png").exists());
		// The off answer must clear both advertising switches, although the saved file had them
		// on.
		assertFalse(main._switchadvertis);
		assertEquals(0, main._switchadvertisint);
		assertTrue(ShadowToast.showedToast("connect to server failed"));
		// The unreadable version and the missing page leave the saved server version 4 and ad
		// count 5 as they were.
		assertEquals(4, main._serverversion);
		assertEquals(5, main._addisplay);
		// The read job must still be logged as having succeeded.
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("JobName = read, fail = false")));
	}
}
