/*
 * Checks a raw SimpleArrayMap against a HashMap kept in step with it. Thirty keys share five
 * hashes, and a null key is added, so the map must handle collisions as its arrays grow. The test
 * then checks lookups, replacement, equality and hash agreement with the HashMap, removal of every
 * even key, and finally emptying the map and its string form.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import android.support.v4.util.SimpleArrayMap;

public class SimpleArrayMapTest {
	/** A key whose hash is chosen, so that keys can share one. */
	private static final class Key {
		final String name;
		final int hash;

		Key(String name, int hash) {
			this.name = name;
			this.hash = hash;
		}

		@Override
		public boolean equals(Object o) {
			// Equality looks only at the name, but the map compares hashes first. So a key with
			// the right name and the wrong hash is not found.
			return o instanceof Key && ((Key) o).name.equals(name);
		}

		@Override
		public int hashCode() {
			return hash;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	@Test
	public void putsFindsAndRemovesKeysPastItsFirstArrays() {
		SimpleArrayMap map = new SimpleArrayMap();
		Map<Object, Object> expected = new HashMap<Object, Object>();
		for (int i = 0; i < 30; i++) {
			// The hash (i * 7) % 5 only takes the values 0 to 4, so each hash is shared by six of
			// the thirty keys.
			Key key = new Key("k" + i, (i * 7) % 5);
			assertNull(map.put(key, i));
			expected.put(key, i);
		}
		assertNull(map.put(null, "none"));
		expected.put(null, "none");
		assertEquals(31, map.size());
		// k12 has hash 84 % 5 = 4, so it is found. The same name with hash 3 at the next line is
		// not.
		assertEquals(12, map.get(new Key("k12", 4)));
		assertNull(map.get(new Key("k12", 3)));
		assertNull(map.get(new Key("k99", 4)));
		assertEquals("none", map.get(null));
		// k5 has hash 35 % 5 = 0. Its old value 5 comes back from put, and "five" replaces it.
		assertEquals(5, map.put(new Key("k5", 0), "five"));
		expected.put(new Key("k5", 0), "five");
		assertTrue(map.containsValue("five"));
		assertTrue(map.equals(expected));
		assertEquals(expected.hashCode(), map.hashCode());

		for (int i = 0; i < 30; i += 2) {
			// Fifteen even keys are removed, leaving fifteen odd keys plus null, which is the 16
			// checked below.
			assertEquals(expected.remove(new Key("k" + i, (i * 7) % 5)), map.remove(new Key("k" + i, (i * 7) % 5)));
		}
		assertNull(map.remove(new Key("k0", 0)));
		assertEquals(16, map.size());
		assertTrue(map.equals(expected));
		// k4 (hash 28 % 5 = 3) was removed as an even key. k7 (hash 49 % 5 = 4) stays.
		assertFalse(map.containsKey(new Key("k4", 3)));
		assertEquals(7, map.get(new Key("k7", 4)));

		for (Object key : expected.keySet()) {
			map.remove(key);
		}
		assertTrue(map.isEmpty());
		assertEquals("{}", map.toString());
		map.put("a", 1);
		assertEquals("{a=1}", map.toString());
	}
}
