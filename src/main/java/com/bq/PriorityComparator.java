package com.bq;

import java.util.Comparator;

/**
 * Orders tasks by importance, 0 (hurry) first.
 */
public class PriorityComparator implements Comparator<Task> {

	@Override
	public int compare(Task object1, Task object2) {
		return object1.getImportant() - object2.getImportant();
	}
}
