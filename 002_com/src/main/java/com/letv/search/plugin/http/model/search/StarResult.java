/*
 * Search result for a person: BaseResult plus an id, area name, birthday string, an array of
 * productions strings and a string-to-string map. Each value is returned as stored.
 */
package com.letv.search.plugin.http.model.search;

import java.util.Arrays;
import java.util.Map;

public class StarResult extends BaseResult {
    private String starId;
    private String areaName;
    private String birthday;
    /**
     * productions is a plain array, and the getter hands back the same array, so writes into it
     * change this result.
     */
    private String[] productions;
    private Map<String,String> professional;

    public String getAreaName() {
        return areaName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String[] getProductions() {
        return productions;
    }

    public Map<String, String> getProfessional() {
        return professional;
    }

    public String getStarId() {
        return starId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProductions(String[] productions) {
        this.productions = productions;
    }

    public void setProfessional(Map<String, String> professional) {
        this.professional = professional;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    /**
     * Arrays.toString prints the array contents, such as [a, b], where concatenating the array
     * directly would only print its type and hash. A null array prints as null.
     */
    @Override
    public String toString() {
        return "StarResult{" +
                "starId='" + starId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", productions=" + Arrays.toString(productions) +
                ", professional=" + professional +
                '}';
    }
}
