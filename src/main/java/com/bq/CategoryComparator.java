package com.bq;

import java.util.Comparator;

/**
 * Orders tasks by icon, so tasks with one icon stand together.
 */
public class CategoryComparator implements Comparator<Task> {

	@Override
	public int compare(Task object1, Task object2) {
		return object1.getIcon() - object2.getIcon();
	}
}
