/*
 * Fills a list of message rows, each showing a formatted title and a relative age label. The list
 * passed to the constructor is read on every getCount, getItem and getView call, so that same list
 * instance backs the rows. getView reuses a recycled row through the ViewHolder kept in its tag.
 * It then turns the message's millisecond timestamp into one of five labels (minutes, hours,
 * today, yesterday or a full date), each built from a string resource template.
 */
package com.letv.tv.message.mymsg.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.utils.TimerUtils;
import com.letv.tv.R;
import com.letv.tv.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MeaasgeAdapter extends BaseAdapter {
    
    /**
     * Activity that supplies the string resources read in getView and the LayoutInflater built in
     * the constructor.
     */
    private Activity mContext = null;
    /**
     * Held by reference, not copied, so changes to the caller's list show up here. It must be
     * non-null, because getCount calls size() on it with no check.
     */
    private ArrayList<MessageModel> messages = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Millisecond durations that are compared against the gap between two millisecond timestamps:
     * ONE_MIN is 60000, ONE_HOUR is 3600000 and ONE_DAY is 86400000.
     */
    private static final long ONE_MIN = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MIN;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    
    public MeaasgeAdapter(Activity context, ArrayList<MessageModel> messages) {
        this.mContext = context;
        this.messages = messages;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // declare the holder var
        ViewHolder viewHolder = null;
        
        // prepare the views
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // A new row is built only when no recycled view is offered; the holder keeps its two
            // TextViews so later binds skip findViewById.
            convertView = layoutInflater.inflate(R.layout.my_message_managment_list_item, null);
            viewHolder.content = (TextView)convertView.findViewById(R.id.my_message_managment_list_item_content);
            viewHolder.time = (TextView)convertView.findViewById(R.id.my_message_managment_list_item_time);
            // The tag is what lets the else branch get the holder back, so any convertView passed
            // in must be a row built here, or the cast below fails.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        
        // get the message model
        MessageModel msg = messages.get(position);
        // The resource template must hold a placeholder for the title; without one, String.format
        // ignores the argument and the title is not shown.
        String cstr = String.format(mContext.getResources().getString(R.string.my_letv_my_message_title), msg.getTitle());
        viewHolder.content.setText(cstr);
        
        // The stored time is a decimal string of milliseconds; a null or non-numeric value makes
        // parseLong throw NumberFormatException and the row is not bound.
        long downLoadTime = Long.parseLong(msg.getTime());
        long nowTime = TimerUtils.getCurrentTimer();
        // A future timestamp is only logged. Binding goes on with a negative delayTime, which
        // falls into the first bucket and shows the one-minute label.
        if (downLoadTime > nowTime) {
            try {
                throw new Exception("Time Error");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String strMin = mContext.getResources().getString(R.string.my_letv_my_message_before_mins);
        String strHour = mContext.getResources().getString(R.string.my_letv_my_message_before_12_houre);
        String strToday = mContext.getResources().getString(R.string.my_letv_my_message_today);
        String strYestoday = mContext.getResources().getString(R.string.my_letv_my_message_yestoday);
        String strEarier = mContext.getResources().getString(R.string.my_letv_my_message_date);
        String result  = "";
        //1分钟以内
        long delayTime = nowTime - downLoadTime;
        // The four age buckets below do not overlap and together cover every value of delayTime,
        // so exactly one of them sets result.
        if (delayTime <= ONE_MIN) {
            result = String.format(strMin, "1");
        }
        //超过1分钟 1小时以内
        if (delayTime > ONE_MIN && delayTime <= ONE_HOUR) {
            long mins = 0;
            if ((delayTime % ONE_MIN) == 0) {
                mins = delayTime/ONE_MIN;
            } else if ((delayTime % ONE_MIN) >= (30)) {
                mins = (delayTime / ONE_MIN) + 1;
            }
            result = String.format(strMin, mins);
        }
        //超过1小时 12小时以内
        if (delayTime > ONE_HOUR && delayTime <= 12 * ONE_HOUR) {
            long hours = 1;
            if ((delayTime % ONE_HOUR) == 0) {
                hours = (delayTime/ONE_HOUR);
            } else if ((delayTime % ONE_HOUR) >= 30) {
                hours = (delayTime / ONE_HOUR) + 1;
            }
            result = String.format(strHour, hours);
        }
        //超过12小时以前(大于12小时)
        if (delayTime > 12 * ONE_HOUR) {
            // Past twelve hours the label depends on calendar days, not elapsed time. Both
            // instants are formatted in the device's default time zone and split into year, month
            // and day numbers. Example: at 23:00, a message from 09:00 the same day is 14 hours
            // old, yet it gets the today label with 09:00.
            SimpleDateFormat todaySDF = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat downloadSDF = new SimpleDateFormat("yyyy-MM-dd");
            String todayStr = todaySDF.format(new Date(nowTime));
            String downloadStr = downloadSDF.format(new Date(downLoadTime));
            String[] todayArr = todayStr.split("-");
            String[] downloadArr = downloadStr.split("-");
            Integer ty = Integer.valueOf(todayArr[0]);
            Integer dy = Integer.valueOf(downloadArr[0]);
            Integer tm = Integer.valueOf(todayArr[1]);
            Integer dm = Integer.valueOf(downloadArr[1]);
            Integer td = Integer.valueOf(todayArr[2]);
            Integer dd = Integer.valueOf(downloadArr[2]);
            // Same year and same month: a day difference of 0 gives today, 1 gives yesterday, and
            // anything larger gives the full date.
            if ((ty-dy) == 0) {
                if ((tm-dm) == 0) {
                    if ((td-dd) == 0) {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        String str = format.format(new Date(downLoadTime));
                        result = String.format(strToday, str);
                    } else if ((td-dd) == 1){
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        String str = format.format(new Date(downLoadTime));
                        result = String.format(strYestoday, str);
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String str = format.format(new Date(downLoadTime));
                        result = String.format(strEarier, str);
                    }
                } else if ((tm-dm) == 1) {
                    // Across a one-month boundary, yesterday is chosen only when today is the 1st
                    // and the message is on the last day of the previous month. Anything else
                    // shows the full date.
                    Calendar downloadCal = Calendar.getInstance();
                    downloadCal.setTimeInMillis(downLoadTime);
                    // Example: today is 1 March and the message is from 28 February of a non-leap
                    // year. getActualMaximum for February is 28, so the message counts as
                    // yesterday. In a leap year the 28th gets the full date and only the 29th is
                    // yesterday.
                    if (td == 1 && dd == downloadCal.getActualMaximum(Calendar.DAY_OF_MONTH)){
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        String str = format.format(new Date(downLoadTime));
                        result = String.format(strYestoday, str);
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String str = format.format(new Date(downLoadTime));
                        result = String.format(strEarier, str);
                    }
                } else if ((tm-dm) > 1) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String str = format.format(new Date(downLoadTime));
                    result = String.format(strEarier, str);
                }
            } else if ((ty-dy) == 1 && tm == 1 && dm == 12 && td == 1 && dd == 31) {
                // Across a year boundary, a message of 31 December seen on 1 January is yesterday.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String str = format.format(new Date(downLoadTime));
                result = String.format(strYestoday, str);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String str = format.format(new Date(downLoadTime));
                result = String.format(strEarier, str);
            }
        }
        
        viewHolder.time.setText(result);
        
        return convertView;
    }
    
    
    
    /**
     * Row cache stored as the row view's tag; it holds the title and time views, looked up once
     * when the row is inflated.
     */
    class ViewHolder {
        TextView content;
        TextView time;
    }


}
