/*
 * Push-record object with only the base fields; toString wraps the base text in "RecordPo [...]".
 */
package com.letv.tv.statistic.model.external;

/**
 * 说明: push记录数据传递用
 */
public class RecordPo extends BaseExternalPo {


    @Override
    public String toString() {
        return "RecordPo [" + super.toString() + "]";
    }
}
