/*
 * Unit tests of Platform's static helpers: random ranges, literal splitting, name length and
 * forbidden words, the angle convention, and parsing of activation results and amounts.
 */
package app.game.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PlatformTest {
	@Test
	public void randomIntCoversBothEndsInEitherOrder() {
		// 2000 draws of randomInt(5, 2) must stay within 2..5 and hit all four values, so swapped
		// bounds are accepted and both ends are inclusive.
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 2000; i++) {
			int v = Platform.randomInt(5, 2);
			assertTrue(v >= 2 && v <= 5);
			seen.add(v);
		}
		assertEquals(4, seen.size());
	}

	@Test
	public void splitTakesTheSeparatorLiterally() {
		// "75.5" must split at the dot, so the separator is taken as text, not as a regular
		// expression in which a dot matches every character.
		assertArrayEquals(new String[] {"75", "5"}, Platform.split("75.5", "."));
		assertArrayEquals(new String[] {"100"}, Platform.split("100", "."));
		assertNull(Platform.split(null, "."));
	}

	@Test
	public void aNameIsMeasuredAsShownAndCheckedForForbiddenWords() {
		assertEquals(10, Platform.lengthOf("abcdefghij"));
		// Five Chinese characters measure 10, the same as ten Latin letters, so each of them
		// counts twice.
		assertEquals(10, Platform.lengthOf("五个中文字"));
		assertTrue(Platform.isBanned("SuperAdmin"));
		assertFalse(Platform.isBanned("Ace"));
	}

	@Test
	public void anglesFollowTheGamesConvention() {
		// (sin a, -cos a): 0 down, 90 right, 180 up, 270 left, from the second point to the first
		assertEquals(90, Platform.angleBetween(10, 0, 0, 0));
		assertEquals(270, Platform.angleBetween(-10, 0, 0, 0));
		assertEquals(180, Platform.angleBetween(0, 10, 0, 0));
		assertEquals(0, Platform.angleBetween(0, -10, 0, 0));
	}

	@Test
	public void activationResultsAndTimesAreRead() {
		assertEquals(2000, Platform.parseAmount("money2000"));
		assertTrue(Platform.isValidName("ABCD1234"));
		assertFalse(Platform.isValidName("ab"));
		// With a delta of 0, 12.3456 must come back as exactly the float 12.35, kept to two
		// decimal places.
		assertEquals(12.35f, Platform.adjust(12.3456f), 0f);
	}
}
