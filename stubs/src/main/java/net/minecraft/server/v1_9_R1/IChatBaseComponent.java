// Stand-in of the Minecraft server, not the real one: chat text of version v1_9_R1.
package net.minecraft.server.v1_9_R1;

import net.minecraft.server.ChatComponent;

public class IChatBaseComponent extends ChatComponent {

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return parse(new IChatBaseComponent(), json);
		}
	}
}
