/*
 * Stores a ChargeInfoModel field as a JSON string column for ORMLite. javaToSqlArg serializes the
 * model with fastjson on write, and sqlArgToJava parses the stored string back on read; a null
 * value stays null in both directions.
 */
package com.letv.tv.playhistory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;
import com.letv.tv.http.model.ChargeInfoModel;

public class ChargeInfoFieldClassPersister extends StringType {

    private static final ChargeInfoFieldClassPersister INSTANCE = new ChargeInfoFieldClassPersister();

    private ChargeInfoFieldClassPersister() {
        // Registers ChargeInfoModel as the Java class this string-based persister handles.
        super(SqlType.STRING, new Class[]{ChargeInfoModel.class});
    }

    public static ChargeInfoFieldClassPersister getSingleton() {
        return INSTANCE;
    }

    public Object javaToSqlArg(FieldType fieldType, Object obj) {
        ChargeInfoModel chargeInfoModel = (ChargeInfoModel) obj;
        return chargeInfoModel != null ? getJsonFromChargeInfoFieldClass(chargeInfoModel) : null;
    }

    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        return sqlArg != null ? getChargeInfoFieldClassFromJson((String) sqlArg) : null;
    }

    private String getJsonFromChargeInfoFieldClass(ChargeInfoModel chargeInfoModel) {
        return JSON.toJSONString(chargeInfoModel);
    }

    private ChargeInfoModel getChargeInfoFieldClassFromJson(String json) {
        // The anonymous TypeReference subclass passes the concrete target type to fastjson for
        // deserialization.
        return JSON.parseObject(json, new TypeReference<ChargeInfoModel>() {});
    }

}
