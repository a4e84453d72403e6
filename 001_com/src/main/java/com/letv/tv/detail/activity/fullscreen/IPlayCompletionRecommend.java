package com.letv.tv.detail.activity.fullscreen;

import com.letv.core.model.PlayExitRecommendModel;

import java.util.List;

/*播放完毕后全屏推荐控制器的数据回调类*/
public interface IPlayCompletionRecommend {
    //正确返回数据集合
    public void loadDataComplete(List<PlayExitRecommendModel> mExitData);

    //返回加载异常没有数据
    public void loadDataError();
    //返回集合数据为空
    public void loadDataEmpty();
}
