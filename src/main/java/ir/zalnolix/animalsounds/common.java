/*
 * Static helpers that play view animations, looping background music and one-shot sounds loaded
 * from the app's assets. _process_globals must run first to create the two shared
 * MediaPlayerWrapper instances. The play methods then reuse those players, and _playcount tells
 * _playsound whether an earlier sound must be released.
 */
package ir.zalnolix.animalsounds;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;

public class common {
    private static common mostCurrent = new common();
    public Common __c = null;
public static MediaPlayerWrapper _soundplayer = null;
public static MediaPlayerWrapper _musicplayer = null;
public static int _playcount = 0;
public ir.zalnolix.animalsounds.main _main = null;
public ir.zalnolix.animalsounds.http _http = null;
public ir.zalnolix.animalsounds.starter _starter = null;
public ir.zalnolix.animalsounds.iranappssku _iranappssku = null;
public ir.zalnolix.animalsounds.httputils2service _httputils2service = null;

public static Object getObject() {
		// A code module has no instance, so this request always fails.
		throw new RuntimeException("Code module does not support this method.");
}
 
public static String  _playanimation(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _t,String _ty,int _duration) throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _at = null;
anywheresoftware.b4a.objects.AnimationWrapper _anim1 = null;
_at = new anywheresoftware.b4a.objects.AnimationWrapper();
_anim1 = new anywheresoftware.b4a.objects.AnimationWrapper();
// Maps the type string to 0, 1 or 2; any other value matches no case and no animation runs.
switch (BA.switchObjectToInt(_ty,"scale2","scale8","scale9")) {
case 0: {
// Fades alpha from 1 to 0.4, and with repeat count 1 in reverse mode it plays forward once and
// back once.
_at.InitializeAlpha(ba,"",(float) (1),(float) (0.4));
_at.Start((android.view.View)(_t.getObject()));
_at.setDuration(_duration);
_at.setRepeatCount((int) (1));
_at.setRepeatMode(2);
 break; }
case 1: {
_at.InitializeAlpha(ba,"",(float) (1),(float) (0.7));
_at.Start((android.view.View)(_t.getObject()));
_at.setDuration(_duration);
_at.setRepeatCount((int) (10));
_at.setRepeatMode(2);
 break; }
case 2: {
// A full 360-degree turn about the view's centre, played once because the repeat count is 0.
_anim1.InitializeRotateCenter(ba,"",(float) (0),(float) (360),(android.view.View)(_t.getObject()));
_anim1.setRepeatMode(2);
_anim1.setRepeatCount((int) (0));
_anim1.setDuration(_duration);
_anim1.Start((android.view.View)(_t.getObject()));
 break; }
}
;
return "";
}
public static String  _playbackgroundmusic(anywheresoftware.b4a.BA ba,String _pathmusic,int _cons) throws Exception{
// A value of 1 starts looping playback at half volume on both channels; any other value releases
// the music player.
if (_cons==1) { 
_musicplayer.Initialize();
_musicplayer.Load(Common.File.getDirAssets(),_pathmusic);
_musicplayer.SetVolume((float) (0.5),(float) (0.5));
_musicplayer.Play();
_musicplayer.setLooping(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ _musicplayer.Release();
 };
return "";
}
public static String  _playsound(anywheresoftware.b4a.BA ba,String _pathfile) throws Exception{
_playcount = (int) (_playcount+1);
// The first call skips release because the player has not yet been initialized; later calls free
// the previous sound before loading the next one.
if (_playcount>1) { 
_soundplayer.Release();
 };
_soundplayer.Initialize2(ba.processBA != null ? ba.processBA : ba,"");
_soundplayer.Load(Common.File.getDirAssets(),_pathfile);
_soundplayer.Play();
return "";
}
public static String  _process_globals() throws Exception{
_soundplayer = new MediaPlayerWrapper();
_musicplayer = new MediaPlayerWrapper();
_playcount = 0;
return "";
}
}
