package cn.com.norvarex.common.priority.base;

import cn.com.norvarex.common.priority.Priority;

public interface PriorityTask {
    /**
     * The task's place in the queue follows the order of Priority's constants.
     */
    Priority getPriority();
}
