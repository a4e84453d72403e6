/*
 * Contract for reporting page views with or without a ref, storing a ref, and reporting actions
 * described by seven string fields.
 */
package com.letv.pay.model.utils.report;

public interface PayReportInterface {

    public void reportPv(String pageId, String ref);

    public void setRef(String ref);

    public void reportPv(String pageId);


    public void reportAction(String eventThird, String eventAction, String eventFlag,
                             String eventPos, String extThree, String extFour, String extFive);
}
