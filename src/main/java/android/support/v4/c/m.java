package android.support.v4.c;

import java.util.Map;

/**
 * Array-backed map. f_2[i] is the hash of the key at g[2*i], and its value is at g[2*i+1]. h
 * counts the entries. Entries with equal hashes sit next to each other.
 */
public class m {
	/**
	 * Static pools of spare arrays. b, counted by c_3, holds hash arrays of length 4; d, counted
	 * by e, holds length 8. Each pool is capped at 10.
	 */
	static Object[] b;
	static int c_3;
	static Object[] d;
	static int e;
	int[] f_2 = c.a;
	Object[] g = c.c;
	int h = 0;

	/**
	 * Pools the pair only when the hash array has length 4 or 8 and that pool holds fewer than 10.
	 * Other lengths, or a full pool, just drop the pair. Slots 2 to 2*size-1 are cleared; e.g.
	 * size 3 clears slots 5 down to 2.
	 */
	private static void a(int[] hashes, Object[] array, int size) {
		if (hashes.length == 8) {
			synchronized (a.class) {
				if (e < 10) {

					/*
					 * The first two slots of a cached array hold the previously
					 * cached array and the hash array that belongs to it
					 */
					array[0] = d;
					array[1] = hashes;

					for (int index = (size << 1) - 1; index >= 2; index--) {
						array[index] = null;
					}

					d = array;
					e++;
				}
			}
		} else if (hashes.length == 4) {
			synchronized (a.class) {
				if (c_3 < 10) {

					/*
					 * The first two slots of a cached array hold the previously
					 * cached array and the hash array that belongs to it
					 */
					array[0] = b;
					array[1] = hashes;

					for (int index = (size << 1) - 1; index >= 2; index--) {
						array[index] = null;
					}

					b = array;
					c_3++;
				}
			}
		}
	}

	/**
	 * Installs arrays for size entries. When size is 4 or 8 it takes a pooled pair first.
	 */
	private void e(int size) {
		if (size == 8) {
			synchronized (a.class) {
				if (d != null) {
					Object[] cache = d;
					g = cache;

					/*
					 * The first two slots of a cached array hold the next cached
					 * array and its hash array, so they are read back and cleared
					 */
					d = (Object[]) cache[0];
					f_2 = (int[]) cache[1];
					cache[1] = null;
					cache[0] = null;
					e--;
					return;
				}
			}
		} else if (size == 4) {
			synchronized (a.class) {
				if (b != null) {
					Object[] cache = b;
					g = cache;
					b = (Object[]) cache[0];
					f_2 = (int[]) cache[1];
					cache[1] = null;
					cache[0] = null;
					c_3--;
					return;
				}
			}
		}

		// With no pooled pair, g needs two slots per entry, e.g. size 12 gives 24.
		f_2 = new int[size];
		g = new Object[size << 1];
	}

	/**
	 * Finds the null key, which is stored under hash 0. Returns its index, or the complement of
	 * its insertion point.
	 */
	int a() {
		int size = this.h;
		int index;

		if (size == 0) {
			index = -1;
		} else {
			index = c.a(f_2, size, 0);
			// Several keys can share hash 0, so the whole run of equal hashes is searched in both
			// directions.
			if (index >= 0 && g[index << 1] != null) {
				int end;

				for (end = index + 1; end < size && f_2[end] == 0; end++) {
					if (g[end << 1] == null) {
						return end;
					}
				}

				index--;
				for (; index >= 0 && f_2[index] == 0; index--) {
					if (g[index << 1] == null) {
						return index;
					}
				}

				// When the key is missing this returns the complement of the slot just past the
				// run, so a new key lands after its equal-hash neighbours. E.g. hashes [3,5,5,9]
				// and a missing hash-5 key give ~3, which is -4.
				return ~end;
			}
		}

		return index;
	}

	public int a(Object key) {
		return key == null ? a() : a(key, key.hashCode());
	}

	/**
	 * Same search for a non-null key with its precomputed hash, matching by key.equals.
	 */
	int a(Object key, int hash) {
		int size = this.h;
		int index;

		if (size == 0) {
			index = -1;
		} else {
			index = c.a(f_2, size, hash);
			if (index >= 0 && !key.equals(g[index << 1])) {
				int end;

				for (end = index + 1; end < size && f_2[end] == hash; end++) {
					if (key.equals(g[end << 1])) {
						return end;
					}
				}

				index--;
				for (; index >= 0 && f_2[index] == hash; index--) {
					if (key.equals(g[index << 1])) {
						return index;
					}
				}

				return ~end;
			}
		}

		return index;
	}

	/**
	 * Replaces the value of entry index and returns the old one. index is not range-checked here.
	 */
	public Object a(int index, Object value) {
		int slot = (index << 1) + 1;
		Object old = g[slot];
		g[slot] = value;
		return old;
	}

	/**
	 * Grows so that at least capacity entries fit and never shrinks. The old arrays are pooled
	 * only after copying, because pooling clears them.
	 */
	public void a(int capacity) {
		if (this.f_2.length < capacity) {
			int[] oldHashes = this.f_2;
			Object[] oldArray = this.g;
			e(capacity);
			if (h > 0) {
				System.arraycopy(oldHashes, 0, this.f_2, 0, h);
				System.arraycopy(oldArray, 0, this.g, 0, h << 1);
			}

			a(oldHashes, oldArray, h);
		}
	}

	/**
	 * Scans the odd value slots; halving a slot gives its entry, e.g. slot 5 is entry 2. null is
	 * matched by identity, other values by equals.
	 */
	int b(Object value) {
		int slot = 1;
		int end = h * 2;
		Object[] array = this.g;

		if (value == null) {
			for (; slot < end; slot += 2) {
				if (array[slot] == null) {
					return slot >> 1;
				}
			}
		} else {
			for (; slot < end; slot += 2) {
				if (value.equals(array[slot])) {
					return slot >> 1;
				}
			}
		}

		return -1;
	}

	public Object b(int index) {
		return g[index << 1];
	}

	public Object c(int index) {
		return g[(index << 1) + 1];
	}

	/**
	 * Pools the arrays before switching to the shared empty ones. Does nothing when the map is
	 * already empty.
	 */
	public void clear() {
		if (h != 0) {
			a(f_2, g, h);
			f_2 = c.a;
			g = c.c;
			h = 0;
		}
	}

	public boolean containsKey(Object key) {
		return a(key) >= 0;
	}

	public boolean containsValue(Object value) {
		return b(value) >= 0;
	}

	/**
	 * Removes entry index and returns its value. Going down to zero entries releases the arrays.
	 * Above capacity 8 with under a third in use, it shrinks to 1.5 times the count, minimum 8;
	 * e.g. capacity 30 with h 9 becomes 13.
	 */
	public Object d(int index) {
		int minCapacity = 8;
		Object old = this.g[(index << 1) + 1];

		if (h <= 1) {
			a(this.f_2, this.g, h);
			this.f_2 = c.a;
			this.g = c.c;
			h = 0;
		} else if (this.f_2.length > 8 && h < this.f_2.length / 3) {
			int newSize = h > 8 ? h + (h >> 1) : minCapacity;
			int[] oldHashes = this.f_2;
			Object[] oldArray = this.g;
			e(newSize);
			// After the decrement, h - index is the number of entries following the removed one.
			h--;
			if (index > 0) {
				System.arraycopy(oldHashes, 0, this.f_2, 0, index);
				System.arraycopy(oldArray, 0, this.g, 0, index << 1);
			}

			if (index < h) {
				System.arraycopy(oldHashes, index + 1, this.f_2, index, h - index);
				System.arraycopy(oldArray, index + 1 << 1, this.g, index << 1, h - index << 1);
			}
		} else {
			h--;
			if (index < h) {
				System.arraycopy(this.f_2, index + 1, this.f_2, index, h - index);
				System.arraycopy(this.g, index + 1 << 1, this.g, index << 1, h - index << 1);
			}

			// The last pair is now duplicated by the shift, so it is cleared to drop the stale
			// references.
			this.g[h << 1] = null;
			this.g[(h << 1) + 1] = null;
		}

		return old;
	}

	@Override
	public boolean equals(Object o) {
		boolean equal = true;

		if (this != o) {
			if (o instanceof Map) {
				Map map = (Map) o;
				if (size() != map.size()) {
					equal = false;
				} else {
					try {
						for (int index = 0; index < h; index++) {
							Object key = b(index);
							Object value = c(index);
							Object other = map.get(key);
							// A null value matches only if the other map holds the key, since get
							// also returns null for missing keys.
							if (value == null) {
								if (other != null || !map.containsKey(key)) {
									return false;
								}
							} else if (!value.equals(other)) {
								return false;
							}
						}
					} catch (NullPointerException | ClassCastException ex) {
						// Maps that reject these keys with these exceptions count as unequal.
						return false;
					}
				}
			} else {
				equal = false;
			}
		}

		return equal;
	}

	public Object get(Object key) {
		int index = a(key);
		return index >= 0 ? g[(index << 1) + 1] : null;
	}

	/**
	 * Sums key hash XOR value hash over the entries, as java.util.Map specifies, with null
	 * counting as 0. Equal maps therefore hash alike.
	 */
	@Override
	public int hashCode() {
		int[] hashes = this.f_2;
		Object[] array = this.g;
		int size = this.h;
		int slot = 1;
		int index = 0;
		int result = 0;

		while (index < size) {
			Object value = array[slot];
			int hash = hashes[index];
			result += (value == null ? 0 : value.hashCode()) ^ hash;
			index++;
			slot += 2;
		}

		return result;
	}

	public boolean isEmpty() {
		return h <= 0;
	}

	/**
	 * Returns the previous value, or null when the key is new.
	 */
	public Object put(Object key, Object value) {
		int capacity = 8;
		int index;
		int hash;

		if (key == null) {
			index = a();
			hash = 0;
		} else {
			hash = key.hashCode();
			index = a(key, hash);
		}

		Object old;
		if (index >= 0) {
			int slot = (index << 1) + 1;
			old = this.g[slot];
			this.g[slot] = value;
		} else {
			int insertAt = ~index;
			if (h >= this.f_2.length) {
				// When full, grows by half above 8 entries (8 becomes 12), to 4 below 4 entries,
				// otherwise to 8. Sizes 4 and 8 can come from the pool.
				if (h >= 8) {
					capacity = h + (h >> 1);
				} else if (h < 4) {
					capacity = 4;
				}

				int[] oldHashes = this.f_2;
				Object[] oldArray = this.g;
				e(capacity);
				if (this.f_2.length > 0) {
					System.arraycopy(oldHashes, 0, this.f_2, 0, oldHashes.length);
					System.arraycopy(oldArray, 0, this.g, 0, oldArray.length);
				}

				a(oldHashes, oldArray, h);
			}

			// Shifts the tail one place right to open insertAt, which keeps equal hashes adjacent.
			if (insertAt < h) {
				System.arraycopy(this.f_2, insertAt, this.f_2, insertAt + 1, h - insertAt);
				System.arraycopy(this.g, insertAt << 1, this.g, insertAt + 1 << 1, h - insertAt << 1);
			}

			this.f_2[insertAt] = hash;
			this.g[insertAt << 1] = key;
			this.g[(insertAt << 1) + 1] = value;
			h++;
			old = null;
		}

		return old;
	}

	public Object remove(Object key) {
		int index = a(key);
		return index >= 0 ? d(index) : null;
	}

	public int size() {
		return h;
	}

	@Override
	public String toString() {
		String text;
		if (isEmpty()) {
			text = "{}";
		} else {
			StringBuilder builder = new StringBuilder(h * 28);
			builder.append('{');

			for (int index = 0; index < h; index++) {
				if (index > 0) {
					builder.append(", ");
				}

				Object key = b(index);
				// An entry holding this map prints as "(this Map)" to avoid endless recursion. The
				// h * 28 capacity is only a starting guess.
				if (key != this) {
					builder.append(key);
				} else {
					builder.append("(this Map)");
				}

				builder.append('=');
				Object value = c(index);
				if (value != this) {
					builder.append(value);
				} else {
					builder.append("(this Map)");
				}
			}

			text = builder.append('}').toString();
		}

		return text;
	}
}
