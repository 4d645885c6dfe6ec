// Stand-in of the Bukkit API (stubs/), not the real server: tasks queued with a delay in ticks; the host runs them, in order of delay, after each
// console line.
package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Object[]> queue = new ArrayList<Object[]>();
    private final PrintStream out;
    private int next;

    public BukkitScheduler(PrintStream out) {
        this.out = out;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        queue.add(new Object[] {delay, ++next, task});
        return next;
    }

    /** Runs the queued tasks, and those they queue, by delay and then by order of queueing. */
    public void runPending() {
        while (!queue.isEmpty()) {
            List<Object[]> due = new ArrayList<Object[]>(queue);
            queue.clear();
            due.sort(Comparator.comparingLong((Object[] t) -> (Long) t[0]).thenComparingInt(t -> (Integer) t[1]));
            for (Object[] task : due) {
                try {
                    ((Runnable) task[2]).run();
                } catch (RuntimeException e) {
                    e.printStackTrace(out);
                }
            }
        }
    }
}
