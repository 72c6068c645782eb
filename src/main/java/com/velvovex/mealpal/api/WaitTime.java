/*
 * Wait-time levels, each tied to an int code from -1 to 2. A static SparseArray, filled when the
 * class loads, maps each code back to its constant.
 */
package com.velvovex.mealpal.api;

import android.util.SparseArray;

public enum WaitTime {
	UNDEFINED(-1),
	NO_WAIT(0),
	LESS_THAN_2(1),
	MORE_THAN_2(2);

	private static final SparseArray<WaitTime> lookup = new SparseArray<>();

	static {
		for (WaitTime p : WaitTime.values()) {
			lookup.put(p.time, p);
		}
	}

	private int time;

	WaitTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return time;
	}

}
