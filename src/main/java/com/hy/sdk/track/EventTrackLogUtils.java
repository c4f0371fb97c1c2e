/*
 * Keeps a per-day text log of tracking events in the app's external files directory. init must run
 * first: it deletes logs older than three days and creates today's file. writeLog then appends
 * text to that file on a single background thread, so entries land in the order they were
 * submitted.
 */
package com.hy.sdk.track;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;

import com.hy.sdk.HYClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventTrackLogUtils {

    private static EventTrackLogUtils INSTANCE;
    private File mFile;
    private Context mContext;

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static EventTrackLogUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EventTrackLogUtils();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        File filesDir = context.getExternalFilesDir(null);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = format.format(new Date());

//遍历清理超过3天的日志文件
        File[] files = filesDir.listFiles();
        for (File file : files) {
            if (file.getName().startsWith("event_track_log_") && file.getName().endsWith(".txt")) {
                // Takes the 8 characters after the prefix, which are the yyyyMMdd stamp. A file
                // stamped day D is deleted once the current time is past the start of day D+3, so
                // today's file and the two previous days' files stay. A stamp that fails to parse
                // is caught, and that file is kept.
                String createDate = file.getName().substring("event_track_log_".length(), "event_track_log_".length() + "20230831".length());
                try {
                    Date d = format.parse(createDate);
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(d);
                    instance.add(Calendar.DATE, 3);
                    if (instance.getTime().before(new Date())) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

//创建新的日志文件
        mFile = new File(filesDir, "event_track_log_" + date + ".txt");
        HYClient.INSTANCE.log("log_file_path:" + mFile);
        try {
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeLog(String log) {
        executorService.execute(() -> {
            try {
                // Opens the file in append mode and closes it after each entry, so earlier entries
                // are never overwritten.
                OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(mFile, true), StandardCharsets.UTF_8);
                osw.write(log);
                osw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
