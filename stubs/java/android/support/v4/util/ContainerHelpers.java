// Stand-in for the support library's container helpers (empty arrays, binary search), which SimpleArrayMap uses
package android.support.v4.util;

class ContainerHelpers {
	static final int[] EMPTY_INTS = new int[0];
	static final Object[] EMPTY_OBJECTS = new Object[0];

	/** Index of value in the first size entries of the sorted array, or ~insertionPoint when absent. */
	static int binarySearch(int[] array, int size, int value) {
		int low = 0;
		int high = size - 1;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			if (array[mid] < value) {
				low = mid + 1;
			} else if (array[mid] > value) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return ~low;
	}
}
