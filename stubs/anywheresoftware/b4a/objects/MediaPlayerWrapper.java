/*
 * Stand-in for B4A's MediaPlayerWrapper: over MediaPlayer. Its callers give no event name, so it raises no
 * events.
 */
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize() {
		setObject(new MediaPlayer());
	}

	public void Initialize2(BA ba, String eventName) {
		Initialize();
	}

	public void Load(String dir, String fileName) throws IOException {
		MediaPlayer player = getObject();
		player.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor afd = BA.applicationContext.getAssets().openFd(fileName)) {
				player.setDataSource(afd);
			}
		} else {
			player.setDataSource(new java.io.File(dir, fileName).toString());
		}
		player.prepare();
	}

	public void Play() {
		getObject().start();
	}

	public void SetVolume(float left, float right) {
		getObject().setVolume(left, right);
	}

	public void setLooping(boolean looping) {
		getObject().setLooping(looping);
	}

	public void Release() {
		getObject().release();
	}
}
