// Stand-in of the Minecraft server, not the real one: runs tasks on the server's ticks, 20 a second, and
// asynchronous tasks on threads of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final List<Thread> threads = new ArrayList<>();
	private long tick;

	void schedule(BukkitRunnable task, long delay) {
		task.next = tick + Math.max(delay, 1);
		tasks.add(task);
	}

	void runAsync(Runnable task) {
		Thread thread = new Thread(task);
		threads.add(thread);
		thread.start();
	}

	/** Advances one tick and runs the tasks due on it; one with no period runs once. */
	public void tick() {
		tick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (task.next == tick && tasks.contains(task)) {
				if (task.period > 0) {
					task.next += task.period;
				} else {
					tasks.remove(task);
				}
				task.run();
			}
		}
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Waits for the asynchronous tasks started so far. */
	public void awaitAsync() throws InterruptedException {
		for (Thread thread : threads) {
			thread.join();
		}
		threads.clear();
	}
}
