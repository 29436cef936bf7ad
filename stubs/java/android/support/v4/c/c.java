// Stand-in for the support library's container helpers (empty arrays, binary search), which the obfuscated map m uses as android.support.v4.c.c
package android.support.v4.c;

class c {
	static final int[] a = new int[0];
	static final Object[] c = new Object[0];

	/** Index of value in the first size entries of the sorted array, or ~insertionPoint when absent. */
	static int a(int[] array, int size, int value) {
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
