package android.support.v4.util;

import java.util.Map;

/**
 * Array-backed map. mHashes[i] is the hash of the key at mArray[2*i], and its value is at
 * mArray[2*i+1]. mSize counts the entries. Entries with equal hashes sit next to each other.
 */
public class SimpleArrayMap {
	/**
	 * Static pools of spare arrays. mBaseCache, counted by mBaseCacheSize, holds hash arrays of length
	 * 4; mTwiceBaseCache, counted by mTwiceBaseCacheSize, holds length 8. Each pool is capped at 10.
	 */
	static Object[] mBaseCache;
	/**
	 * Pool counters are read and changed only under the lock on ArrayMap.class.
	 */
	static int mBaseCacheSize;
	static Object[] mTwiceBaseCache;
	static int mTwiceBaseCacheSize;
	/**
	 * New maps share the empty arrays. The first put finds mSize equal to their length 0 and
	 * allocates.
	 */
	int[] mHashes = ContainerHelpers.EMPTY_INTS;
	Object[] mArray = ContainerHelpers.EMPTY_OBJECTS;
	int mSize = 0;

	/**
	 * Pools the pair only when the hash array has length 4 or 8 and that pool holds fewer than 10.
	 * Other lengths, or a full pool, just drop the pair. Slots 2 to 2*size-1 are cleared; e.g.
	 * size 3 clears slots 5 down to 2.
	 */
	private static void freeArrays(int[] hashes, Object[] array, int size) {
		if (hashes.length == 8) {
			// The pools are static and shared by all maps, so every push and pop holds the same
			// class lock.
			synchronized (ArrayMap.class) {
				if (mTwiceBaseCacheSize < 10) {

					/*
					 * The first two slots of a cached array hold the previously
					 * cached array and the hash array that belongs to it
					 */
					array[0] = mTwiceBaseCache;
					array[1] = hashes;

					// Clearing stops at slot 2, so the link just written to slots 0 and 1
					// survives. Slots from 2*size up are not touched.
					for (int index = (size << 1) - 1; index >= 2; index--) {
						array[index] = null;
					}

					// The array becomes the new head of a linked list threaded through slot 0.
					mTwiceBaseCache = array;
					mTwiceBaseCacheSize++;
				}
			}
		} else if (hashes.length == 4) {
			synchronized (ArrayMap.class) {
				if (mBaseCacheSize < 10) {

					/*
					 * The first two slots of a cached array hold the previously
					 * cached array and the hash array that belongs to it
					 */
					array[0] = mBaseCache;
					array[1] = hashes;

					for (int index = (size << 1) - 1; index >= 2; index--) {
						array[index] = null;
					}

					mBaseCache = array;
					mBaseCacheSize++;
				}
			}
		}
	}

	/**
	 * Installs arrays for size entries. When size is 4 or 8 it takes a pooled pair first.
	 */
	private void allocArrays(int size) {
		if (size == 8) {
			synchronized (ArrayMap.class) {
				// An empty pool falls through to the fresh allocation below.
				if (mTwiceBaseCache != null) {
					Object[] cache = mTwiceBaseCache;
					mArray = cache;

					/*
					 * The first two slots of a cached array hold the next cached
					 * array and its hash array, so they are read back and cleared
					 */
					mTwiceBaseCache = (Object[]) cache[0];
					mHashes = (int[]) cache[1];
					cache[1] = null;
					cache[0] = null;
					mTwiceBaseCacheSize--;
					return;
				}
			}
		} else if (size == 4) {
			synchronized (ArrayMap.class) {
				if (mBaseCache != null) {
					Object[] cache = mBaseCache;
					mArray = cache;
					mBaseCache = (Object[]) cache[0];
					mHashes = (int[]) cache[1];
					cache[1] = null;
					cache[0] = null;
					mBaseCacheSize--;
					return;
				}
			}
		}

		// With no pooled pair, mArray needs two slots per entry, e.g. size 12 gives 24.
		mHashes = new int[size];
		mArray = new Object[size << 1];
	}

	/**
	 * Finds the null key, which is stored under hash 0. Returns its index, or the complement of
	 * its insertion point.
	 */
	int indexOfNull() {
		int size = this.mSize;
		int index;

		// An empty map gives -1, which is ~0, so a new key goes at index 0.
		if (size == 0) {
			index = -1;
		} else {
			index = ContainerHelpers.binarySearch(mHashes, size, 0);
			// Several keys can share hash 0, so the whole run of equal hashes is searched in both
			// directions.
			if (index >= 0 && mArray[index << 1] != null) {
				int end;

				for (end = index + 1; end < size && mHashes[end] == 0; end++) {
					if (mArray[end << 1] == null) {
						return end;
					}
				}

				// The hit itself was checked above, so the backward scan starts one below it.
				index--;
				for (; index >= 0 && mHashes[index] == 0; index--) {
					if (mArray[index << 1] == null) {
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

	public int indexOfKey(Object key) {
		return key == null ? indexOfNull() : indexOf(key, key.hashCode());
	}

	/**
	 * Same search for a non-null key with its precomputed hash, matching by key.equals.
	 */
	int indexOf(Object key, int hash) {
		int size = this.mSize;
		int index;

		if (size == 0) {
			index = -1;
		} else {
			index = ContainerHelpers.binarySearch(mHashes, size, hash);
			if (index >= 0 && !key.equals(mArray[index << 1])) {
				int end;

				for (end = index + 1; end < size && mHashes[end] == hash; end++) {
					if (key.equals(mArray[end << 1])) {
						return end;
					}
				}

				index--;
				for (; index >= 0 && mHashes[index] == hash; index--) {
					if (key.equals(mArray[index << 1])) {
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
	public Object setValueAt(int index, Object value) {
		int slot = (index << 1) + 1;
		Object old = mArray[slot];
		mArray[slot] = value;
		return old;
	}

	/**
	 * Grows so that at least capacity entries fit and never shrinks. The old arrays are pooled
	 * only after copying, because pooling clears them.
	 */
	public void ensureCapacity(int capacity) {
		// A capacity no larger than the current length changes nothing.
		if (this.mHashes.length < capacity) {
			int[] oldHashes = this.mHashes;
			Object[] oldArray = this.mArray;
			allocArrays(capacity);
			// Only the live part is copied; e.g. mSize 3 copies 3 hashes and 6 slots.
			if (mSize > 0) {
				System.arraycopy(oldHashes, 0, this.mHashes, 0, mSize);
				System.arraycopy(oldArray, 0, this.mArray, 0, mSize << 1);
			}

			// The old pair is pooled only if its length is 4 or 8.
			freeArrays(oldHashes, oldArray, mSize);
		}
	}

	/**
	 * Scans the odd value slots; halving a slot gives its entry, e.g. slot 5 is entry 2. null is
	 * matched by identity, other values by equals.
	 */
	int indexOfValue(Object value) {
		int slot = 1;
		// This bound counts slots, not entries; e.g. mSize 4 scans slots 1, 3, 5 and 7.
		int end = mSize * 2;
		Object[] array = this.mArray;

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

	public Object keyAt(int index) {
		return mArray[index << 1];
	}

	public Object valueAt(int index) {
		return mArray[(index << 1) + 1];
	}

	/**
	 * Pools the arrays before switching to the shared empty ones. Does nothing when the map is
	 * already empty.
	 */
	public void clear() {
		if (mSize != 0) {
			freeArrays(mHashes, mArray, mSize);
			mHashes = ContainerHelpers.EMPTY_INTS;
			mArray = ContainerHelpers.EMPTY_OBJECTS;
			mSize = 0;
		}
	}

	public boolean containsKey(Object key) {
		return indexOfKey(key) >= 0;
	}

	public boolean containsValue(Object value) {
		return indexOfValue(value) >= 0;
	}

	/**
	 * Removes entry index and returns its value. Going down to zero entries releases the arrays.
	 * Above capacity 8 with under a third in use, it shrinks to 1.5 times the count, minimum 8;
	 * e.g. capacity 30 with mSize 9 becomes 13.
	 */
	public Object removeAt(int index) {
		int minCapacity = 8;
		Object old = this.mArray[(index << 1) + 1];

		// Removing the last entry releases both arrays instead of shifting.
		if (mSize <= 1) {
			freeArrays(this.mHashes, this.mArray, mSize);
			this.mHashes = ContainerHelpers.EMPTY_INTS;
			this.mArray = ContainerHelpers.EMPTY_OBJECTS;
			mSize = 0;
		} else if (this.mHashes.length > 8 && mSize < this.mHashes.length / 3) {
			// newSize uses the count from before the decrement below.
			int newSize = mSize > 8 ? mSize + (mSize >> 1) : minCapacity;
			int[] oldHashes = this.mHashes;
			Object[] oldArray = this.mArray;
			// allocArrays replaces both fields, so the copies below read from the saved old
			// arrays.
			allocArrays(newSize);
			// After the decrement, mSize - index is the number of entries following the removed one.
			mSize--;
			if (index > 0) {
				System.arraycopy(oldHashes, 0, this.mHashes, 0, index);
				System.arraycopy(oldArray, 0, this.mArray, 0, index << 1);
			}

			if (index < mSize) {
				System.arraycopy(oldHashes, index + 1, this.mHashes, index, mSize - index);
				// + binds tighter than <<, so index + 1 << 1 is (index+1)*2 and mSize - index << 1
				// is twice the entry count. E.g. index 2 with mSize 5 copies 6 slots from slot 6
				// to slot 4.
				System.arraycopy(oldArray, index + 1 << 1, this.mArray, index << 1, mSize - index << 1);
			}
		} else {
			mSize--;
			// Removing the last entry needs no shift.
			if (index < mSize) {
				System.arraycopy(this.mHashes, index + 1, this.mHashes, index, mSize - index);
				System.arraycopy(this.mArray, index + 1 << 1, this.mArray, index << 1, mSize - index << 1);
			}

			// The last pair is now duplicated by the shift, so it is cleared to drop the stale
			// references.
			this.mArray[mSize << 1] = null;
			this.mArray[(mSize << 1) + 1] = null;
		}

		return old;
	}

	@Override
	public boolean equals(Object o) {
		boolean equal = true;

		// A map always equals itself.
		if (this != o) {
			if (o instanceof Map) {
				Map map = (Map) o;
				// Only a Map of the same size can be equal. size() is mSize.
				if (size() != map.size()) {
					equal = false;
				} else {
					try {
						for (int index = 0; index < mSize; index++) {
							Object key = keyAt(index);
							Object value = valueAt(index);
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
		int index = indexOfKey(key);
		return index >= 0 ? mArray[(index << 1) + 1] : null;
	}

	/**
	 * Sums key hash XOR value hash over the entries, as java.util.Map specifies, with null
	 * counting as 0. Equal maps therefore hash alike.
	 */
	@Override
	public int hashCode() {
		int[] hashes = this.mHashes;
		Object[] array = this.mArray;
		int size = this.mSize;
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
		return mSize <= 0;
	}

	/**
	 * Returns the previous value, or null when the key is new.
	 */
	public Object put(Object key, Object value) {
		int capacity = 8;
		int index;
		int hash;

		// A null key is stored under hash 0, which is where indexOfNull looks.
		if (key == null) {
			index = indexOfNull();
			hash = 0;
		} else {
			hash = key.hashCode();
			index = indexOf(key, hash);
		}

		Object old;
		if (index >= 0) {
			int slot = (index << 1) + 1;
			old = this.mArray[slot];
			this.mArray[slot] = value;
		} else {
			// A miss encodes the insertion point as ~index; e.g. -4 gives 3.
			int insertAt = ~index;
			if (mSize >= this.mHashes.length) {
				// When full, grows by half above 8 entries (8 becomes 12), to 4 below 4 entries,
				// otherwise to 8. Sizes 4 and 8 can come from the pool.
				if (mSize >= 8) {
					capacity = mSize + (mSize >> 1);
				} else if (mSize < 4) {
					capacity = 4;
				}

				int[] oldHashes = this.mHashes;
				Object[] oldArray = this.mArray;
				allocArrays(capacity);
				// The old arrays are full here, so copying their whole length copies exactly mSize
				// entries.
				if (this.mHashes.length > 0) {
					System.arraycopy(oldHashes, 0, this.mHashes, 0, oldHashes.length);
					System.arraycopy(oldArray, 0, this.mArray, 0, oldArray.length);
				}

				// The old pair is pooled only after the copy, because pooling overwrites slots 0
				// and 1 and clears the rest.
				freeArrays(oldHashes, oldArray, mSize);
			}

			// Shifts the tail one place right to open insertAt, which keeps equal hashes adjacent.
			if (insertAt < mSize) {
				System.arraycopy(this.mHashes, insertAt, this.mHashes, insertAt + 1, mSize - insertAt);
				System.arraycopy(this.mArray, insertAt << 1, this.mArray, insertAt + 1 << 1, mSize - insertAt << 1);
			}

			this.mHashes[insertAt] = hash;
			this.mArray[insertAt << 1] = key;
			this.mArray[(insertAt << 1) + 1] = value;
			mSize++;
			old = null;
		}

		return old;
	}

	public Object remove(Object key) {
		int index = indexOfKey(key);
		return index >= 0 ? removeAt(index) : null;
	}

	public int size() {
		return mSize;
	}

	@Override
	public String toString() {
		String text;
		if (isEmpty()) {
			text = "{}";
		} else {
			StringBuilder builder = new StringBuilder(mSize * 28);
			builder.append('{');

			for (int index = 0; index < mSize; index++) {
				if (index > 0) {
					builder.append(", ");
				}

				Object key = keyAt(index);
				// An entry holding this map prints as "(this Map)" to avoid endless recursion. The
				// mSize * 28 capacity is only a starting guess.
				if (key != this) {
					builder.append(key);
				} else {
					builder.append("(this Map)");
				}

				builder.append('=');
				Object value = valueAt(index);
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
