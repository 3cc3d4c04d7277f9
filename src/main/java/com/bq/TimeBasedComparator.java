package com.bq;

import java.util.Comparator;

/**
 * Orders tasks by ascending deadline, using the deadline's natural ordering. Tasks without a
 * deadline come after dated ones.
 */
public class TimeBasedComparator implements Comparator<Task>{
	
	@Override
	public int compare(Task object1, Task object2) {
		if (object1.getDeadline() == null || object2.getDeadline() == null)
			return (object1.getDeadline() == null ? 1 : 0) - (object2.getDeadline() == null ? 1 : 0);
		return object1.getDeadline().compareTo(object2.getDeadline());
	}
}
