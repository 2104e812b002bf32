/*
 * Supplies an empty globals routine, which main's startup calls along with the other modules'
 * routines.
 */
package ir.zalnolix.animalsounds;

import anywheresoftware.b4a.keywords.Common;

public class iranappssku {
    private static iranappssku mostCurrent = new iranappssku();
    public Common __c = null;

public static String  _process_globals() throws Exception{
return "";
}
}
