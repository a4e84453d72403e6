package eui.tv;

/**
 * 资源生成类
 */

public final class R {
    public static final class string {
        public static int app_name = 2132082689;
    }
}
