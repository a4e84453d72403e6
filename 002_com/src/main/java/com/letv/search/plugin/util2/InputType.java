/*
 * Lists the input method kinds, each tied to a string code that fromCode maps back to its
 * constant.
 */
package com.letv.search.plugin.util2;

// 输入法类型
public enum InputType {

    // 字母
    INPUT_TYPE_LETTERS("1"),

    // 数字
    INPUT_TYPE_DIGITS("2"),

    // 中文
    INPUT_TYPE_CHINESE("3"),

    // 笔画
    INPUT_TYPE_STROKE("4");

    private String code;

    private InputType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    /**
     * An exact, case-sensitive match on code. An unknown or null code returns null, because equals
     * is called on the constant's own code.
     */
    public static InputType fromCode(String code) {
        for (InputType type : InputType.values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }

        return null;
    }
}
