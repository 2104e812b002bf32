/*
 * Launches the screen through Host so that the starter and the requested services run and
 * activity_create fires. It then clicks the buttons and inspects the shared players in common.
 * Each animal click must load that animal's asset into the sound player, start it and attach an
 * animation. The music button must start a looping player on its first click and end it on the
 * second.
 */
package ir.zalnolix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The screen: each animal plays its own sound and animates, the music button loops music on and off. */
@RunWith(RobolectricTestRunner.class)
public class AnimalScreenTest {
	/**
	 * The sound player must hold exactly the asset's file descriptor as its data source and be in
	 * the STARTED state.
	 */
	private static void assertPlays(String asset) throws Exception {
		MediaPlayer player = common._soundplayer.getObject();
		assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication().getAssets().openFd(asset)),
				shadowOf(player).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}

	@Test
	public void animalsPlayTheirSoundsAndMusicToggles() throws Exception {
		main activity = new Host().launch().get();
		View dog = activity.mostCurrent._btndog.getObject();
		View cat = activity.mostCurrent._btncat.getObject();
		dog.performClick();
		assertPlays("dog.wav");
		assertNotNull(dog.getAnimation());
		cat.performClick();
		assertPlays("cat.wav");
		assertNotNull(cat.getAnimation());

		activity.mostCurrent._btnmusic.getObject().performClick();
		MediaPlayer music = common._musicplayer.getObject();
		assertTrue(music.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		activity.mostCurrent._btnmusic.getObject().performClick();
		// The second click goes through _stopmusic, which leaves the music player in the END
		// state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}
}
