// Stand-in of the Minecraft server, not the real one: chat text of version v1_8_R3.
package net.minecraft.server.v1_8_R3;

import net.minecraft.server.ChatComponent;

public class IChatBaseComponent extends ChatComponent {

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return parse(new IChatBaseComponent(), json);
		}
	}
}
