package cn.com.norvarex.common.interf;

/**
 * Told of a widget click.
 */
public interface IWidgetClickListener<T> {
    /**
     * T is whatever info type the host chose when it registered the listener.
     */
    void onClick(T widgetInfo);
}
