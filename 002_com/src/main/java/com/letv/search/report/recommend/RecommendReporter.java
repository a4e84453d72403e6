/*
 * Sends a recommendation report by turning a model object into request parameters through
 * reflection. report puts the String fields of the model's direct superclass and then of its own
 * class into one RequestParams, and hands them to a new ReportRequest with the default host and
 * path. One shared instance is reached through getInstance.
 */
package com.letv.search.report.recommend;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.search.report.callback.DefaultReportCallBack;
import com.letv.search.report.recommend.model.RecommendReportModel;
import com.letv.search.report.request.ReportRequest;
import com.letv.search.report.request.RequestParams;

import java.lang.reflect.Field;

public class RecommendReporter {
    private final static String URL_HOST_DEFAULT = "http://recommend.example/";
    private final static String URL_PATH_DEFAULT = "sarrs?";

    private static volatile RecommendReporter instance;

    private Logger2 mLogger = new Logger2(RecommendReporter.class.getSimpleName());

    /**
     * Put in place of a null String field, so the field name still appears in the request.
     */
    private String placceHolder = "";

    private boolean isInit = false;

    private String urlHost = URL_HOST_DEFAULT;
    private String urlPath = URL_PATH_DEFAULT;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized RecommendReporter getInstance() {
        if (instance == null) {
            instance = new RecommendReporter();
        }
        return instance;
    }

    private RecommendReporter() {

    }

    /**
     * Reads only the fields declared on clazz itself, static ones included, and skips any whose
     * type text does not end in String. setAccessible lets private fields be read.
     */
    private <T> void putParams(RequestParams params, Class clazz, T obj) throws IllegalAccessException {
        Field[] fields = clazz.getDeclaredFields();
        Field.setAccessible(fields, true);
        for (Field field : fields) {
            String type = field.getType().toString();//得到是那种等类型
            if (type.endsWith("String")) {  //如果是String，添加到parma值
                String name = field.getName();
                String value = (String) field.get(obj);
                mLogger.info("field:" + name + ":" + value);
                if (name != null) {
                    if (value != null) {
                        params.put(name, value);
                    } else {
                        params.put(name, placceHolder);
                    }
                } else {
                    mLogger.info("FieldName:" + name + " must be String");
                }
            }
        }
    }

    private void sendReport(RequestParams params) {
        ReportRequest request = new ReportRequest(ContextHolder.getContext(), urlHost, urlPath, new DefaultReportCallBack());
        request.execute(params);
    }

    public void report(RecommendReportModel model) {
        if (model == null) {
            mLogger.warn("Report Model is null.");
            return;
        }
        RequestParams params = new RequestParams();
        try {
            Class clazz = model.getClass();
            Class super_class = clazz.getSuperclass();

            // Only one superclass level is read, so fields further up the hierarchy are not sent.
            // Superclass fields are put before the subclass's own.
            if (super_class != Object.class) {
                putParams(params, super_class, model);
            }
            putParams(params, clazz, model);
            sendReport(params);
        } catch (Exception e) {
            // An exception in putParams skips sendReport, so a partly filled report is never sent.
            params.clear();
            e.printStackTrace();
        }
    }
}
