/*
 * Lists the supported input methods, each bound to a one-character string code that the selector's
 * comma-separated order string refers to.
 */
package com.letv.leso.common.tools;

public enum InputMethodType {
    /**
     * 字母输入法
     */
    INPUT_TYPE_LETTERS("1"),
    /**
     * 数字输入法
     */
    INPUT_TYPE_DIGITS("2"),
    /**
     * 中文输入法
     */
    INPUT_TYPE_CHINESE("3"),
    /**
     * 笔画输入法
     */
    INPUT_TYPE_STROKE("4");

    private String value;

    private InputMethodType(String value) {
        this.value = value;
    }

    /**
     * 根据所对应的值得到枚举型
     *
     * @param value 输入法对应的字符串值
     * @return 对应的枚举型，找不到时为null
     */
    public static InputMethodType getInputMethodTypeByValue(String value) {
        // Exact, case-sensitive match in declaration order, so "3" gives INPUT_TYPE_CHINESE while
        // " 3" or null gives null.
        for (InputMethodType type : InputMethodType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
