/*
 * Receives speaker information as a string, posted by BaseSdk; nested enums name gender and
 * age-group values.
 */
package letv.voice;

public interface OnSpeakerInformationListener {
    /**
     * 性别
     */
    enum SpeakerGender {
        UNKOWN, @Deprecated CHILD, FEMALE, MALE
    }

    /**
     * 年龄段
     */
    enum SpeakerAgeGroup {
        UNKOWN, CHILDREN, BOY, TEENS, YOUTH, NOON, MIDDLE, AGEDNESS, CHILDREN_OR_BOY, ADULT
    }

    void onSpeakerInformation(String info);
}
