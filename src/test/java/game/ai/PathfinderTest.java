/*
 * Checks `Pathfinder.findRoute` on a five-node adjacency map where node 4 has no links, so routes
 * to it return null.
 */
package game.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PathfinderTest {
	private static final int[][] MAP = {{1, 2}, {0, 3}, {0, 3}, {1, 2}, {}};

	@Test
	public void theShortestRouteRunsFromStartToEnd() {
		// Routes through 1 and through 2 are equally short; the expected route takes 1, the
		// earlier neighbour. Start equal to end gives a one-node route.
		assertArrayEquals(new int[] {0, 1, 3}, Pathfinder.findRoute(MAP, 0, 3));
		assertArrayEquals(new int[] {2}, Pathfinder.findRoute(MAP, 2, 2));
	}

	@Test
	public void anUnreachablePlatformHasNoRoute() {
		assertNull(Pathfinder.findRoute(MAP, 0, 4));
	}
}
