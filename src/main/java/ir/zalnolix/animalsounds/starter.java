/*
 * Sets up the starter service. onCreate builds the process BA if the activity has not already done
 * so, runs the shared globals reset and raises service_create. onStartCommand raises
 * service_start, then runs the layouts that activities queued with addWaitForLayout; this is what
 * lets main's activity_create run. Both subs are empty.
 */
package ir.zalnolix.animalsounds;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service {
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.zalnolix.animalsounds", "ir.zalnolix.animalsounds.starter");
            // Whichever of this service or main is created first triggers the globals reset;
            // main's flag keeps the second call from repeating it.
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (starter) Start **");
    	processBA.raiseEvent(null, "service_start");
        // the other modules may raise their events now
        ServiceHelper.StarterHelper.runWaitForLayouts();
        // START_NOT_STICKY: the system does not recreate the service after killing it unless a new
        // start request arrives.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }

public Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
return "";
}
}
