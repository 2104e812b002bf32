/*
 * Runs the app's single screen. onCreate builds a process-wide BA once, and each instance builds
 * its own BA over an AbsoluteLayout. It queues the activity_create event until the starter service
 * has started. _activity_create loads the saved settings and starts the http service on the first
 * creation only, then builds a message box, two animal buttons and a music toggle. B4A routes
 * clicks by event prefix: Animal buttons play the sound named in their tag and animate, and
 * BtnMusic toggles background music through the common module. The back key opens a Yes/No box,
 * and the screen finishes only on Yes.
 */
package ir.zalnolix.animalsounds;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

@SuppressWarnings("deprecation")
public class main extends android.app.Activity {
	/**
	 * Points at the latest instance, set in onCreate and onResume; the static subs reach the views
	 * and activityBA only through it.
	 */
	public static main mostCurrent;
	/**
	 * Stays true until the first activity_create of the process has been raised, so a recreated
	 * screen gets false and skips loading settings and starting the http service.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals reset the module globals only once per process, whichever
     * caller comes first.
     */
    private static boolean processGlobalsRun = false;
	AbsoluteLayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA outlives the activity: it is built once per process, here or by the starter,
		// so a recreated screen keeps the globals instead of resetting them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.zalnolix.animalsounds", "ir.zalnolix.animalsounds.main");
			processBA.loadHtSubs(this.getClass());
	        initializeProcessGlobals();
		}
		layout = new AbsoluteLayout(this);
		setContentView(layout);
		// Each instance gets its own BA over its own layout with processBA as parent; every view
		// and the message box are created with it.
		activityBA = new BA(this, layout, processBA, "ir.zalnolix.animalsounds", "ir.zalnolix.animalsounds.main");
		_activity = new ActivityWrapper();
		_activity.setObject(layout);
		// Activity_Create waits until the starter service has run
		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			public void run() {
				BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
				// isFirst becomes _firsttime and is cleared only after the event has run.
				processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
				isFirst = false;
				ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
	}
	/**
	 * Both main.onCreate and starter.onCreate call this; the flag lets only the first call reset
	 * each module's globals, and any checked failure surfaces as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
	    	main.processGlobalsRun = true;
		    try {
		        main._process_globals();
common._process_globals();
http._process_globals();
starter._process_globals();
iranappssku._process_globals();
httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The sub's Boolean decides: true consumes the key, while null or false hands it to the
		// default handling.
		Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res != null && res)
			return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Tells processBA whether the activity is in front; onPause sets it back to paused.
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}

public Common __c = null;
/**
 * These eight settings, _country to _insertupdate, are what settings.txt holds; _musicon lives
 * only in memory and starts false.
 */
public static String _country = "";
public static int _countryiran = 0;
public static boolean _switchadvertis = false;
public static int _switchadvertisint = 0;
public static String _myadverstring = "";
public static int _addisplay = 0;
public static int _serverversion = 0;
public static int _insertupdate = 0;
public static boolean _musicon = false;
public ir.zalnolix.animalsounds.xmsgbx _msg = null;
public ButtonWrapper _btndog = null;
public ButtonWrapper _btncat = null;
public ButtonWrapper _btnmusic = null;
public ir.zalnolix.animalsounds.common _common = null;
public ir.zalnolix.animalsounds.http _http = null;
/**
 * Only the first creation loads settings and starts the http service; the views are rebuilt on
 * every creation because each instance has a fresh layout.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_loadsettings();
Common.StartService(processBA,(Object)(mostCurrent._http.getObject()));
 };
mostCurrent._msg = new ir.zalnolix.animalsounds.xmsgbx();
mostCurrent._msg._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._btndog = _createanimalbutton("Dog","dog.wav",(int) (0));
mostCurrent._btncat = _createanimalbutton("Cat","cat.wav",(int) (1));
mostCurrent._btnmusic = new ButtonWrapper();
mostCurrent._btnmusic.Initialize(mostCurrent.activityBA,"BtnMusic");
mostCurrent._btnmusic.setText(BA.ObjectToCharSequence("Music on"));
// Places the button 20dip from the left and 260dip from the top, under the cat button, which ends
// at 140 + 100 = 240dip; it is the screen width less 20dip on each side, and 60dip high.
mostCurrent._activity.AddView((View)(mostCurrent._btnmusic.getObject()),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (260)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (60)));
return "";
}
/**
 * Every animal button shares the event prefix Animal, so all their clicks land in _animal_click.
 * The top is 20dip plus 120dip per index, so index 1 gives 140dip; each button is 100dip high,
 * which leaves a 20dip gap.
 */
public static ButtonWrapper  _createanimalbutton(String _name,String _sound,int _index) throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.Initialize(mostCurrent.activityBA,"Animal");
_b.setText(BA.ObjectToCharSequence(_name));
// the tag holds the sound that the button plays
_b.setTag((Object)(_sound));
mostCurrent._activity.AddView((View)(_b.getObject()),Common.DipToCurrent((int) (20)),(int) (Common.DipToCurrent((int) (20))+_index*Common.DipToCurrent((int) (120))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (100)));
return _b;
}
public static String  _animal_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
// Sender is the button that raised the click; wrapping it gives access to the tag with its sound
// file.
_b.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._common._playsound(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()));
// The same button is wrapped as a plain view so that _playanimation can run scale2 on it, passed
// with 300.
mostCurrent._common._playanimation(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_b.getObject())),"scale2",(int) (300));
return "";
}
public static String  _btnmusic_click() throws Exception{
// _musicon drives the toggle, and the button text always names the action that the next click will
// take.
if (_musicon) { 
_stopmusic();
 }else {
// Starts music.wav with 1; _stopmusic stops it by passing an empty name and 0.
mostCurrent._common._playbackgroundmusic(mostCurrent.activityBA,"music.wav",(int) (1));
_musicon = Common.True;
mostCurrent._btnmusic.setText(BA.ObjectToCharSequence("Music off"));
 };
return "";
}
public static String  _stopmusic() throws Exception{
mostCurrent._common._playbackgroundmusic(mostCurrent.activityBA,"",(int) (0));
_musicon = Common.False;
mostCurrent._btnmusic.setText(BA.ObjectToCharSequence("Music on"));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key is always consumed, so the default handling cannot close the screen; leaving
// happens only through the box's positive answer. Other keys return false and pass through.
if (_keycode==android.view.KeyEvent.KEYCODE_BACK) { 
_confirmexit();
return Common.True;
 };
return Common.False;
}
public static void  _confirmexit() throws Exception{
// The sub starts with a null parent; resume runs state 0 at once and returns while the box waits.
ResumableSub_ConfirmExit rsub = new ResumableSub_ConfirmExit(null);
rsub.resume(processBA, null);
}
/**
 * Works as a state machine. State 0 opens the box and waits for its complete event. The framework
 * then calls resume again in state 2, with result[0] holding the answer, and state -1 ends the
 * sub.
 */
public static class ResumableSub_ConfirmExit extends BA.ResumableSub {
public ResumableSub_ConfirmExit(ir.zalnolix.animalsounds.main parent) {
this.parent = parent;
}
ir.zalnolix.animalsounds.main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The empty cancel text gives a box with only Yes and No buttons.
Common.WaitFor("complete", processBA, this, mostCurrent._msg._msgboxc("Do you want to leave?","Exit","Yes","","No"));
this.state = 2;
return;

case 2:
this.state = -1;
_result = (Integer) result[0];
// Only the positive answer leaves the screen, stopping the music first if it is on; any other
// answer does nothing.
if (_result==DialogResponse.POSITIVE) { 
if (_musicon) { 
_stopmusic();
 };
mostCurrent._activity.Finish();
 };
// With state set to -1, the loop comes round to case -1 and returns.
break;
            }
        }
    }
}
public static String  _loadsettings() throws Exception{
Map _m = null;
// Without settings.txt, the defaults set by _process_globals stay in place.
if (Common.File.Exists(Common.File.getDirInternal(),"settings.txt")) { 
_m = new Map();
_m = Common.File.ReadMap(Common.File.getDirInternal(),"settings.txt");
_country = BA.ObjectToString(_m.Get("country"));
_countryiran = (int)(BA.ObjectToNumber(_m.Get("countryiran")));
_switchadvertis = BA.ObjectToBoolean(_m.Get("switchadvertis"));
_switchadvertisint = (int)(BA.ObjectToNumber(_m.Get("switchadvertisint")));
_myadverstring = BA.ObjectToString(_m.Get("myadverstring"));
_addisplay = (int)(BA.ObjectToNumber(_m.Get("addisplay")));
_serverversion = (int)(BA.ObjectToNumber(_m.Get("serverversion")));
_insertupdate = (int)(BA.ObjectToNumber(_m.Get("insertupdate")));
 };
return "";
}
/**
 * Overwrites settings.txt with all eight settings, under the same keys that _loadsettings reads.
 */
public static String  _savesettings() throws Exception{
Map _m = null;
_m = new Map();
_m.Initialize();
_m.Put("country",_country);
_m.Put("countryiran",_countryiran);
_m.Put("switchadvertis",_switchadvertis);
_m.Put("switchadvertisint",_switchadvertisint);
_m.Put("myadverstring",_myadverstring);
_m.Put("addisplay",_addisplay);
_m.Put("serverversion",_serverversion);
_m.Put("insertupdate",_insertupdate);
Common.File.WriteMap(Common.File.getDirInternal(),"settings.txt",_m);
return "";
}
/**
 * Restores every default; runs once per process through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_country = "";
_countryiran = 0;
_switchadvertis = false;
_switchadvertisint = 0;
_myadverstring = "";
_addisplay = 0;
_serverversion = 0;
_insertupdate = 0;
_musicon = false;
return "";
}
}
