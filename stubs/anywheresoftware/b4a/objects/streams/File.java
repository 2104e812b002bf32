// Stand-in for B4A's File: the app's internal folder, its assets and plain files in between.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class File {
	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	/** The assets are no folder: this name stands for them. */
	public String getDirAssets() {
		return "AssetsDir";
	}

	/**
	 * Given the assets name, this and the other methods here look for an AssetsDir folder under
	 * the working directory, where B4A reads the app's assets.
	 */
	public boolean Exists(String dir, String name) {
		return new java.io.File(dir, name).exists();
	}

	public boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return out;
	}

	public InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(new FileInputStream(new java.io.File(dir, name)));
		return in;
	}

	public String ReadString(String dir, String name) throws IOException {
		return new String(Files.readAllBytes(new java.io.File(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	public void Copy2(InputStream in, OutputStream out) throws IOException {
		// The input stream stays open here; B4A's Copy2 closes it when done.
		in.transferTo(out);
	}

	/** Writes the map's keys and values as text, in the form that ReadMap reads back. */
	public void WriteMap(String dir, String name, Map map) throws IOException {
		Properties properties = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			properties.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			properties.store(out, null);
		}
	}

	public Map ReadMap(String dir, String name) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(new java.io.File(dir, name))) {
			properties.load(in);
		}
		Map map = new Map();
		map.Initialize();
		map.getObject().putAll(properties);
		return map;
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}
}
