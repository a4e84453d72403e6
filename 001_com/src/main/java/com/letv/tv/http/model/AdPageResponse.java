/*
 * Carries a background picture string and a list of AdSubject entries for an advertisement page.
 * Both are stored and returned by reference without checks and stay null until set.
 */
package com.letv.tv.http.model;

import java.util.List;

/**
 *
 * UI change for advertisement
 *
 */
public class AdPageResponse {
    private String bgpic;
    private List<AdSubject> subjects;

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public List<AdSubject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<AdSubject> subjects) {
        this.subjects = subjects;
    }

}
