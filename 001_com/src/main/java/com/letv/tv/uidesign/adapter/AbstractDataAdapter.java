package com.letv.tv.uidesign.adapter;

import android.database.Observable;
import android.support.annotation.RestrictTo;

import com.letv.core.log.Logger;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.presenter.PresenterSelector;
import com.letv.tv.uidesign.presenter.SinglePresenterSelector;

/**
 * Base for data sources that feed presenters; change notices go to observers in reverse order of
 * registration.
 */
public abstract class AbstractDataAdapter {

  public static final int NO_ID = -1;

  private final DataObservable mObservable = new DataObservable();

  private boolean mHasStableIds;

  private String mTag;

  private void showLog(String msg) {
    log("AbstractAdapter", msg);
  }

  protected void log(String tag, String msg) {
    if (mTag == null) {
      // Built lazily, with this object's toString, so each adapter instance logs under its own
      // tag.
      mTag = "LeAdapter-RV-" + this;
    }
    Logger.i(mTag, tag + " : " + msg);
  }

  public AbstractDataAdapter() {
  }


  public AbstractDataAdapter(Presenter presenter) {
    setPresenterSelector(new SinglePresenterSelector(presenter));
  }

  public AbstractDataAdapter(PresenterSelector presenterSelector) {
    setPresenterSelector(presenterSelector);
  }

  /**
   * 设置表示器选择器
   * @param presenterSelector 表示器选择器
   */
  public final void setPresenterSelector(PresenterSelector presenterSelector) {
    if (presenterSelector == null) {
      throw new IllegalArgumentException("Presenter selector must not be null");
    }
    // The first selector is set quietly. A later set always notifies observers, even with the same
    // instance, but fires onSelectorChanged only when the instance differs.
    boolean hadExisting = mPresenterSelector != null;
    boolean changing = hadExisting && mPresenterSelector != presenterSelector;
    mPresenterSelector = presenterSelector;
    if (changing) {
      onSelectorChanged();
    }
    if (hadExisting) {
      notifyChanged2();
    }
  }

  /**
   * 获得表示器选择器
   * @return 表示器选择器
   */
  public final PresenterSelector getPresenterSelector() {
    return mPresenterSelector;
  }

  private PresenterSelector mPresenterSelector;

  /**
   * 获得表示器
   * @param item 对象
   * @return 表示器
   */
  public final Presenter getPresenter(Object item) {
    // Adapters built with the no-arg constructor throw here until a selector is set.
    if (mPresenterSelector == null) {
      throw new IllegalStateException("Presenter selector must not be null");
    }
    return mPresenterSelector.getPresenter(item);
  }

  /**
   * 获得对象大小
   * @return 对象大小
   */
  public abstract int size();

  /**
   * 获得对象
   * @param position 位置
   * @return 对象
   */
  public abstract Object get(int position);

  public final boolean hasStableIds() {
    return mHasStableIds;
  }

  /**
   * SetHasStableIds
   * @param hasStableIds stableIds
   */
  public final void setHasStableIds(boolean hasStableIds) {
    // onStableIdsChanged fires only on a real change; setting the same value does nothing.
    boolean changed = mHasStableIds != hasStableIds;
    mHasStableIds = hasStableIds;
    if (changed) {
      onStableIdsChanged();
    }
  }

  /**
   * Returns the stable ID of the item at position. The default implementation of this method
   * returns {@link #NO_ID}.
   *
   * @param position 位置
   * @return the stable ID
   */
  public long getId(int position) {
    // Subclasses that enable stable ids must override this, otherwise every item shares NO_ID
    // (-1).
    return NO_ID;
  }

  /**
   * 注册一个数据监听对象，当有数据变更的时候可以接收到通知
   * @param observer 监听对象
   */
  public final void registerObserver(DataObserver observer) {
    // Observable rejects a null observer and an observer already registered.
    mObservable.registerObserver(observer);
  }

  /**
   * 注销一个数据监听对象
   * @param observer 监听对象
   */
  public final void unregisterObserver(DataObserver observer) {
    mObservable.unregisterObserver(observer);
  }

  /**
   * 判断是否有监听对象
   * @return 是否有监听对象
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public final boolean hasObserver() {
    return mObservable.hasObservers();
  }

  /**
   * 判断是否包含指定监听对象
   * @param observer 监听对象
   * @return 是否包含指定监听对象
   */
  public final boolean containsObserver(DataObserver observer) {
    return mObservable.containsObserver(observer);
  }

  /**
   * 注销所有数据监听对象
   */
  public final void unregisterAllObservers() {
    mObservable.unregisterAll();
  }

  /**
   * 在对象选择器被改变时会调用此方法
   */
  protected void onSelectorChanged() {
  }

  /**
   * hasStableIds 改变时被调用
   */
  protected void onStableIdsChanged() {
  }

  /**
   * 将数据中某位置对象状态变更的信息通知给观察者
   *
   * @param positionStart Position of the first item that has changed
   * @param itemCount  Number of items that have changed
   */
  public final void notifyItemRangeChanged(int positionStart, int itemCount) {
    mObservable.notifyItemRangeChanged(positionStart, itemCount);
  }

  /**
   * This method is almost same with {@link #notifyItemRangeChanged(int, int)},
   * but also passes the payload object to the observers.
   *
   * @param positionStart start position
   * @param itemCount     number of changed items
   * @param payload       data
   */
  public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
    mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
  }

  /**
   * Notify any registered observers that the currently reflected <code>itemCount</code>
   * items starting at <code>positionStart</code> have been newly inserted.
   *
   * @param positionStart Position of the first item that was inserted
   * @param itemCount     Number of items inserted
   */
  protected final void notifyItemRangeInserted2(int positionStart, int itemCount) {
    mObservable.notifyItemRangeInserted(positionStart, itemCount);
  }


  /**
   * Notify any registered observers that the item reflected at <code>fromPosition</code>
   * has been moved to <code>toPosition</code>.
   *
   * @param fromPosition Previous position of the item.
   * @param toPosition Current position of the item.
   */
  protected final void notifyItemMoved2(int fromPosition, int toPosition) {
    mObservable.notifyItemMoved(fromPosition, toPosition);
  }

  /**
   * Notify any registered observers that the <code>itemCount</code> items previously
   * located at <code>positionStart</code> have been removed from the data set.
   *
   * @param positionStart Previous position of the first item that was removed
   * @param itemCount Number of items removed from the data set
   */
  protected final void notifyItemRangeRemoved2(int positionStart, int itemCount) {
    mObservable.notifyItemRangeRemoved(positionStart, itemCount);
  }

  /**
   * 通知所有的观察者数据集发生了变化
   */
  protected final void notifyChanged2() {
    mObservable.notifyChanged();
  }

  /**
   * 清除数据
   */
  public abstract void clear();


  /**
   * <p>Observer of a {@link com.letv.tv.uidesign.adapter.AbstractDataAdapter}.
   * Every specific change callback falls back to {@link #onChanged()} by default.</p>
   */
  public abstract static class DataObserver {
    /**
     * This method is called when the entire data set has changed.
     */
    public void onChanged() {
      // Do nothing
    }

      /**
       * 当数据状态变化后此方法被调用
       * @param positionStart 开始位置
       * @param itemCount 大小
       */
    public void onItemRangeChanged(int positionStart, int itemCount) {
      onChanged();
    }

      /**
       * 当数据状态变化后此方法被调用
       * @param positionStart 开始位置
       * @param itemCount 大小
       * @param payload Payload
       */
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      onChanged();
    }

      /**
       * 当数据状态变化后此方法被调用
       * @param positionStart 开始位置
       * @param itemCount 大小
       */
    public void onItemRangeInserted(int positionStart, int itemCount) {
      onChanged();
    }

      /**
       * 当数据状态变化后此方法被调用
       * @param fromPosition 开始位置
       * @param toPosition 结束位置
       */
    public void onItemMoved(int fromPosition, int toPosition) {
      onChanged();
    }

      /**
       * 当数据状态变化后此方法被调用
       * @param positionStart 开始位置
       * @param itemCount 大小
       */
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      onChanged();
    }
  }

  private static final class DataObservable extends Observable<DataObserver> {

      /**
       * 是否包含该数据监听对象
       * @param observer 监听对象
       * @return 是否包含该数据监听对象
       */
    public boolean containsObserver(DataObserver observer) {
      // Throws on null instead of returning false, unlike a plain contains check.
      if (observer == null) {
        throw new IllegalArgumentException("The observer is null.");
      }
      return mObservers.contains(observer);
    }

      /**
       * 监听到数据发送发生变化通知观察者
       */
    public void notifyChanged() {
      // Iterates from the end so an observer may unregister itself during the callback without
      // skipping others.
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onChanged();
      }
    }

      /**
       * 将数据中某位置对象状态变更的信息通知给观察者
       * @param positionStart 开始位置
       * @param itemCount 大小
       */
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
      }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
      }
    }

      /**
       * 将数据中某位置对象插入的信息通知给观察者
       * @param positionStart 开始位置
       * @param itemCount 大小
       */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
      }
    }

      /**
       * 将数据中某位置对象移动的信息通知给观察者
       * @param fromPosition 开始位置
       * @param toPosition 结束位置
       */
    public void notifyItemMoved(int fromPosition, int toPosition) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemMoved(fromPosition, toPosition);
      }
    }

      /**
       * 将数据中某位置对象删除的信息通知给观察者
       * @param positionStart 开始位置
       * @param itemCount 大小
       */
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
      }
    }

      /**
       * 判断是否有观察者
       * @return 是否有观察者
       */
    boolean hasObservers() {
      // Runs without the observable's lock, unlike register and unregister.
      return mObservers.size() > 0;
    }
  }
}
