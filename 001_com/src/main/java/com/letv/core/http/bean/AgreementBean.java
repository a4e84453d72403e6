/*
 * Serializable holder for an agreement's id, title and content, plus ids, a list of entries
 * carrying only an id and title; nested classes are Serializable too.
 */
package com.letv.core.http.bean;

import java.io.Serializable;
import java.util.List;

public class AgreementBean implements Serializable{

    public AgreementDTO agreement;
    public List<ListDTO> ids;
    public static class AgreementDTO implements Serializable {
        public String id;
        public String content;
        public String title;
    }

    public static class ListDTO implements Serializable {
        public String id;
        public String title;
    }
}
