/*
 * Loads recommendations from RecommendRepository and posts each one as a recommendation-category
 * notification that opens DetailActivity when tapped. onHandleIntent runs on the IntentService
 * worker thread, so the blocking Glide image fetch in showRecommendations stays off the main
 * thread. For each non-null item, the loop fetches a card image, builds the PendingIntent, wraps
 * the builder in BigPictureStyle and posts the result under id i + 1. contentRequestCode is state
 * shared between the loop and buildContentIntent: the loop must set it before the intent is built.
 */
package com.letv.androidtv.recommend;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.externalBurrow.model.DetailPo;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 推荐显示服务
 */
public class RecommendService extends IntentService {

    /**
     * Fetched lazily on the first showRecommendations call and reused by later calls on this
     * instance.
     */
    private NotificationManager notificationManager;

    /**
     * Set to i + 1 for each item before buildContentIntent reads it; distinct request codes keep
     * FLAG_UPDATE_CURRENT from collapsing all items into one PendingIntent carrying the last
     * item's extras.
     */
    private int contentRequestCode;

    public RecommendService() {
        // The name passed to IntentService is used for its worker thread.
        super("RecommendationService");
    }

    /**
     * 构建点击Notification转跳内容
     */
    private PendingIntent buildContentIntent(RecommendModel recommendModel) {
        Intent detailAcitivityIntent = new Intent(getApplicationContext(), DetailActivity.class);
        // DetailPo carries the three ids DetailActivity needs, under the extra key "switchpo".
        DetailPo detailPo = new DetailPo();
        detailPo.setId(recommendModel.getAlbumId());
        detailPo.setVideoid(recommendModel.getVideoId());
        detailPo.setCid(recommendModel.getCategoryId());
        detailAcitivityIntent.putExtra("switchpo", detailPo);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds DetailActivity's declared parent activities, so Back from the detail screen goes to
        // its parent instead of leaving the app.
        stackBuilder.addParentStack(DetailActivity.class);
        stackBuilder.addNextIntent(detailAcitivityIntent);
        // Request code comes from the loop, e.g. the first list item gets 1, the second 2.
        PendingIntent actionIntent = stackBuilder.getPendingIntent(
                contentRequestCode,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return actionIntent;
    }

    /**
     * 显示推荐
     */
    private void showRecommendations(List<RecommendModel> recommendModelList) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        for (int i = 0; i < recommendModelList.size(); i++) {
            // 数据绑定
            RecommendModel recommendModel = recommendModelList.get(i);
            // Skipped items still use up their index, e.g. [a, null, b] posts notifications with
            // ids 1 and 3.
            if (recommendModel == null) {
                continue;
            }
            contentRequestCode = i + 1;

            // 将推荐中的图片下载为bitmap
            Bitmap cardImage = null;
            try {
                // get() blocks until a 313x176 bitmap is ready; on interruption or failure
                // cardImage stays null and is passed to setLargeIcon as is.
                cardImage = Glide.with(getApplicationContext()).load(recommendModel.getImg()).asBitmap().into(313,176).get();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            } catch (ExecutionException ex) {
                ex.printStackTrace();
            }

            // 构建推荐相关信息
            Bundle extras = new Bundle();

            // Ongoing keeps the card from being swiped away, local-only keeps it off paired
            // devices, and the recommendation category marks it for the TV recommendation row.
            Notification notification =
                    new NotificationCompat.BigPictureStyle(new NotificationCompat.Builder(getApplicationContext())
                            .setAutoCancel(true)
                                    //标题
                            .setContentTitle(recommendModel.getName())
                                    //副标题
                            .setContentText(recommendModel.getSubName())
                                    //优先级
                            .setPriority(Notification.PRIORITY_MAX)
                                    //只在本地显示
                            .setLocalOnly(true)
                                    //是否是长时间进行的
                            .setOngoing(true)
                                    //颜色
                            .setColor(Color.BLUE)
                                    //Notification的分类
                            .setCategory(Notification.CATEGORY_RECOMMENDATION)
                                    //显示在Notification左部的大图
                            .setLargeIcon(cardImage)
                                    //小图标
                            .setSmallIcon(R.drawable.default_img)
                                    //点击后跳转的内容
                            .setContentIntent(buildContentIntent(recommendModel))
                                    //附加数据
                            .setExtras(extras))
                            //大图模式 - template
                            .build();

            //添加到Notification管理器
            notificationManager.notify(i + 1, notification);

        }
    }




    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        // When the repository returns null or an empty list, the service only logs and returns,
        // posting nothing.
        List<RecommendModel> recommendModelList = RecommendRepository.loadRecommendations();
        if (recommendModelList == null || recommendModelList.size() == 0) {
            Log.d("RecommendService", "no datas");
            return;
        }
        showRecommendations(recommendModelList);
    }
}
