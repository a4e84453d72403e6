/*
 * Base for tracker messages: each subclass keeps one protobuf request and implements saving it to
 * disk or handing it to a sender, while writeToLocal is the shared disk path. It names the file
 * type_index_ext_suffix under the unsent directory, resolved through MessageUtil.getSaveFileName,
 * then writes to a _temp sibling and renames it afterwards, so the final name appears only once
 * the write has finished.
 */
package com.letv.tracker2.msg.sbean;

import com.google.a.dx;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

public abstract class Message {
    protected static final String SEND_SUCCESSED = "Send success.";
    private static final String TAG = "Message";
    /**
     * Ext code set by constructors such as those of ItvEvent and MusicPlay; it is part of saved
     * file names.
     */
    protected int mExt;

    protected synchronized void writeToLocal(int index, String suffix, dx toSend, MsgType type) {
        String saveFileName = MessageUtil.getSaveFileName(MessageUtil.getUnsentPath() + "/" + type + "_" + index + "_" + this.mExt + "_" + suffix, 0);
        String str = saveFileName + "_temp";
        TrackerLog.log(TAG, "saveToLocal:" + saveFileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(str);
            toSend.writeTo(fileOutputStream);
            new File(str).renameTo(new File(saveFileName));
            TrackerLog.sdkLog(TAG, "writeToLocal success : type = " + type);
        } catch (Exception e) {
            TrackerLog.error(TAG, "saveToLocal:" + saveFileName + " failed", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e6) {
                    TrackerLog.error(TAG, "close file outputstream error", e6);
                }
            }
        }
    }

    public abstract void saveToLocal(int i);

    public abstract boolean sendToServer(int i);
}
