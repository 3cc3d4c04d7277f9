package com.bq;

import java.util.Comparator;

/**
 * Orders tasks by ascending deadline, using the deadline's natural ordering.
 */
public class TimeBasedComparator implements Comparator<Task>{
	
	@Override
	public int compare(Task object1, Task object2) {
        
		return object1.getDeadline().compareTo(object2.getDeadline());
	}
}
