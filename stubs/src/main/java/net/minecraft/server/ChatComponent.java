// Stand-in of the Minecraft server, not the real one: chat text as JSON, parsed with Gson, so malformed
// JSON throws.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class ChatComponent {

	private final JsonElement json;

	protected ChatComponent(String json) {
		this.json = JsonParser.parseString(json);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
