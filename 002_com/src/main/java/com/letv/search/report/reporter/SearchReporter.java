/*
 * Sends report data to a configured host and path through ReportRequest, using a single shared
 * instance. init must be called first to set the host and path; until then every send is dropped
 * with an error log. report(model) turns the model's declared String fields, and those of its
 * direct superclass, into RequestParams by reflection. report(params) sends ready-made parameters.
 */
package com.letv.search.report.reporter;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.search.report.callback.DefaultReportCallBack;
import com.letv.search.report.request.ReportRequest;
import com.letv.search.report.request.RequestParams;

import java.lang.reflect.Field;

/**
 * 搜索上报
 */
public class SearchReporter {
    
    private static final String URL_PATH_DEFAULT="data_collect.so?";
    private Logger2 mLogger=new Logger2("SearchReporter");
    private static SearchReporter mInstance;
    /**
     * Set by either init overload and never cleared; sendReport checks it before building a
     * request.
     */
    private boolean isInit=false;
    
    private String urlHost;
    private String urlPath;
    /**父路径默认占位符*/
    private String placceHolder="";
    
    /**
     * Kept only for callers through getQuery and setQuery; neither report method reads it.
     */
    private String query;
    
    private SearchReporter(){}
    
    /**
     * @return instance
     */
    public static SearchReporter getInstance(){
        // The second null check under the lock stops two threads that both passed the first check
        // from each creating an instance.
        if(mInstance==null){
            synchronized (SearchReporter.class) {
                if(mInstance==null){
                    mInstance=new SearchReporter();
                }
            }
        }
        return mInstance;
    }
    
    
    /**
     * @return the query
     */
    public String getQuery() {
        return query;
    }

    /**
     * @param query
     *        the query to set
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * 初始化, 使用默认路径
     * @param urlHost
     *        上报请求地址
     */
    public void init(String urlHost){
      // Calling init again simply replaces the host and path used by later reports.
      this.urlHost=urlHost;
      this.urlPath=URL_PATH_DEFAULT;
      isInit=true;
    }
    /**
     * 初始化
     * @param urlHost
     *        请求地址
     * @param urlPath
     *        路径
     */
    public void init(String urlHost,String urlPath){
      this.urlHost=urlHost;
      this.urlPath=urlPath;
      isInit=true;
    }
    /**
     * 上报
     * @param model
     */
    public <T> void report(T model){
        if(model==null){
            mLogger.warn("Report Model is null.");
            return;
        }
        RequestParams params=new RequestParams();
        try{
            Class<?> clazz=model.getClass();
            // Only one superclass level is read; fields declared further up the hierarchy are not
            // reported.
            Class<?> clazzSuper=clazz.getSuperclass();
            //将父类所有属性加入到params中
            if(clazzSuper!=Object.class){
                putParams(params, clazzSuper, model);
            }
            //将子类所有属性加入到params中
            putParams(params, clazz, model);
            //上报
            sendReport(params);
        }catch(Exception e){
            // Any exception from reading fields or starting the request is printed, and the report
            // is dropped.
            params.clear();
            e.printStackTrace();
        }
    }

    /**
     * 从上报模型中获取自定义属性上报
     * @param params
     * @param clazz
     * @param model
     * @throws IllegalAccessException
     */
    private <T> void putParams(RequestParams params, Class<?> clazz,T model) throws IllegalAccessException{
        // getDeclaredFields returns private fields but no inherited ones, which is why report
        // calls this once for the superclass and once for the class itself; static String fields
        // are read too.
        Field[] fields = clazz.getDeclaredFields();
        Field.setAccessible(fields, true);
        for (Field field : fields) {
            // Matches on the type's printed name: class java.lang.String ends in String and
            // passes, while an int field does not.
            if (field.getType().toString().endsWith("String")) {
                String fieldName = field.getName();
                String fieldValue = (String) field.get(model);
                mLogger.info("field:"+fieldName+":"+fieldValue);
                if (fieldName != null) {
                    if (fieldValue != null) {
                        params.put(fieldName, fieldValue);
                    }else{
                        //fill  value with placeholder
                        params.put(fieldName, placceHolder);
                    }
                } else {
                    mLogger.info("FieldName:" + fieldName + " must be String");
                }
            }
        }
    }
    /**
     * 根据传入RequestParams进行上报
     * @param params
     */
    private void sendReport(RequestParams params){
        if(isInit){
            ReportRequest request=new ReportRequest(
                    ContextHolder.getContext(), urlHost, urlPath, new DefaultReportCallBack());
            request.execute(params);
        }else{
            mLogger.error("SearchReporter must be init before use");
        }
    }
    
    /**
     * 上报
     * @param params
     */
    public void report(RequestParams params){
        if(params!=null){
            try{
               sendReport(params);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
