/*
 * Stand-in for the ASR SDK's error value (cn.gardario.common, not served).
 */
package cn.gardario.common;

public class USCError {
    public final int code;
    public final String msg;

    public USCError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
