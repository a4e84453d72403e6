/*
 * Sorts tasks so that a higher priority ordinal comes first; a pair where either task is not a
 * PriorityTask compares as equal.
 */
package cn.com.norvarex.common.priority;

import cn.com.norvarex.common.priority.base.PriorityTask;

import java.util.Comparator;

class PriorityTaskComparator<Task> implements Comparator<Task> {

    @Override
    public int compare(Task t1, Task t2) {
        int result = 0;
        if (t1 instanceof PriorityTask && t2 instanceof PriorityTask) {
            PriorityTask p1 = (PriorityTask) t1;
            PriorityTask p2 = (PriorityTask) t2;
            // For example, ordinals 2 for p1 and 0 for p2 give -2, so t1 sorts before t2.
            result = p2.getPriority().ordinal() - p1.getPriority().ordinal();
        }
        return result;
    }
}
