/*
 * Runs the HTTP requests of httpjob objects as a background service. SubmitJob gives each job the
 * next task id, keeps it in a map from id to job, and queues its request on a single worker
 * thread. The worker writes a 2xx body to a file named after the id, then raises completejob
 * through the process BA; completejob takes the job out of the map and completes it.
 * service_create must run before any job is submitted, because it sets the folder and initializes
 * the map.
 */
package ir.zalnolix.animalsounds;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service extends android.app.Service {
    static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The process BA is static and created once per process; a later service instance reuses
        // it and skips the process globals and the sub loading.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.zalnolix.animalsounds", "ir.zalnolix.animalsounds.httputils2service");
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
        }
		_service = new ServiceHelper(this);
        // Points the shared BA at this new instance before service_create is raised.
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (httputils2service) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	processBA.raiseEvent(null, "service_start");
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }

public Common __c = null;
/**
 * Jobs still waiting for their response, keyed by task id; each entry lives from SubmitJob until
 * completejob removes it.
 */
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
ir.zalnolix.animalsounds.httpjob _job = null;
_job = (ir.zalnolix.animalsounds.httpjob)(_taskidtojob.Get((Object)(_taskid)));
// The entry is removed before the job's _complete runs, so the map holds only jobs still in
// flight.
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
// the responses are kept in the internal folder until the job is released
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_taskidtojob.Initialize();
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _submitjob(ir.zalnolix.animalsounds.httpjob _job) throws Exception{
// Incremented before use, so the first job gets id 1 and the third gets id 3, which later names
// its response file "3".
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
execute(_taskcounter,_job._method,_job._url,_job._postdata);
return "";
}

// The requests run one after another on a worker thread. Each response is written to a file named
// after its task id; the job is completed on the main thread.
private static final ExecutorService executor = Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory() {
    public Thread newThread(Runnable r) {
        Thread worker = new Thread(r, "httputils2service");
        // A daemon thread does not keep the JVM alive once it is the only thread left.
        worker.setDaemon(true);
        return worker;
    }
});

/**
 * Queues one request. The executor has a single thread, so requests run in submission order and a
 * slow one delays the rest.
 */
private static void execute(final int taskId, final String method, final String link, final String postData) {
    executor.execute(new Runnable() {
        public void run() {
            boolean success = false;
            String errorMessage = "";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                connection.setRequestMethod(method);
                // Only POST sends a body, written as UTF-8 form data; any other method ignores
                // postData.
                if (method.equals("POST")) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(postData.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Integer division by 100 accepts every status from 200 to 299. A 204, for
                // example, succeeds with an empty file, while a 404 fails with the code and reason
                // phrase as its message and writes no file.
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(new java.io.File(_tempfolder, String.valueOf(taskId)))) {
                        in.transferTo(out);
                    }
                    success = true;
                } else {
                    errorMessage = connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                connection.disconnect();
            } catch (Exception e) {
                // Any failure, such as a bad URL, a failed connection or a write error, leaves
                // success false and stores the exception's text as the message.
                errorMessage = e.toString();
            }
            // Sits outside the try, so each request reports back with its id, success flag and
            // message, whether it failed or not.
            processBA.raiseEventFromDifferentThread(null, null, 0, "completejob", true,
                    new Object[] {taskId, success, errorMessage});
        }
    });
}
}
