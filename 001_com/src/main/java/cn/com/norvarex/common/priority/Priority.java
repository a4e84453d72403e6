package cn.com.norvarex.common.priority;

/**
 * Priority of a background task; a later constant runs first.
 */
public enum Priority {
    /**
     * Keep this order: swapping the constants swaps which task runs first.
     */
    LOW,
    HIGH
}
