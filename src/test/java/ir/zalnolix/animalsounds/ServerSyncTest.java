/*
 * Launches the app with server answers taken from the sample-servers folder, then checks that the
 * synced values reached main's fields, were written to settings.txt in the app's internal files
 * folder and appeared in a toast. It also checks that the saved banner matches the sample file
 * byte for byte.
 */
package ir.zalnolix.animalsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appservers.FolderServer;

/** The app's first start syncs its settings and a banner from the servers (the sample folder's answers). */
@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {
	@Test
	public void syncKeepsTheServersValues() throws Exception {
		FolderServer server = new FolderServer(new File("sample-servers"));
		server.useAsProxy();
		new Host().launch();
		server.stop();
		assertEquals("Iran", main._country);
		assertEquals(1, main._countryiran);
		assertTrue(main._switchadvertis);
		assertEquals(3, main._addisplay);
		assertEquals(2, main._serverversion);
		assertEquals("Try our bird sounds app", main._myadverstring);
		File internal = RuntimeEnvironment.getApplication().getFilesDir();
		String saved = Files.readString(new File(internal, "settings.txt").toPath());
		for (String setting : new String[] {"country=Iran", "countryiran=1", "switchadvertis=true", "addisplay=3",
				"serverversion=2", "myadverstring=Try our bird sounds app"})
			assertTrue(setting, saved.contains(setting + "\n"));
		assertTrue(ShadowToast.showedToast("Iran"));
		assertArrayEquals(Files.readAllBytes(new File("sample-servers/media.app-server.example/banner/b.png").toPath()),
				Files.readAllBytes(new File(internal, "b.png").toPath()));
	}
}
