/*
 * Android service that starts several HTTP jobs when it is created and, as each job finishes,
 * stores the result in fields of the main module and asks that module to save its settings.
 * _service_create calls _deviceinfo, which queues a country lookup and requests for the ad switch,
 * ad display value and server version. _jobdone routes each finished job by its name. A finished
 * country lookup triggers _filedownload, which fetches a banner string and banner images into
 * internal storage. The lifecycle methods tie the service to a shared BA object that raises these
 * named events.
 */
package ir.zalnolix.animalsounds;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class http extends android.app.Service {
	/**
	 * Relays any broadcast to this service and nests the original intent as an extra so the start
	 * handler can recover it.
	 */
	public static class http_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (http) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, http.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static event methods reach the live instance
     * and the other modules through it.
     */
    static http mostCurrent;
	/**
	 * Shared by every instance of the service and created only on the first onCreate in the
	 * process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return http.class;
	}
@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs only while processBA is still null, so a re-created service
        // reuses the existing BA and its loaded event table.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.zalnolix.animalsounds", "ir.zalnolix.animalsounds.http");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // The main module's process globals are initialized by reflection before this
                // module's event subs are loaded; any failure aborts creation with a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.zalnolix.animalsounds.http", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // The create event is raised here only when the starter helper allows it; otherwise
        // onStartCommand defers it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (http) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old start callback is routed through onStartCommand so that both paths behave the
		// same.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the start cannot run now, a deferred runnable raises service_create and then the
    	// start event once layout is done, which keeps create before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			{
			// The starter service is not ready yet; run the create and start events once the layout is done
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (http) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // Not sticky: the system does not recreate the service after killing it unless a new start
        // arrives.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (http) Start **");
    	// service_start is looked up among the loaded subs. If it takes parameters it receives the
    	// wrapped start intent, otherwise it is raised with none, and if it is absent nothing
    	// happens.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (http) Destroy **");
		// The destroy event is raised before the service reference and mostCurrent are cleared, so
		// handlers can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public Common __c = null;
/**
 * These job objects are created in _process_globals and reused. Each is re-initialized with an
 * event name that _jobdone matches to route its result.
 */
public static httpjob _ht = null;
public static httpjob _htread = null;
public static httpjob _htversion = null;
public static httpjob _jobstring = null;
public static httpjob _switchadv = null;
public ir.zalnolix.animalsounds.main _main = null;
public ir.zalnolix.animalsounds.common _common = null;
public static anywheresoftware.b4a.phone.Phone _phone1 = null;
public static httpjob _checktemp = null;
public static anywheresoftware.b4a.objects.collections.List _files = null;
public ir.zalnolix.animalsounds.starter _starter = null;
public ir.zalnolix.animalsounds.iranappssku _iranappssku = null;
public ir.zalnolix.animalsounds.httputils2service _httputils2service = null;
/**
 * Starts the country lookup and three posts. Results arrive later in _jobdone, so none of the
 * values are set when this method returns.
 */
public static String  _deviceinfo() throws Exception{
try {
_checktemp._initialize(processBA,"CheckTemp",http.getObject());
_checktemp._download("http://ip-api.com/json");
_checktemp._release();
_switchadv._initialize(processBA,"switchadv",http.getObject());
_switchadv._poststring("http://media.app-server.example/Animal13toup/controll/switchread.php","");
_ht._initialize(processBA,"info",http.getObject());
_htread._initialize(processBA,"read",http.getObject());
_htread._poststring("http://media.app-server.example/Animal13toup/animalabazar.php","");
_htversion._initialize(processBA,"version",http.getObject());
_htversion._poststring("http://media.app-server.example/Animal13toup/version.php","");
 } 
       catch (Exception e403) {
			// Any exception while starting the jobs is recorded and logged rather than rethrown,
			// so service creation carries on.
			processBA.setLastException(e403);
anywheresoftware.b4a.keywords.Common.LogImpl("83604510","cannot read data from api",0);
 };
return "";
}
public static String  _filedownload() throws Exception{
httpjob _httpjob = null;
int _i = 0;
String _myfile = "";
try {
_files.Initialize();
// Chooses the banner file name from the country flag, which _jobdone sets when the lookup reports
// Iran or Afghanistan.
if (mostCurrent._main._countryiran==1) { 
_files.Add((Object)("b.png"));
 }else {
_files.Add((Object)("be.png"));
 };
_jobstring._initialize(processBA,"jobstring",http.getObject());
_jobstring._poststring("http://media.app-server.example/banner/myadvertisment.php","");
{
final int step20 = 1;
// The loop runs from 0 to size minus one; with the single entry added above it starts exactly one
// download.
final int limit20 = (int) (_files.getSize()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
// A new job is made for each file and tagged with the file name so _jobdone knows which file to
// write.
_httpjob = new httpjob();
_myfile = "";
_myfile = BA.ObjectToString(_files.Get(_i));
_httpjob._initialize(processBA,"DownloadImage",http.getObject());
_httpjob._tag = (Object)(_myfile);
_httpjob._download("http://media.app-server.example/banner/"+_myfile);
 }
};
 }
       catch (Exception e336) {
			processBA.setLastException(e336);
anywheresoftware.b4a.keywords.Common.LogImpl("83538968",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
String _s = "";
try {
if (_job._success) { 
// Maps the job name given at _initialize to an index from 0 to 6; for example "read" gives 5,
// while "info" matches no entry and falls to default.
switch (BA.switchObjectToInt(_job._jobname,"switchadv","DownloadImage","jobstring","Job","CheckTemp","read","version")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("83735559","server switchadvertis "+_switchadv._getstring(),0);
// Only a body exactly equal to "on" enables ads; anything else, including text with extra
// whitespace, disables them.
if (_switchadv._getstring().equals("on")) { 
mostCurrent._main._switchadvertis = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._switchadvertisint = (int) (1);
 }else {
mostCurrent._main._switchadvertis = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._switchadvertisint = (int) (0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("83735567","Main.switchadvertis is ="+BA.ObjectToString(mostCurrent._main._switchadvertis),0);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
_switchadv._release();
 break; }
case 1: {
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("83735573","DownloadReady: "+BA.ObjectToString(_job._tag),0);
// Overwrites any file of the same name in internal storage; the finally block closes the output
// even if the copy throws.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_job._tag),anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
 } finally {
_out.Close();
 }
anywheresoftware.b4a.keywords.Common.LogImpl("83735577",BA.ObjectToString(_job._tag)+" are written to "+anywheresoftware.b4a.keywords.Common.File.getDirInternal(),0);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._main._myadverstring = _jobstring._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("83735581",mostCurrent._main._myadverstring,0);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
_jobstring._release();
 break; }
case 3: {
 break; }
case 4: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Reads the first JSON object of the lookup body and takes its country field.
_parser.Initialize(_job._getstring());
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec = _parser.NextObject();
_s = "";
_s = BA.ObjectToString(_rec.Get((Object)("country")));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_s),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._country = _s;
// This method only ever sets the flag to 1, so a later lookup that does not match leaves an
// earlier 1 in place.
if (_s.equals("Iran") || _s.equals("Afghanistan")) { 
mostCurrent._main._countryiran = (int) (1);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("83735597","Country is  :"+_s,0);
// Settings are saved here only when the flag is not 1.
if (mostCurrent._main._countryiran==1) { 
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
 };
_checktemp._release();
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The body is parsed as a double and truncated, so "2.9" gives 2; a non-numeric body throws and
// lands in the catch below.
mostCurrent._main._addisplay = (int)(Double.parseDouble(_htread._getstring()));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
_htread._release();
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._main._serverversion = (int)(Double.parseDouble(_htversion._getstring()));
anywheresoftware.b4a.keywords.Common.LogImpl("83735610","server version  "+BA.NumberToString(mostCurrent._main._serverversion),0);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
_htversion._release();
 break; }
default: {
 break; }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("83735617","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
// Checked outside the switch because "info" has no case there.
if (_job._jobname.equals("info") && _job._success) { 
mostCurrent._main._insertupdate = (int) (1);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
 };
 } else {
anywheresoftware.b4a.keywords.Common.LogImpl("83735623","JobName = "+_job._jobname+", fail = "+BA.ObjectToString(_job._success),0);
 };
// Runs whether or not the lookup succeeded, so banners are fetched even when the country stays
// unknown.
if ((_job._jobname).equals("CheckTemp")) { 
_filedownload();
 };
_job._release();
 } 
       catch (Exception e251) {
			// Any failure, such as a bad number or bad JSON body, releases the job and shows a
			// toast; the exception is stored, not rethrown.
			processBA.setLastException(e251);
_job._release();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("connect to server failed"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Must run before any event handler, because it creates the job objects and the list that the
 * other methods use.
 */
public static String  _process_globals() throws Exception{
_ht = new httpjob();
_htread = new httpjob();
_htversion = new httpjob();
_jobstring = new httpjob();
_switchadv = new httpjob();
_phone1 = new anywheresoftware.b4a.phone.Phone();
_checktemp = new httpjob();
_files = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _service_create() throws Exception{
_deviceinfo();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Turns off automatic foreground mode each time the service is started.
mostCurrent._service.StopAutomaticForeground();
return "";
}
}
