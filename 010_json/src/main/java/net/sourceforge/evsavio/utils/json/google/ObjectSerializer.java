package net.sourceforge.evsavio.utils.json.google;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * Writes a value declared as Object by its runtime class.
 */
public class ObjectSerializer implements JsonSerializer<Object> {

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		// A plain Object has no fields, and serializing it by its own class would come back here.
		if (src.getClass() == Object.class) {
			return new JsonObject();
		}
		return context.serialize(src, src.getClass());
	}
}
