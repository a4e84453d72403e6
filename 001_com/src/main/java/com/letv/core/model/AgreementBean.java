/*
 * Serializable holder for one agreement with its full content, plus a list of agreements carried
 * only as id and title pairs.
 */
package com.letv.core.model;

import java.io.Serializable;
import java.util.List;

public class AgreementBean implements Serializable {

    public static class AgreementDTO implements Serializable {
        public String id;
        public String title;
        public String content;
    }

    public static class ListDTO implements Serializable {
        public String id;
        public String title;
    }

    public AgreementDTO agreement;
    public List<ListDTO> ids;

}
