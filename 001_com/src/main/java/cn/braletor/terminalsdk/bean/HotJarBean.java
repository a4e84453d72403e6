package cn.braletor.terminalsdk.bean;

/**
 * A downloaded SDK jar to run instead of the built-in code: its file, its entry class, and
 * isHot = 54007 when it is to be used.
 */
public class HotJarBean {
    /**
     * Any other value, 0 included, means the jar is not to be used.
     */
    private int isHot;
    /**
     * JarDirUtil checks that this path is a file before loading it.
     */
    private String jarPath;
    private String className;

    public int getIsHot() { return isHot; }
    public void setIsHot(int isHot) { this.isHot = isHot; }
    public String getJarPath() { return jarPath; }
    public void setJarPath(String jarPath) { this.jarPath = jarPath; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
}
