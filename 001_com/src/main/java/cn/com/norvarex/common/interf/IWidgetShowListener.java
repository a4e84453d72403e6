package cn.com.norvarex.common.interf;

/**
 * Told of a widget show.
 */
public interface IWidgetShowListener<T> {
    void onShow(T widgetInfo);
}
