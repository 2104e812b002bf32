/*
 * Holds one HTTP job: its target module and request fields, and after completion its success flag,
 * error message and task id. _download and _poststring fill the request fields and post the job to
 * httputils2service's SubmitJob sub. When the service calls _complete, the job posts itself to the
 * target's JobDone sub. The response is then read from, or deleted from, the service's temp
 * folder, in a file named after the task id.
 */
package ir.zalnolix.animalsounds;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first one to initialize loads the sub table, and later ones
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.zalnolix.animalsounds.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Raised on every initialize, even when the BA already exists, so class_globals resets the
        // fields before _initialize sets the name and target.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public Object _tag = null;
public String _method = "";
public String _url = "";
public String _postdata = "";
public ir.zalnolix.animalsounds.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_taskid = 0;
_tag = new Object();
_method = "";
_url = "";
_postdata = "";
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_method = "GET";
_url = _link;
// Delayed, so SubmitJob runs later through the message queue rather than inside this call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_method = "POST";
_url = _link;
_postdata = _text;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _complete(int _id) throws Exception{
_taskid = _id;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _getstring() throws Exception{
// Reads the file named after the task id; task 3, for example, reads file "3". The file exists
// only after a successful job and until _release deletes it.
return anywheresoftware.b4a.keywords.Common.File.ReadString(_httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.OpenInput(_httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(_httputils2service._tempfolder,BA.NumberToString(_taskid));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
