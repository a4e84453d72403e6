/*
 * Plays a frame sequence in an image view. startPlay wraps each frame in a task and starts a
 * SequenceRunner from a background async task. The runner's runTask loads each frame's bitmap
 * synchronously, posts it to the UI thread and sleeps for the rest of the frame's interval. A
 * frame may send the runner to another index a limited number of times. The shown bitmap is kept
 * so it can be recycled when the next one replaces it, and detaching the view cancels a running
 * sequence.
 */
package cn.com.norvarex.common.widget.sequence;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import cn.com.norvarex.common.download.ArrayTaskRunner;
import cn.com.norvarex.common.download.MultDownloadListener;
import cn.com.norvarex.common.download.QueueTaskRunner;
import cn.com.norvarex.common.image.NorvarexImageInfo;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexAsyncTaskUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明 :序列帧
 */

public class SequenceImage extends NorvarexImageView {
    /**
     * One runner per view, shared by startPlay and onDetachedFromWindow so that detaching can
     * cancel what startPlay started.
     */
    private SequenceRunner mRunner = new SequenceRunner();
    /**
     * Read and written only inside UI-thread runnables; holds the bitmap currently displayed.
     */
    private Bitmap lastBitmap;

    public SequenceImage(Context context) {
        this(context, null);
    }

    public SequenceImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SequenceImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A null or empty frame list returns at once without calling sequenceListener, so a caller
     * waiting for end() gets no callback in that case.
     */
    public void startPlay(@NonNull final SequenceInfo sequenceInfo, final SequenceListener sequenceListener) {
        final List<SequenceFrame> frameList = sequenceInfo.getFrameList();
        if (frameList == null || frameList.size() == 0) {
            return;
        }
        // Task creation and the runner start happen off the UI thread, under the tag
        // "load_magic_images".
        NorvarexAsyncTaskUtil.doAsyncTask("load_magic_images", new NorvarexAsyncTaskUtil.IDoAsyncTask<Void, Void>() {
            @Override
            public Void doAsyncTask(Void... voids) throws Exception {
                List<SequenceLoadTask> tasks = new ArrayList<>();
                for (SequenceFrame info : frameList) {
                    tasks.add(new SequenceLoadTask(info));
                }
                mRunner.startTasks(tasks, new MultDownloadListener<SequenceLoadTask, Boolean>() {
                    @Override
                    public void onTaskStart(SequenceLoadTask sequenceLoadTask) {

                    }

                    @Override
                    public void onTaskProgress(SequenceLoadTask sequenceLoadTask, int i) {

                    }


                    @Override
                    public boolean isFinishing() {
                        return false;
                    }

                    // Reports end once the runner reports its tasks complete; the listener may be
                    // null.
                    @Override
                    public void onTasksComplete(List<SequenceLoadTask> list, List<SequenceLoadTask> list1) {
                        if (sequenceListener != null)
                            sequenceListener.end();
                    }

                });
                // Hands the runner the "loop" value parsed from the JSON, after the tasks have
                // been started.
                mRunner.looper(sequenceInfo.getLooper());
                return null;
            }
        }, null, new Void[0]);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the loading and posting of frames for a view that is no
        // longer attached.
        if (mRunner.isWorking()) {
            mRunner.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Wraps one SequenceFrame so the runner can process it; runTask reads the frame back through
     * getSequenceInfo.
     */
    private class SequenceLoadTask implements QueueTaskRunner.ITask {

        private SequenceFrame mSequenceFrame;

        private SequenceLoadTask(SequenceFrame mSequenceFrame) {
            this.mSequenceFrame = mSequenceFrame;
        }

        private SequenceFrame getSequenceInfo() {
            return mSequenceFrame;
        }

        @Override
        public boolean isComplete() {
            return false;
        }

        @Override
        public int getTaskId() {
            return 0;
        }
    }

    private class SequenceRunner extends ArrayTaskRunner<SequenceLoadTask, Boolean> {

        /**
         * Loads one frame and keeps it on screen for its interval. Returns true when the frame has
         * a URL and false when the frame or its URL is null.
         */
        @Override
        protected Boolean runTask(SequenceLoadTask sequenceLoadTask) throws Throwable {

            try {
                SequenceFrame frame = sequenceLoadTask.getSequenceInfo();
                if (frame != null && frame.getUrl() != null) {
                    final long intervalTime = frame.getIntervalTime();
                    long startTime = System.currentTimeMillis();
                    final NorvarexImageInfo imageInfo = new NorvarexImageInfo.Builder().setUrl(sequenceLoadTask.getSequenceInfo().getUrl()).build();
                    // This load blocks the runner's thread; imageLoader is inherited from
                    // NorvarexImageView.
                    final Bitmap bitmap = imageLoader.syncLoadImage(imageInfo);
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The new bitmap is set before the old one is recycled, so the view is
                            // not left holding the bitmap that gets recycled.
                            setImageBitmap(bitmap);
                            if (lastBitmap != null && !lastBitmap.isRecycled()) {
                                lastBitmap.recycle();
                                lastBitmap = null;
                            }
                            lastBitmap = bitmap;
                        }
                    });
                    /**
                     * 间隔时间
                     */
                    long afterCompressTime = System.currentTimeMillis();
                    // Load time counts against the frame's duration. With intervalTime 100 and a
                    // 30 ms load, sleepTime is 70. A 120 ms load gives -20, so there is no sleep
                    // and the next frame starts at once.
                    long sleepTime = intervalTime - (afterCompressTime - startTime);
                    /**
                     * 保证间隔时间
                     */
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    }
                    /**
                     * 跳到指定帧
                     */

                    int jumpMax = frame.getJumpCount();
                    // The reduced count is written back into the shared SequenceFrame. With
                    // jumpMax 2 and jumpTo 0, the first two passes through this frame call
                    // jumpTaskIndex(0) and the third falls through. Playing the same SequenceInfo
                    // again starts with the counts already used up. A negative jumpTo skips the
                    // jump without using up the count.
                    if (jumpMax > 0) {
                        int indexTo = frame.getJumpToIndex();
                        if (indexTo >= 0) {
                            jumpTaskIndex(indexTo);
                            --jumpMax;
                            frame.setJumpCount(jumpMax);
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                throw e;
            }
            return false;
        }
    }

    /**
     * Callback for the end of a sequence, called from onTasksComplete.
     */
    public interface SequenceListener {
        void end();
    }
}
