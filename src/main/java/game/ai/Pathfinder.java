/*
 * Breadth-first search over an adjacency list in which graph[i] lists the platforms reachable from
 * platform i; the route comes back as platform indices.
 */
package game.ai;

import app.game.data.Platform;

import java.util.ArrayDeque;
import java.util.Arrays;

/** Routes between the platforms of a map, over the graph of which platform leads to which. */
public final class Pathfinder {
	private Pathfinder() {
	}

	/**
	 * A shortest route from platform from to platform to, both included, or null when to cannot
	 * be reached.
	 */
	public static int[] findRoute(int[][] graph, int from, int to) {
		// previous[i] is the platform that i was first reached from, or -1 while unvisited; the
		// start points to itself, so the walk back stops there.
		int[] previous = new int[graph.length];
		Arrays.fill(previous, -1);
		previous[from] = from;
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		queue.add(from);
		// Stopping as soon as to has a predecessor keeps the first route found, which has the
		// fewest hops.
		while (!queue.isEmpty() && previous[to] == -1) {
			int at = queue.poll();
			for (int next : graph[at]) {
				if (previous[next] == -1) {
					previous[next] = at;
					queue.add(next);
				}
			}
		}
		if (previous[to] == -1) {
			return null;
		}
		// Walks back once to count the route and once more to fill it from the end: for graph
		// {{1},{2},{}} from 0 to 2 the count is 3 and the route 0,1,2, and from == to gives just
		// {from}.
		int length = 1;
		for (int at = to; at != from; at = previous[at]) {
			length++;
		}
		int[] route = new int[length];
		for (int at = to, i = length - 1; i >= 0; at = previous[at], i--) {
			route[i] = at;
		}
		return route;
	}

	/**
	 * Writes msg under the tag "ai" only when show is true.
	 */
	public static void debugLog(String msg, boolean show) {
		if (show) {
			Platform.log("ai", msg);
		}
	}
}
