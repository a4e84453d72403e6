/*
 * Callback contract for scene codes and speaker information, with nested gender and age-group
 * enums; LeleVoiceManager forwards both callbacks to it.
 */
package letv.voice;

public interface LeleVoiceListener {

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

    void onSceneCode(int voiceCode, String code1, String code2);

    /**
     * 说话人信息
     */
    void onSpeakerInformation(String info);
}
