/*
 * Converts between JSON text and Java objects through Gson, behind one lazily created shared
 * instance that getInstance returns. Each public method builds a fresh Gson from a builder set up
 * once per instance, then passes it to a private helper that handles null input. A null class
 * argument raises IllegalArgumentException.
 */
package net.sourceforge.evsavio.utils.json.google;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.text.DateFormat;
import java.util.Date;

import net.sourceforge.evsavio.utils.json.JSON;
import net.sourceforge.evsavio.utils.json.JsonUtil;

/**
 * JSON util implementation class
 * 
 * 
 */
public class JsonUtilImpl implements JsonUtil {
	/**
	 * JSON util singleton
	 */
	private static volatile JsonUtil jsonUtil;

	/**
	 * Init JSON util singleton
	 */
	private synchronized static void initJsonUtil() {
		// A thread that waited on the lock sees the instance already set here, so only one
		// instance is ever created.
		if (jsonUtil != null) {
			return;
		}
		jsonUtil = new JsonUtilImpl();
	}

	private volatile GsonBuilder gsonBuilder;

	private synchronized void initGsonBuilder() {
		if (gsonBuilder != null) {
			return;
		}
		gsonBuilder = new GsonBuilder()
				.registerTypeAdapter(Object.class, new ObjectSerializer())
				.registerTypeAdapter(Date.class, new UtilDateSerializer())
				.registerTypeAdapter(Date.class, new UtilDateDeserializer())
				.setDateFormat(DateFormat.LONG);
	}

	private Gson createGson() {
		if (this.gsonBuilder == null) {
			initGsonBuilder();
		}
		// Builds a new Gson from the shared builder on every call.
		return this.gsonBuilder.create();
	}

	private <T> T fromJson(Gson gson, String json, Class<T> clazz) {
		if (clazz == null) {
			throw new IllegalArgumentException("clazz");
		}
		// A null string is parsed as "{}".
		json = json == null ? JSON.EMPTY_JSON : json;
		return gson.fromJson(json, clazz);
	}

	private <T> T fromJson(Gson gson, Reader json, Class<T> clazz) {
		if (clazz == null) {
			throw new IllegalArgumentException("clazz");
		}
		if (json == null) {
			// A null reader falls back to the string path, which parses "{}".
			return fromJson(gson, JSON.EMPTY_JSON, clazz);
		}
		return gson.fromJson(json, clazz);
	}

	private String toJson(Gson gson, Object object) {
		if (object == null) {
			// A null object yields "" rather than Gson's "null".
			return JSON.EMPTY_STRING;
		}
		return gson.toJson(object);
	}

	@Override
	public <T> T fromJson(String json, Class<T> clazz) {
		return fromJson(createGson(), json, clazz);
	}

	@Override
	public String toJson(Object object) {
		return toJson(createGson(), object);
	}

	@Override
	public <T> T fromJson(Reader json, Class<T> clazz) {
		return fromJson(createGson(), json, clazz);
	}

	/**
	 * @return instance of json util
	 */
	public static JsonUtil getInstance() {
		if (jsonUtil == null) {
			initJsonUtil();
		}
		return jsonUtil;
	}
}
