// Stand-in of the Minecraft server, not the real one: chat text as JSON, parsed with Gson, so malformed
// JSON throws.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class ChatComponent {

	private JsonElement json;

	protected static <T extends ChatComponent> T parse(T component, String json) {
		((ChatComponent) component).json = JsonParser.parseString(json);
		return component;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
