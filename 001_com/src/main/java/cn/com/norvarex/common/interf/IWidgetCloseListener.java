package cn.com.norvarex.common.interf;

/**
 * Told of a widget close.
 */
public interface IWidgetCloseListener<T> {
    /**
     * T is whatever info type the host chose when it registered the listener.
     */
    void onClose(T widgetInfo);
}
