// Stand-in for B4A's JSONParser, over org.json.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		JSONObject json = new JSONObject(text);
		Map map = new Map();
		map.Initialize();
		for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			// Unlike B4A, nested objects and arrays stay org.json types.
			map.Put(key, json.get(key));
		}
		return map;
	}
}
